/*
 * Converts Sample object references to and from Any values and streams, and narrows generic CORBA
 * objects to Sample. Extraction checks the Any's type code against type() and then narrows.
 * Narrowing reuses an object that already implements Sample, or else wraps its delegate in a new
 * _SampleStub after an _is_a check.
 */
package org.briratec.orb.examples.dsi.poa;

public class SampleHelper
{

    public static void insert(org.omg.CORBA.Any any, Sample value)
    {
        any.insert_Object(value, type());
    }

    public static Sample extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equivalent(type()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        try
        {
            return narrow(any.extract_Object());
        }
        catch (org.omg.CORBA.BAD_PARAM e)
        {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            // Built on the first call with the singleton ORB and cached for later calls.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc(org.briratec.orb.examples.dsi.poa.SampleHelper.id(), "Sample");
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    private final static String _id = "IDL:org/briratec/orb/examples/dsi/poa/Sample:1.0";

    public static Sample read(org.omg.CORBA.portable.InputStream istream)
    {
        return(Sample)istream.read_Object(_SampleStub.class);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, Sample value)
    {
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    public static Sample narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof Sample)
        {
            return (Sample)obj;
        }
        else if (obj._is_a(id()))
        {
            _SampleStub stub = new _SampleStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static Sample unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof Sample)
        {
            return (Sample)obj;
        }

        // No type check is made here: any non-null object is wrapped, so a mismatch shows up only
        // on a later call.
        _SampleStub stub = new _SampleStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;
    }

}
