/*
 * Out/inout holder for an IBank reference: _read and _write delegate to IBankHelper, so reads
 * produce a stub-backed reference and writes need an ObjectImpl.
 */
package org.briratec.orb.examples.obv.valuetype;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0.
 */
public final class IBankHolder
    implements org.omg.CORBA.portable.Streamable
{

    public IBank value;

    public IBankHolder() { }

    public IBankHolder(IBank _argValue) {
        value = _argValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = IBankHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        IBankHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return IBankHelper.type();
    }
}
