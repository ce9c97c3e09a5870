package org.briratec.orb.examples.dsi.boa;

/**
 * Generated from IDL interface "Sample".
 */

public class SampleHelper
{
    /**
     * Insert a Sample object into an Any.
     *
     * @param any the Any to insert the Sample object into.
     * @param obj the Sample object to insert into the Any.
     */
    public static void insert(org.omg.CORBA.Any any, org.briratec.orb.examples.dsi.boa.Sample obj)
    {
        // The Any's type becomes the Sample interface type code.
        any.insert_Object(obj, type());
    }

    /**
     * Extract a Sample object from an Any.
     *
     * @param any the Any from which to extract the Sample object.
     * @return the Sample object extracted from the Any.
     */
    public static org.briratec.orb.examples.dsi.boa.Sample extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            // A reference that is not a Sample is reported as MARSHAL, keeping the narrow failure
            // message.
            return org.briratec.orb.examples.dsi.boa.SampleHelper.narrow(any.extract_Object());
        }
        catch (org.omg.CORBA.BAD_PARAM e)
        {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    /**
     * Return the Sample typecode.
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built on the first call and cached for later calls.
        if (_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc( id(), "Sample" );
        }
        return _tc;
    }

    /**
     * Return the Sample type id.
     */
    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:org/briratec/orb/examples/dsi/boa/Sample:1.0";

    /**
     * Read Sample from a marshalled stream.
     *
     * @param _is the InputStream containing Sample.
     * @return the read Sample.
     */
    public static org.briratec.orb.examples.dsi.boa.Sample read(org.omg.CORBA.portable.InputStream _is)
    {
        // Passing the stub class makes the stream return a _SampleStub, so the cast holds.
        return (org.briratec.orb.examples.dsi.boa.Sample)_is.read_Object( org.briratec.orb.examples.dsi.boa._SampleStub.class);
    }

    /**
     * Write Sample into a marshalled stream.
     *
     * @param _os the OutputStream to write Sample into.
     * @param value Sample to be written to the stream.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _os, org.briratec.orb.examples.dsi.boa.Sample value)
    {
        // The value must be an ObjectImpl; any other Sample implementation fails with
        // ClassCastException.
        _os.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    /**
     * Narrow CORBA::Object to Sample
     */
    public static org.briratec.orb.examples.dsi.boa.Sample narrow(org.omg.CORBA.Object _ob)
    {
        // A null reference narrows to null instead of failing.
        if (_ob == null)
            return null;

        if (_ob instanceof org.briratec.orb.examples.dsi.boa.Sample)
            return (org.briratec.orb.examples.dsi.boa.Sample)_ob;

        // _is_a may query the remote object, so narrowing can cost a round trip.
        if (_ob._is_a(id()))
        {
            org.briratec.orb.examples.dsi.boa._SampleStub stub = new org.briratec.orb.examples.dsi.boa._SampleStub();
            // The new stub shares the original reference's delegate, so both address the same
            // object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_ob)._get_delegate());
            return (org.briratec.orb.examples.dsi.boa.Sample)stub;
        }

        // References that do not support the Sample id are rejected.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unchecked Narrow CORBA::Object to Sample
     */
    public static org.briratec.orb.examples.dsi.boa.Sample unchecked_narrow(org.omg.CORBA.Object _ob)
    {
        if (_ob == null)
            return null;

        if (_ob instanceof org.briratec.orb.examples.dsi.boa.Sample)
            return (org.briratec.orb.examples.dsi.boa.Sample)_ob;

        // There is no _is_a check, so any reference is wrapped, and a wrong type only shows up on
        // the first call. The reference must be an ObjectImpl.
        org.briratec.orb.examples.dsi.boa._SampleStub stub = new org.briratec.orb.examples.dsi.boa._SampleStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_ob)._get_delegate());
        return (org.briratec.orb.examples.dsi.boa.Sample)stub;
    }
}
