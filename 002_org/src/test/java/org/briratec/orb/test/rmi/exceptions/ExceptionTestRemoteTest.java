/*
 * Checks how exceptions raised in an RMI-IIOP servant reach the client. Thrower raises one
 * exception per operation and is served through a generated Tie, and the client narrows the
 * reference with PortableRemoteObject. assertMapped makes one call and expects an exact java.rmi
 * exception class whose detail is an exact CORBA system exception class. Thrower implements every
 * operation of the interface, and the test calls five of them.
 */
package org.briratec.orb.test.rmi.exceptions;

import static org.junit.Assert.*;

import javax.rmi.PortableRemoteObject;

import org.briratec.orb.OrbPair;
import org.junit.Test;

public class ExceptionTestRemoteTest
{
    /** Raises what each operation names. */
    static class Thrower implements ExceptionTestRemote
    {
        public void throwCommFailure() { throw new org.omg.CORBA.COMM_FAILURE(); }
        public void throwInvObjRef() { throw new org.omg.CORBA.INV_OBJREF(); }
        public void throwNoPermission() { throw new org.omg.CORBA.NO_PERMISSION(); }
        public void throwMarshal() { throw new org.omg.CORBA.MARSHAL(); }
        public void throwBadParam() { throw new org.omg.CORBA.BAD_PARAM(); }
        public void throwObjNotExist() { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }
        public void throwTaRequired() { throw new org.omg.CORBA.TRANSACTION_REQUIRED(); }
        public void throwTaRolledBack() { throw new org.omg.CORBA.TRANSACTION_ROLLEDBACK(); }
        public void throwInvalidTransaction() { throw new org.omg.CORBA.INVALID_TRANSACTION(); }
        public void throwThrowable() throws Throwable { throw new Throwable("thrown"); }
        public void throwNPE() { throw new NullPointerException("npe"); }
        public void throwRuntimeException() { throw new RuntimeException("runtime"); }
        public void throwError() { throw new Error("error"); }
    }

    /**
     * Lets method references such as ExceptionTestRemote::throwThrowable, which declares
     * Throwable, be passed to one assert helper.
     */
    interface Call { void run(ExceptionTestRemote remote) throws Throwable; }

    /**
     * Classes are compared with assertSame, so a subclass of the expected type fails. Anything
     * raised that is not a RemoteException makes the cast throw ClassCastException. The return
     * inside catch keeps fail from running once something was raised.
     */
    private static void assertMapped(ExceptionTestRemote remote, Call call, Class<?> rmi, Class<?> corba)
    {
        try
        {
            call.run(remote);
        }
        catch (Throwable t)
        {
            assertSame(rmi, t.getClass());
            assertSame(corba, ((java.rmi.RemoteException) t).detail.getClass());
            return;
        }
        fail("nothing raised");
    }

    @Test
    public void systemExceptionsAndThrowablesReachTheClientInRmiForm() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            _ExceptionTestRemote_Tie tie = new _ExceptionTestRemote_Tie();
            tie.setTarget(new Thrower());
            ExceptionTestRemote remote = (ExceptionTestRemote) PortableRemoteObject.narrow(orbs.serve(tie), ExceptionTestRemote.class);
            // what JacORB and the RMI mapping make of each: the CORBA exception stays the detail
            assertMapped(remote, ExceptionTestRemote::throwCommFailure, java.rmi.MarshalException.class, org.omg.CORBA.COMM_FAILURE.class);
            assertMapped(remote, ExceptionTestRemote::throwInvObjRef, java.rmi.NoSuchObjectException.class, org.omg.CORBA.INV_OBJREF.class);
            assertMapped(remote, ExceptionTestRemote::throwNoPermission, java.rmi.AccessException.class, org.omg.CORBA.NO_PERMISSION.class);
            // TRANSACTION_REQUIRED maps to plain RemoteException, and the exact-class check rules
            // out any of its subclasses.
            assertMapped(remote, ExceptionTestRemote::throwTaRequired, java.rmi.RemoteException.class, org.omg.CORBA.TRANSACTION_REQUIRED.class);
            // the Tie turns anything else into UNKNOWN
            assertMapped(remote, ExceptionTestRemote::throwThrowable, java.rmi.RemoteException.class, org.omg.CORBA.UNKNOWN.class);
        }
    }
}
