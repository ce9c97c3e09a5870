/*
 * Streamable holder that lets a DivByZero value travel through an Any, delegating its reading,
 * writing and type code to DivByZeroHelper.
 */
package org.briratec.orb.examples.dsi.poa;

final public class DivByZeroHolder
    implements org.omg.CORBA.portable.Streamable
{

    public DivByZero value;

    public DivByZeroHolder()
    {
    }

    public DivByZeroHolder (DivByZero ___init)
    {
        this.value = ___init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // DivByZeroHelper.read throws MARSHAL when the stream's id is not DivByZero's.
        this.value = DivByZeroHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        DivByZeroHelper.write(ostream, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DivByZeroHelper.type();
    }

}
