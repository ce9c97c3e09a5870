/*
 * Converts between the Echo object reference and CORBA containers: insert and extract go through
 * an Any, read and write go through portable streams, and narrow wraps a generic reference in an
 * _EchoStub that shares its delegate. type() and id() supply the TypeCode and repository id those
 * checks compare against.
 */
package org.briratec.orb.test.iiop.primitive;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EchoHelper
{
    public EchoHelper()
    {
    }

    public static void insert(Any a, Echo t)
    {
        a.insert_Object(t, type());
    }

    public static Echo extract(Any a)
    {
        // Content whose TypeCode is not equivalent to this interface's is rejected as MARSHAL
        // before anything is extracted.
        if (!a.type().equivalent(type()))
            throw new MARSHAL();
        try
        {
            return narrow(a.extract_Object());
        }
        catch(BAD_PARAM e)
        {
            // A failed narrow is re-thrown as MARSHAL, so both kinds of mismatch surface the same
            // way.
            throw new MARSHAL(e.getMessage());
        }
    }

    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init();
            _tc = orb.create_interface_tc(id(), "Echo");
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1";

    public static Echo read(InputStream istream)
    {
        return(Echo)istream.read_Object(_EchoStub.class);
    }

    public static void write(OutputStream ostream, Echo value)
    {
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    public static Echo narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof Echo)
            return (Echo)obj;
        // _is_a may have to ask the target, so this check can cost a remote call; on false the
        // reference is refused with BAD_PARAM.
        if (obj._is_a(id()))
        {
            _EchoStub stub = new _EchoStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }

    public static Echo unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof Echo)
            return (Echo)obj;
        _EchoStub stub = new _EchoStub();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    }

}
