/*
 * Exercises valuetypes over IIOP: values in an Any, value TypeCodes, a boxed long and its
 * sequence, and many value types carrying a number field. It also covers a remote object handed
 * out as a reference, an abstract interface carrying either a reference or a value, and value
 * sharing within one graph. Target is the served object. It builds each value through value(),
 * which sets the number reflectively, and it hands out references to its two Printer servants
 * through its POA. The test then reads each result's number and the Printers' counters to learn
 * which path was taken.
 */
package org.briratec.orb.test.iiop.value;

import static org.junit.Assert.*;

import org.briratec.orb.OrbPair;
import org.briratec.orb.examples.obv.valuebox.LongBox;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public class TestTC01Test
{
    /** The servant behind ValueERemote and AbstractA1: it counts its prints. */
    static class Printer extends Servant implements InvokeHandler, AbstractA1Operations, ValueERemoteOperations
    {
        final String[] ids;
        int prints;

        Printer(String... ids) { this.ids = ids; }

        /**
         * Returns the repository ids given to the constructor, so one servant class can stand
         * behind either interface.
         */
        public String[] _all_interfaces(POA poa, byte[] oid) { return ids; }

        public void print() { prints++; }

        /**
         * Dispatch is by operation name: only print is accepted, any other name raises
         * BAD_OPERATION, and print's reply carries no data.
         */
        public OutputStream _invoke(String op, InputStream in, ResponseHandler handler)
        {
            if (!op.equals("print"))
                throw new org.omg.CORBA.BAD_OPERATION(op);
            print();
            return handler.createReply();
        }
    }

    /**
     * Sets the public int field number on any generated value by reflection and returns the same
     * instance, so one helper serves every value type. A type without that field fails the test
     * with an AssertionError.
     */
    static <V extends java.io.Serializable> V value(V value, int number)
    {
        try
        {
            value.getClass().getField("number").setInt(value, number);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
        return value;
    }

    static class Target extends TestTC01POA
    {
        final POA poa;
        final Printer remote = new Printer(ValueERemoteHelper.id());
        /**
         * Besides the AbstractA1 id it answers to AbstractAHelper.id(), the id the test's _is_a
         * check asks for.
         */
        final Printer abstractA1 = new Printer("IDL:briratec.org/orb/test/iiop/value/AbstractA1:1.0", AbstractAHelper.id());

        Target(POA poa) { this.poa = poa; }

        /**
         * Wraps the delegate of the POA's reference in a typed _AbstractA1Stub, so callers get an
         * AbstractA rather than a bare ObjectImpl. servant_to_reference can throw checked
         * exceptions, hence the throws clause.
         */
        AbstractA abstractA1() throws Exception
        {
            _AbstractA1Stub stub = new _AbstractA1Stub();
            stub._set_delegate(((ObjectImpl) poa.servant_to_reference(abstractA1))._get_delegate());
            return stub;
        }

        public Any echo_any(Any val_any) { return val_any; }
        public org.omg.CORBA.TypeCode echo_TypeCode(org.omg.CORBA.TypeCode val_tc) { return val_tc; }
        public LongBox echo_longBox(LongBox val_lbox) { return val_lbox; }
        public int[] echo_longBoxSeq(int[] val_seq) { return val_seq; }
        public java.io.Serializable get_value(int type)
        {
            // Type 0 yields a ValueB and any other type a ValueC, each numbered with the type, so
            // get_value(1) gives a ValueC numbered 1.
            return type == 0 ? value(new ValueBImpl(), type) : value(new ValueCImpl(), type);
        }
        public ValueA get_value_a(int type) { return value(new ValueAImpl(), type); }
        public ValueB get_value_b() { return value(new ValueBImpl(), 2); }
        public ValueC get_value_c() { return value(new ValueCImpl(), 3); }
        public ValueD get_value_d() { return value(new ValueDImpl(), 4); }
        public ValueERemote get_value_e_remote()
        {
            try
            {
                _ValueERemoteStub stub = new _ValueERemoteStub();
                stub._set_delegate(((ObjectImpl) poa.servant_to_reference(remote))._get_delegate());
                return stub;
            }
            catch (Exception e)
            {
                // Any failure to build the reference reaches the client as the CORBA system
                // exception INTERNAL.
                throw new org.omg.CORBA.INTERNAL(e.toString());
            }
        }
        public ValueE get_value_e() { return value(new ValueEImpl(), 5); }
        public ValueF get_value_f() { return value(new ValueFImpl(), 6); }
        public ValueG get_value_g() { return value(new ValueGImpl(), 7); }
        public java.lang.Object get_abstract(int type)
        {
            // Type 0 yields an object reference to abstractA1, and any other type yields a ValueA
            // numbered with the type, covering both forms an abstract interface may carry.
            return type == 0 ? get_abstract_a(type) : value(new ValueAImpl(), type);
        }
        public AbstractA get_abstract_a(int type)
        {
            try
            {
                return abstractA1();
            }
            catch (Exception e)
            {
                throw new org.omg.CORBA.INTERNAL(e.toString());
            }
        }
        public ValueH[] get_multiple_valueh(int count)
        {
            // One instance fills every slot, so the marshalled sequence refers to a single value.
            // get_multiple_valueh(3) therefore returns three slots holding the same ValueH
            // numbered 8.
            ValueH shared = value(new ValueHImpl(), 8);
            ValueH[] result = new ValueH[count];
            java.util.Arrays.fill(result, shared);
            return result;
        }
    }

    @Test
    public void valuesBoxesAbstractInterfacesAndNodes() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            Target servant = new Target(orbs.poa);
            TestTC01 test = TestTC01Helper.narrow(orbs.serve(servant));

            Any any = orbs.client.create_any();
            any.insert_Value(value(new ValueDImpl(), 44), ValueDHelper.type());
            // The Any carries the ValueD TypeCode, so the extracted value must be a ValueD whose
            // number is 44.
            assertEquals(44, ((ValueD) test.echo_any(any).extract_Value()).number);
            org.omg.CORBA.TypeCode tc = test.echo_TypeCode(ValueGHelper.type());
            assertEquals(TCKind.tk_value, tc.kind());
            assertEquals(ValueGHelper.id(), tc.id());
            assertEquals(42, test.echo_longBox(new LongBox(42)).value);
            assertArrayEquals(new int[] { 1, 2, 3 }, test.echo_longBoxSeq(new int[] { 1, 2, 3 }));

            // get_value is declared to return Serializable, so the concrete class is what tells
            // type 0 apart.
            assertTrue(test.get_value(0) instanceof ValueB);
            assertEquals(1, ((ValueC) test.get_value(1)).number);
            assertEquals(9, test.get_value_a(9).number);
            assertEquals(2, test.get_value_b().number);
            assertEquals(3, test.get_value_c().number);
            assertEquals(4, test.get_value_d().number);
            assertEquals(5, test.get_value_e().number);
            assertEquals(6, test.get_value_f().number);
            assertEquals(7, test.get_value_g().number);

            // The reference comes from the remote Printer, so one print raises its counter to 1.
            test.get_value_e_remote().print();
            assertEquals(1, servant.remote.prints);

            // an abstract interface carries an object reference or a value
            assertTrue(((org.omg.CORBA.Object) test.get_abstract(0))._is_a(AbstractAHelper.id()));
            assertEquals(3, ((ValueA) test.get_abstract(3)).number);
            test.get_abstract_a(0).print();
            // The call through the abstract interface reaches the abstractA1 servant.
            assertEquals(1, servant.abstractA1.prints);
            // a co-located call returns after one print
            servant.abstractA1().print();
            assertEquals(2, servant.abstractA1.prints);

            ValueH[] many = test.get_multiple_valueh(3);
            assertEquals(3, many.length);
            assertEquals(8, many[2].number);
            // assertSame shows that the client rebuilt one shared object rather than three copies.
            assertSame(many[0], many[2]);

            _NodeEchoerStub echoer = new _NodeEchoerStub();
            // A tie around a lambda that returns its argument serves NodeEchoer, and its delegate
            // goes into a typed stub, as in Target.abstractA1().
            echoer._set_delegate(((ObjectImpl) orbs.serve(new NodeEchoerPOATie(n -> n)))._get_delegate());
            SequenceNode leaf = new SequenceNodeImpl();
            leaf.children = new Node[0];
            PairNode pair = new PairNodeImpl();
            // The same leaf instance is used as both lhs and rhs and again as the root's second
            // child.
            pair.lhs = leaf;
            pair.rhs = leaf;
            SequenceNode root = new SequenceNodeImpl();
            root.children = new Node[] { pair, leaf };
            SequenceNode echoed = (SequenceNode) echoer.echoNode(root);
            PairNode echoedPair = (PairNode) echoed.children[0];
            // Both pair members come back as one object, and the root's second child is that same
            // object, so sharing across the whole graph survives the round trip.
            assertSame(echoedPair.lhs, echoedPair.rhs);
            assertSame(echoed.children[1], echoedPair.lhs);
        }
    }
}
