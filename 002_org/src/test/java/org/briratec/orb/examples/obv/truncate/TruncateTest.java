/*
 * Sends a value whose class only the client knows. SubValue lists its own repository id and then
 * AValueBase's id as truncatable ids, and writes one extra long after the base state. The server
 * is a hand-written InvokeHandler that accepts only sendValueBase and reads the argument as an
 * AValueBase. The test must see a plain AValueBaseImpl that kept the base state.
 */
package org.briratec.orb.examples.obv.truncate;

import static org.junit.Assert.assertEquals;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public class TruncateTest
{
    /** A value that only the client knows, truncatable to AValueBase. */
    static class SubValue extends AValueBaseImpl
    {
        int extra_state;

        public String[] _truncatable_ids()
        {
            // The most derived id comes first and the base id follows. The receiver, which cannot
            // build the first id, falls back to the base id.
            return new String[] { "IDL:org/briratec/orb/examples/obv/truncate/ASubValue:1.0",
                AValueBaseHelper.id() };
        }

        public void _write(org.omg.CORBA.portable.OutputStream os)
        {
            // The base state goes out first and extra_state after it, so a receiver that truncates
            // keeps the base fields and skips the extra long.
            super._write(os);
            os.write_long(extra_state);
        }
    }

    /** The server side of ValueExchange, which knows AValueBase alone. */
    static class Exchange extends Servant implements InvokeHandler
    {
        AValueBase received;

        public String[] _all_interfaces(POA poa, byte[] objectId)
        {
            // Reports the interface ids the generated stub carries, so the reference is typed as a
            // ValueExchange.
            return _ValueExchangeStub._ids_list;
        }

        public OutputStream _invoke(String op, InputStream in, ResponseHandler handler)
        {
            // Any operation other than sendValueBase is rejected with BAD_OPERATION.
            if (!op.equals("sendValueBase")) throw new BAD_OPERATION(op);
            // read_value with an expected id exists only on the CORBA_2_3 stream, hence the cast.
            // The base id gives the reader the type to truncate to.
            received = (AValueBase) ((org.omg.CORBA_2_3.portable.InputStream) in)
                .read_value(AValueBaseHelper.id());
            // Writes an empty normal reply, since nothing is sent back.
            return handler.createReply();
        }
    }

    @Test
    public void anUnknownSubValueArrivesTruncated() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            Exchange servant = new Exchange();
            _ValueExchangeStub exchange = new _ValueExchangeStub();
            // The stub is built by hand and takes the reference's delegate, so calls go through
            // the generated marshalling.
            exchange._set_delegate(((org.omg.CORBA.portable.ObjectImpl) orbs.toClient(
                orbs.rootPOA.servant_to_reference(servant)))._get_delegate());
            SubValue value = new SubValue();
            value.public_state = "base part";
            value.extra_state = 8;

            exchange.sendValueBase(value);
            // An exact AValueBaseImpl shows that extra_state was dropped on the way in.
            assertEquals(AValueBaseImpl.class, servant.received.getClass());
            assertEquals("base part", servant.received.public_state);
        }
    }
}
