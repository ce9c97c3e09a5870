/*
 * Handles a boxed string valuetype: the static methods move it between Anys and CORBA 2.3 streams,
 * and instances act as the BoxedValueHelper those streams call to marshal the boxed content as a
 * wide string.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public class ValueStringHelper
    implements org.omg.CORBA.portable.BoxedValueHelper
{
    public static void insert (org.omg.CORBA.Any any, String s)
    {
        any.insert_Value(s, type());
    }

    public static String extract(org.omg.CORBA.Any any)
    {
        // A mismatching TypeCode gives MARSHAL, and so does a stored value that is not a String.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return (String)any.extract_Value();
        }
        catch(java.lang.ClassCastException e)
        {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc       = null;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_value_box_tc(id(), "ValueString", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(27)));
        }

        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/ValueString:1.0";
 
    public static String read (org.omg.CORBA.portable.InputStream istream)
    {
        // A fresh helper instance is passed so the stream calls read_value below for the boxed
        // content.
        return (String)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(new ValueStringHelper());
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value,new ValueStringHelper());
    }

    /**
     * Reads the boxed content as a wide string; write_value mirrors it, so both sides of the wire
     * must agree on this encoding.
     */
    public java.io.Serializable read_value(org.omg.CORBA.portable.InputStream is)
    {
        String _box = null;
        _box = is.read_wstring();
        return _box;
    }

    public void write_value(org.omg.CORBA.portable.OutputStream os, java.io.Serializable value)
    {
        // Throws ClassCastException if value is not a String.
        String _box = (String)value;
        os.write_wstring(_box);
    }

    public java.lang.String get_id()
    {
        return _id;
    }
}
