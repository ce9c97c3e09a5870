/*
 * Converts ValueExchange object references to and from Any values and streams, and narrows generic
 * CORBA objects to ValueExchange. Remote references are wrapped in a _ValueExchangeStub that
 * shares the original object's delegate. The interface TypeCode is created once and cached.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/inheritance/ValueExchange.
 */
public class ValueExchangeHelper
{
    public static void insert( org.omg.CORBA.Any any, org.briratec.orb.examples.obv.inheritance.ValueExchange value )
    {
        any.insert_Object(value,type());
    }

    public static org.briratec.orb.examples.obv.inheritance.ValueExchange extract( org.omg.CORBA.Any any )
    {
        // Extraction checks the TypeCode first and then narrows; a BAD_PARAM from narrowing is
        // rethrown as MARSHAL with the same message.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return org.briratec.orb.examples.obv.inheritance.ValueExchangeHelper.narrow(any.extract_Object());
        }
        catch(org.omg.CORBA.BAD_PARAM e)
        {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    /**
     * Creates the interface TypeCode from id() and the interface name on the first call and caches
     * it in _tc.
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if(_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc(id(),"ValueExchange");
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    private static final String _id = "IDL:org/briratec/orb/examples/obv/inheritance/ValueExchange:1.0";

    public static org.briratec.orb.examples.obv.inheritance.ValueExchange read( org.omg.CORBA.portable.InputStream istream )
    {
        // Passing the stub class lets the stream build a _ValueExchangeStub for the incoming
        // reference.
        return (org.briratec.orb.examples.obv.inheritance.ValueExchange)istream.read_Object(org.briratec.orb.examples.obv.inheritance._ValueExchangeStub.class);
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.examples.obv.inheritance.ValueExchange value )
    {
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    public static org.briratec.orb.examples.obv.inheritance.ValueExchange narrow( org.omg.CORBA.Object obj )
    {
        // Returns null for null and the object itself if it already implements ValueExchange.
        // Otherwise it asks the target through _is_a whether it supports this repository id and
        // throws BAD_PARAM if it does not.
        if(obj == null)
            return null;
        if(obj instanceof org.briratec.orb.examples.obv.inheritance.ValueExchange)
            return (org.briratec.orb.examples.obv.inheritance.ValueExchange)obj;
        if(obj._is_a(id()))
        {
            org.briratec.orb.examples.obv.inheritance._ValueExchangeStub stub = new org.briratec.orb.examples.obv.inheritance._ValueExchangeStub();
            // The new stub reuses the delegate, so both references reach the same target object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static org.briratec.orb.examples.obv.inheritance.ValueExchange unchecked_narrow( org.omg.CORBA.Object obj )
    {
        if(obj == null)
            return null;
        if(obj instanceof org.briratec.orb.examples.obv.inheritance.ValueExchange)
            return (org.briratec.orb.examples.obv.inheritance.ValueExchange)obj;
        // Unlike narrow, no _is_a check is made, so no remote call happens and the target's type
        // is not verified.
        org.briratec.orb.examples.obv.inheritance._ValueExchangeStub stub = new org.briratec.orb.examples.obv.inheritance._ValueExchangeStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;
    }

}
