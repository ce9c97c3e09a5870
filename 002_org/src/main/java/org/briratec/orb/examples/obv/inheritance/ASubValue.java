/*
 * Extends AValueBase with one public integer and marshals all three fields itself, so the order in
 * _read and _write must stay the same on both sides.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL valuetype org/briratec/orb/examples/obv/inheritance/ASubValue.
 */
public abstract class ASubValue extends org.briratec.orb.examples.obv.inheritance.AValueBase
{

    public int a_public_state;

    static final String[] _ids_list = 
    {
        "IDL:org/briratec/orb/examples/obv/inheritance/ASubValue:1.0"
    };

    public abstract void print();

    public String[] _truncatable_ids()
    {
        return _ids_list;
    }

    public void _read( org.omg.CORBA.portable.InputStream is )
    {
        // Inherited fields are read here directly, not through the base _read: first
        // private_state, then public_state.
        private_state = is.read_long();
        public_state = is.read_string();
        a_public_state = is.read_long();
    }

    public void _write( org.omg.CORBA.portable.OutputStream os )
    {
        os.write_long(private_state);
        os.write_string(public_state);
        os.write_long(a_public_state);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ASubValueHelper.type();
    }

}
