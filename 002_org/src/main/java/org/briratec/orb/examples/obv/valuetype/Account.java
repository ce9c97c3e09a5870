/*
 * Abstract CORBA value type holding name, address and balance, which are marshalled field by field
 * in a fixed order. Concrete subclasses supply debit and credit, and AccountHelper supplies the
 * TypeCode.
 */
package org.briratec.orb.examples.obv.valuetype;

import org.omg.CORBA.portable.StreamableValue;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/Account:1.0.
 */
public abstract class Account
    implements StreamableValue
{

    protected String name;
    public String address;
    protected float balance;


    public abstract void debit( float amount );

    public abstract void credit( float amount );

    public String[] _truncatable_ids() { return _ids_list; }
    static final String[] _ids_list = new String[] { "IDL:org/briratec/orb/examples/obv/valuetype/Account:1.0" };

    /**
     * Reads two strings and then a float, in the same order that _write emits them; changing one
     * order without the other misreads every later field.
     */
    public void _read( org.omg.CORBA.portable.InputStream is ) {
        name = is.read_string();
        address = is.read_string();
        balance = is.read_float();
    }

    public void _write( org.omg.CORBA.portable.OutputStream os ) {
        os.write_string(name);
        os.write_string(address);
        os.write_float(balance);
    }

    public org.omg.CORBA.TypeCode _type() {
        return AccountHelper.type();
    }
}
