/*
 * Drives a static servant, Target, through DII requests built on the client. The calls are a
 * synchronous add, a deferred divide, a divide by zero with a declared exception, a oneway call
 * and a struct call. It then calls the same object through its static stub, and finally calls a
 * DSI servant, DsiTarget, through the DSITarget stub. The request helper builds the two-float
 * requests shared by the arithmetic calls.
 */
package org.briratec.orb.test.dynamic;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.briratec.orb.OrbPair;
import org.junit.Test;
import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.NVList;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

public class DynamicTest
{
    /** The static servant of the DII requests. */
    static class Target extends DIITargetPOA
    {
        /**
         * name starts empty, so message returns "hello " until the name is set.
         */
        String name = "";
        /**
         * send_oneway returns without a reply, so the test waits on this latch to know
         * hello_oneway ran.
         */
        final CountDownLatch oneway = new CountDownLatch(1);

        public String name() { return name; }
        public void name(String new_value) { name = new_value; }
        public void hello() {}
        public void hello_oneway() { oneway.countDown(); }
        public String message() { return "hello " + name; }
        public float add(float nb1, float nb2) { return nb1 + nb2; }
        public float divide(float nb1, float nb2) throws org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZero
        {
            // A zero divisor raises the user exception instead of returning an infinite float.
            if (nb2 == 0)
                throw new org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZero();
            return nb1 / nb2;
        }
        public void clauseContext(org.omg.CORBA.Context ctx) {}
        public String[] sequenceTest(String[] seq) { return seq; }
        /**
         * The struct is changed in place and returned, so age 36 comes back as 37.
         */
        public Person structTest(Person p) { p.age++; return p; }
    }

    /** A dynamic skeleton servant of DSITarget. */
    static class DsiTarget extends DynamicImplementation
    {
        final org.omg.CORBA.ORB orb;

        /**
         * The ORB is needed to build the argument list and the reply Anys.
         */
        DsiTarget(org.omg.CORBA.ORB orb) { this.orb = orb; }

        public String[] _all_interfaces(POA poa, byte[] oid) { return new String[] { DSITargetHelper.id() }; }

        public void invoke(ServerRequest request)
        {
            // Only divide is implemented, and any other operation raises BAD_OPERATION.
            if (!request.operation().equals("divide"))
                throw new org.omg.CORBA.BAD_OPERATION(request.operation());
            // Both arguments are declared as in-arguments with float TypeCodes before arguments()
            // is called, so the ORB knows how to read them from the request.
            NVList args = orb.create_list(2);
            for (String name : new String[] { "nb1", "nb2" })
            {
                Any arg = orb.create_any();
                arg.type(orb.get_primitive_tc(TCKind.tk_float));
                args.add_value(name, arg, ARG_IN.value);
            }
            // arguments fills the list from the request. The result or exception can only be set
            // after this call.
            request.arguments(args);
            try
            {
                // Item 1 is nb2. An out-of-range index would raise Bounds, which is caught below
                // and turned into BAD_PARAM.
                float nb2 = args.item(1).value().extract_float();
                Any reply = orb.create_any();
                if (nb2 == 0)
                {
                    org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZeroHelper.insert(reply,
                        new org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZero());
                    // The exception travels as an Any. The return skips set_result, so each
                    // request gets exactly one of the two.
                    request.set_exception(reply);
                    return;
                }
                // For 5 and 2 this sets 2.5.
                reply.insert_float(args.item(0).value().extract_float() / nb2);
                request.set_result(reply);
            }
            catch (org.omg.CORBA.Bounds e)
            {
                throw new org.omg.CORBA.BAD_PARAM(e.toString());
            }
        }
    }

    private static Request request(org.omg.CORBA.ORB orb, org.omg.CORBA.Object target, String op, float a, float b)
    {
        // Builds a request that passes a and b as in-arguments in that order and expects a float
        // back. op has to name an operation of the target.
        Request r = target._request(op);
        r.add_in_arg().insert_float(a);
        r.add_in_arg().insert_float(b);
        // Setting the return type lets the float in the reply be read into return_value.
        r.set_return_type(orb.get_primitive_tc(TCKind.tk_float));
        return r;
    }

    @Test
    public void dynamicRequestsAndDynamicServant() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            Target servant = new Target();
            org.omg.CORBA.Object target = orbs.serve(servant);

            Request sync = request(orbs.client, target, "add", 1.5f, 2f);
            sync.invoke();
            assertEquals(3.5f, sync.return_value().extract_float(), 0f);

            Request deferred = request(orbs.client, target, "divide", 9f, 3f);
            // send_deferred returns at once, and get_response waits for the reply before
            // return_value is read.
            deferred.send_deferred();
            deferred.get_response();
            assertEquals(3f, deferred.return_value().extract_float(), 0f);

            Request failing = request(orbs.client, target, "divide", 1f, 0f);
            // Listing DivideByZero's TypeCode declares it as a possible user exception for this
            // request.
            failing.exceptions().add(org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZeroHelper.type());
            // invoke does not throw the user exception. It stores the exception in the request's
            // environment.
            failing.invoke();
            Exception raised = failing.env().exception();
            assertTrue(raised instanceof UnknownUserException);
            // except is an Any holding the user exception, and its TypeCode id tells which
            // exception it is.
            assertEquals(org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZeroHelper.id(),
                ((UnknownUserException) raised).except.type().id());

            target._request("hello_oneway").send_oneway();
            // Waits up to five seconds for the oneway call to reach the servant.
            assertTrue(servant.oneway.await(5, TimeUnit.SECONDS));

            Request struct = target._request("structTest");
            PersonHelper.insert(struct.add_in_arg(), new Person("Ada", "Lovelace", 36));
            struct.set_return_type(PersonHelper.type());
            struct.invoke();
            assertEquals(37, PersonHelper.extract(struct.return_value()).age);

            // the same target through its static stub
            DIITarget stub = DIITargetHelper.narrow(target);
            // Sets the name attribute, which message then uses.
            stub.name("Ada");
            assertEquals("hello Ada", stub.message());
            assertArrayEquals(new String[] { "a", "b" }, stub.sequenceTest(new String[] { "a", "b" }));
            try
            {
                stub.divide(1f, 0f);
                fail();
            }
            catch (org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZero expected)
            {
            }

            // DsiTarget gets the server ORB, the one its requests are handled in.
            DSITarget dsi = DSITargetHelper.narrow(orbs.serve(new DsiTarget(orbs.server)));
            // 5 / 2 = 2.5, returned through set_result.
            assertEquals(2.5f, dsi.divide(5f, 2f), 0f);
            try
            {
                // The exception set by the DSI servant reaches the client as DSITarget's own
                // DivideByZero through the stub.
                dsi.divide(5f, 0f);
                fail();
            }
            catch (org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZero expected)
            {
            }
        }
    }
}
