package org.briratec.orb.examples.obv.custom;

/**
 * ValueExample package version 1.0
 */
public class ValueExampleHelper
{
    // ValueExample
    /**
     * inserter function for ValueExample
     * @param any Any
     * @param that value
     */
    public static void insert(final org.omg.CORBA.Any any, final ValueExample that)
    {
        any.insert_Value(that, type());
    }
    /**
     * extractor function for ValueExample
     * @param any Any
     * @return ValueExample
     */
    public static ValueExample extract(final org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode is equivalent to this valuetype's is accepted; anything else
        // raises MARSHAL before extraction.
        if(!any.type().equivalent(type()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        try
        {
            return (ValueExample)any.extract_Value();
        }
        catch(ClassCastException e)
        {
            // A failed cast is reported as MARSHAL, so callers see one exception type for a
            // mismatched Any.
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }
    /**
     * synchronized _tc
     */
    private static org.omg.CORBA.TypeCode _tc = null;
    /**
     * synchronized _working
     */
    private static boolean _working = false;

    /**
     * type returns the IDL type of ValueExample
     * @return org.omg.CORBA.TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built lazily under a lock on TypeCode.class; the second check inside the lock stops a
        // waiting thread from building it again.
        if (_tc == null)
        {
            synchronized(org.omg.CORBA.TypeCode.class)
            {
                if (_tc != null)
                {
                    return _tc;
                }
                // Set while the TypeCode is being built; a nested call on the same thread gets a
                // recursive TypeCode for this id instead of recursing forever.
                if (_working)
                {
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                }
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.ValueMember[] _members =
                    new org.omg.CORBA.ValueMember[2];

                _members[0] = new org.omg.CORBA.ValueMember();

                _members[0].name = "number_state";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                // number_state is declared private in the TypeCode and name_state public.
                _members[0].access = (short)org.omg.CORBA.PRIVATE_MEMBER.value;
                _members[1] = new org.omg.CORBA.ValueMember();

                _members[1].name = "name_state";
                _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _members[1].access = (short)org.omg.CORBA.PUBLIC_MEMBER.value;
                // tk_null as the concrete base means ValueExample has no concrete base valuetype.
                org.omg.CORBA.TypeCode _concrete_tc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_null);

                // VM_CUSTOM marks this as a custom valuetype, whose state is written by its own
                // marshal code.
                _tc = orb.create_value_tc(id(), "ValueExample", (short)org.omg.CORBA.VM_CUSTOM.value, _concrete_tc, _members);
                _working = false;
            }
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
        "IDL:org/briratec/orb/examples/obv/custom/ValueExample:1.0";

    /**
     * read ValueExample from a marshalled stream
     * @param istream the input stream
     * @return value read
     */
    public static ValueExample read(final org.omg.CORBA.portable.InputStream istream)
    {
        // read_value by repository id needs a CORBA_2_3 stream; any other stream fails the cast.
        return (ValueExample)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
    }

    /**
     * write ValueExample into a marshalled stream
     * @param ostream the output stream
     * @param value ValueExample value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final ValueExample value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
    }
}
