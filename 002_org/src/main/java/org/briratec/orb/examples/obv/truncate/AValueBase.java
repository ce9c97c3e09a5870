package org.briratec.orb.examples.obv.truncate;

/**
 * Generated from IDL valuetype org/briratec/orb/examples/obv/truncate/AValueBase.
 */
public abstract class AValueBase implements org.omg.CORBA.portable.StreamableValue
{

    protected int private_state;
    public String public_state;

    static final String[] _ids_list = 
    {
        "IDL:org/briratec/orb/examples/obv/truncate/AValueBase:1.0"
    };

    public String[] _truncatable_ids()
    {
        return _ids_list;
    }

    /**
     * The order must match _write exactly.
     */
    public void _read( org.omg.CORBA.portable.InputStream is )
    {
        private_state = is.read_long();
        public_state = is.read_string();
    }

    public void _write( org.omg.CORBA.portable.OutputStream os )
    {
        os.write_long(private_state);
        os.write_string(public_state);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AValueBaseHelper.type();
    }

}
