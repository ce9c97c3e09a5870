/*
 * Out/inout holder for an Account: _read and _write go through AccountHelper, so the value is
 * marshalled as a value type by repository ID, and each _read replaces the public value field.
 */
package org.briratec.orb.examples.obv.valuetype;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/Account:1.0.
 */
public final class AccountHolder
    implements org.omg.CORBA.portable.Streamable
{

    public Account value;

    public AccountHolder() { }

    public AccountHolder(Account _argValue) {
        value = _argValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = AccountHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        AccountHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return AccountHelper.type();
    }
}
