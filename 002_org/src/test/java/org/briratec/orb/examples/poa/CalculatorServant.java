package org.briratec.orb.examples.poa;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Test servant for the calculator packages that hold only the client stub (RootPOA,
 * ServantLocator): add and div of two floats, DivByZero (given by its id) when nb2 is 0.
 */
public class CalculatorServant extends Servant implements InvokeHandler
{
    private final String id;
    private final String divByZeroId;

    public CalculatorServant(String id, String divByZeroId)
    {
        this.id = id;
        this.divByZeroId = divByZeroId;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return new String[] { id };
    }

    public OutputStream _invoke(String op, InputStream in, ResponseHandler handler)
    {
        float nb1 = in.read_float();
        float nb2 = in.read_float();
        OutputStream out;
        if (op.equals("add")) {
            out = handler.createReply();
            out.write_float(nb1 + nb2);
        } else if (!op.equals("div")) {
            throw new BAD_OPERATION(op);
        } else if (nb2 == 0) {
            out = handler.createExceptionReply();
            out.write_string(divByZeroId);
        } else {
            out = handler.createReply();
            out.write_float(nb1 / nb2);
        }
        return out;
    }
}
