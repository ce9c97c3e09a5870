package org.briratec.orb.examples.obv.support.itf;

/**
 * Helper class for : ValueExample
 *
 */
public class ValueExampleHelper
{
    /**
     * Insert ValueExample into an any
     * @param a an Any
     * @param that the value to insert into a
     */
    public static void insert(org.omg.CORBA.Any a, ValueExample that)
    {
        a.insert_Value(that, type());
    }

    /**
     * Extract a ValueExample from an any
     * @param a an Any
     * @return the extracted value
     */
    public static ValueExample extract(final org.omg.CORBA.Any a)
    {
        // Only an Any whose TypeCode is equivalent to ValueExample's is accepted; anything else
        // fails with MARSHAL.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return (ValueExample)a.extract_Value();
        }
        catch (final ClassCastException e)
        {
            // A value of another class in the Any is reported as MARSHAL rather than
            // ClassCastException.
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;

    /**
     * Return the ValueExample TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            // The lock serialises the build, and the second check below keeps a thread that waited
            // from building the TypeCode again.
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (_tc != null)
                    return _tc;

                // A re-entrant call on the same thread during the build gets a recursive TypeCode
                // for this id, so a member referring back to ValueExample does not recurse
                // forever.
                if (_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(""+ValueExampleHelper.id());

                _working = true;

                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                // One member, matching name_state, the single field that _read and _write marshal.
                org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[0x1];

                // Fill in the name member
                _members[0] = new org.omg.CORBA.ValueMember();
                _members[0].name = "name_state";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _members[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;

                // Concrete base TypeCode: We are not inheriting from another concrete
                // valuetype, so we use null
                org.omg.CORBA.TypeCode _concrete_tc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_null);

                // Create TypeCode
                _tc = orb.create_value_tc( id(), "ValueExample", org.omg.CORBA.VM_NONE.value, _concrete_tc, _members );

                _working = false;
            }
        }

        return _tc;
    }

    /**
     * Return the ValueExample IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:org/briratec/orb/examples/obv/support/itf/ValueExample:1.0";

    /**
     * Read ValueExample from a marshalled stream
     * @param istream the input stream
     * @return the readed value from the stream
     */
    public static ValueExample read(org.omg.CORBA.portable.InputStream istream)
    {
        // The stream must be a CORBA 2.3 stream or the cast throws ClassCastException; the value
        // is read by ValueExample's repository id.
        return (ValueExample) ( (org.omg.CORBA_2_3.portable.InputStream) istream ).read_value( id() );
    }

    /**
     * Write ValueExample into a marshalled stream
     * @param ostream the output stream
     * @param value ValueExample value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, ValueExample value)
    {
        ( (org.omg.CORBA_2_3.portable.OutputStream) ostream ).write_value( value, id() );
    }

}
