package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Static marshalling helpers for the abstract interface AbstractA: on the wire, a flag, then an
 * object reference or a value.
 */
public class AbstractAHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
            _tc = ORB.init().create_abstract_interface_tc(id(), "AbstractA");
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/value/AbstractA:1.0";
    }

    public static AbstractA read(org.omg.CORBA.portable.InputStream istream)
    {
        return (AbstractA) ((org.omg.CORBA_2_3.portable.InputStream) istream)
            .read_abstract_interface(_AbstractAStub.class);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, AbstractA value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_abstract_interface(value);
    }
}
