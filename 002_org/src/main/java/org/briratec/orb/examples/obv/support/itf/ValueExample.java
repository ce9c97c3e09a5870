package org.briratec.orb.examples.obv.support.itf;

abstract public class ValueExample implements org.omg.CORBA.portable.StreamableValue, MessageOperations
{
    public ValueExample()
    {
    }

    public String name_state;


    /**
     * String array of repository ids.
     */
    final static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/support/itf/ValueExample:1.0"
    };

    /**
     * Only this type's own repository id is listed; no base valuetype is named.
     */
    public String[] _truncatable_ids()
    {
        return _ids_list;
    }

    public abstract void printName ();

    // Read name_state from a marshalled stream
    public void _read (org.omg.CORBA.portable.InputStream is)
    {
        // _read and _write must handle the same fields in the same order; name_state is the only
        // state marshalled.
        name_state = is.read_string();
    }

    // Write name_state into a marshalled stream
    public void _write (org.omg.CORBA.portable.OutputStream os)
    {
        os.write_string(name_state);
    }

    // Return the ValueBase TypeCode
    public org.omg.CORBA.TypeCode _type ()
    {
        return org.briratec.orb.examples.obv.support.itf.ValueExampleHelper.type();
    }

}
