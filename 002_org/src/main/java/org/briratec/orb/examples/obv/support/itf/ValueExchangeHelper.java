package org.briratec.orb.examples.obv.support.itf;

/**
 * Helper class for : ValueExchange
 *
 */
public class ValueExchangeHelper
{
    /**
     * Insert ValueExchange into an any
     * @param a an Any
     * @param that the value to insert into a
     */
    public static void insert(org.omg.CORBA.Any a, ValueExchange that)
    {
        // The TypeCode stored with the reference is this interface's, so extract on the same Any
        // passes its equivalence check.
        a.insert_Object(that, type());
    }

    /**
     * Extract a ValueExchange from an any
     * @param a an Any
     * @return the extracted value
     */
    public static ValueExchange extract(final org.omg.CORBA.Any a)
    {
        // Only an Any whose TypeCode is equivalent to ValueExchange's is accepted; anything else
        // fails with MARSHAL before extraction is tried.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return narrow(a.extract_Object());
        }
        catch (final org.omg.CORBA.BAD_PARAM e)
        {
            // A reference that does not narrow is reported as MARSHAL, so extract raises one
            // exception type for a mismatched Any.
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    /**
     * Return the ValueExchange TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use and then cached for every later call.
        if (_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc( id(), "ValueExchange" );
        }
        return _tc;
    }

    /**
     * Return the ValueExchange IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:org/briratec/orb/examples/obv/support/itf/ValueExchange:1.0";

    /**
     * Read ValueExchange from a marshalled stream
     * @param istream the input stream
     * @return the readed value from the stream
     */
    public static ValueExchange read(org.omg.CORBA.portable.InputStream istream)
    {
        // Passing the stub class lets the stream build a _ValueExchangeStub for the reference it
        // reads.
        return (ValueExchange)istream.read_Object(_ValueExchangeStub.class);
    }

    /**
     * Write ValueExchange into a marshalled stream
     * @param ostream the output stream
     * @param value ValueExchange value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, ValueExchange value)
    {
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    /**
     * Narrow CORBA::Object to ValueExchange
     * @param obj the CORBA Object
     * @return ValueExchange Object
     */
    public static ValueExchange narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof ValueExchange)
            return (ValueExchange)obj;

        // Asks the object, possibly with a remote call, whether it supports this repository id; a
        // refusal ends in BAD_PARAM below.
        if (obj._is_a(id()))
        {
            _ValueExchangeStub stub = new _ValueExchangeStub();
            // The new stub shares obj's delegate, so both refer to the same target.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unchecked Narrow CORBA::Object to ValueExchange
     * @param obj the CORBA Object
     * @return ValueExchange Object
     */
    public static ValueExchange unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof ValueExchange)
            return (ValueExchange)obj;

        // No _is_a check is made here, so an object of another type only shows up when an
        // operation is invoked on it.
        _ValueExchangeStub stub = new _ValueExchangeStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;

    }

}
