/*
 * Converts generic CORBA object references to the calculator interface and marshals those
 * references into Any values and streams. Narrow returns the object itself when it already
 * implements the interface and otherwise wraps its delegate in a new stub. Extract also checks the
 * Any's type code and reports a failed narrow as MARSHAL.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ICalculatorHelper
{

    public static void insert( Any a, ICalculator t)
    {
        a.insert_Object((org.omg.CORBA.Object)t,type());
    }

    public static ICalculator extract( Any a)
    {
        if( !a.type().equivalent( type()))
            throw new MARSHAL();
        try {
            return narrow(a.extract_Object());
        } catch( BAD_PARAM e) {
            throw new MARSHAL(e.getMessage());
        }
    }

    private static TypeCode _tc = null;
    public static TypeCode type()
    {
        // Built lazily on first use from the repository id; later calls reuse the cached type
        // code.
        if( _tc == null)
        {
            ORB orb = ORB.init();
            _tc = orb.create_interface_tc( id(),"ICalculator");
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    private final static String _id =
        "IDL:org/briratec/orb/examples/poa/ServantActivator/ICalculator:1.0";

    public static ICalculator read( InputStream istream)
    {
        return (ICalculator)istream.read_Object(_ICalculatorStub.class);
    }

    public static void write( OutputStream ostream, ICalculator value)
    {
        ostream.write_Object((ObjectImpl)value);
    }

    public static ICalculator narrow( org.omg.CORBA.Object obj)
    {
        if( obj == null)
            return null;
        else if( obj instanceof ICalculator)
            return (ICalculator)obj;
        else if( obj._is_a( id()))
        {
            // The remote _is_a check passed, so a fresh stub shares the original reference's
            // delegate and reaches the same target; a failed check ends in BAD_PARAM.
            _ICalculatorStub stub = new _ICalculatorStub();
            stub._set_delegate(
                ((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else
            throw new BAD_PARAM();
    }

    public static ICalculator unchecked_narrow( org.omg.CORBA.Object obj)
    {
        if( obj == null)
            return null;
        else if( obj instanceof ICalculator)
            return (ICalculator)obj;
        else
        {
            // Skips the _is_a round trip and wraps any non-null reference, whatever its actual
            // type.
            _ICalculatorStub stub = new _ICalculatorStub();
            stub._set_delegate(
                ((ObjectImpl)obj)._get_delegate());
            return stub;
        }
    }
}
