package org.briratec.orb.examples.obv.custom;

/**
 * ValueExchange package version 1.0
 */
public class ValueExchangeHelper
{
    // ValueExchange
    /**
     * inserter function for ValueExchange
     * @param any Any
     * @param that value
     */
    public static void insert(final org.omg.CORBA.Any any, final ValueExchange that)
    {
        // The explicit TypeCode makes extract accept this Any.
        any.insert_Object(that, type());
    }
    /**
     * extractor function for ValueExchange
     * @param any Any
     * @return ValueExchange
     */
    public static ValueExchange extract(final org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode is equivalent to ValueExchange's is accepted; anything else
        // raises MARSHAL.
        if(!any.type().equivalent(type()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        try
        {
            // narrow raises BAD_PARAM for an object of the wrong type, which is reported here as
            // MARSHAL.
            return ValueExchangeHelper.narrow(any.extract_Object());
        }
        catch(org.omg.CORBA.BAD_PARAM e)
        {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }
    //
    // IDL:org/briratec/orb/examples/obv/custom/ValueExchange:1.0
    //
    private static org.omg.CORBA.TypeCode _tc = null;

    /**
     * type returns the IDL type of ValueExchange
     * @return org.omg.CORBA.TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built without a lock; two threads may both create it, and the later assignment is kept.
        if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc(id(), "ValueExchange");
        }
        return _tc;
    }

    /**
     * id returns the RepositoryId
     * @return String
     */
    public static String id()
    {
        return _id;
    }

    private static final String _id =
        "IDL:org/briratec/orb/examples/obv/custom/ValueExchange:1.0";

    /**
     * read ValueExchange from a marshalled stream
     * @param istream the input stream
     * @return value read
     */
    public static ValueExchange read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The reference is unmarshalled as a _ValueExchangeStub.
        return (ValueExchange)istream.read_Object(_ValueExchangeStub.class);
    }

    /**
     * write ValueExchange into a marshalled stream
     * @param ostream the output stream
     * @param value ValueExchange value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final ValueExchange value)
    {
        // The cast needs value to be an ObjectImpl; any other ValueExchange implementation throws
        // ClassCastException.
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    /**
     * narrow CORBA::Object to ValueExchange
     * @param obj the CORBA Object
     * @return ValueExchange Object
     */
    public static ValueExchange narrow(final org.omg.CORBA.Object obj)
    {
        // A null reference narrows to null without error.
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof ValueExchange)
        {
            return (ValueExchange)obj;
        }
        else if (obj._is_a(id()))
        {
            // The new stub shares the delegate of obj, so both refer to the same remote object.
            _ValueExchangeStub stub = new _ValueExchangeStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        // Reached when obj does not support the ValueExchange repository id.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * unchecked_narrow CORBA::Object to ValueExchange
     * @param obj the CORBA Object
     * @return ValueExchange Object
     */
    public static ValueExchange unchecked_narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof ValueExchange)
        {
            return (ValueExchange)obj;
        }

        // No type check here, so a wrong type only shows up when an operation fails.
        _ValueExchangeStub stub = new _ValueExchangeStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;
    }
}
