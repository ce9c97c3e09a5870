/*
 * Streamable holder for a Sample reference, with reading, writing and the type code all delegated
 * to SampleHelper.
 */
package org.briratec.orb.examples.dsi.poa;

final public class SampleHolder
    implements org.omg.CORBA.portable.Streamable
{

    public Sample value;

    public SampleHolder()
    {
    }

    public SampleHolder (Sample ___init)
    {
        this.value = ___init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // The reference read here comes back as a _SampleStub-backed Sample.
        this.value = SampleHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        SampleHelper.write(ostream, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return SampleHelper.type();
    }

}
