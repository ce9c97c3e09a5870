package org.briratec.orb.test.iiop.complex;

/**
 * Holds ComplexStruct for passing by out/inout arguments.
 *
 */
final public class ComplexStructHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Value held.
     */
    public org.briratec.orb.test.iiop.complex.ComplexStruct value;

    /**
     *  No-arg constructor required by <code>Streamable</code>.
     */
    public ComplexStructHolder()
    {
    }

    /**
     * Constructor requiring default value.
     * @param that Default value.
     */
    public ComplexStructHolder
        ( final org.briratec.orb.test.iiop.complex.ComplexStruct that )
    {
        // Stores the given reference as is. Later changes to that struct are seen through this
        // holder.
        value = that;
    }

    /**
     * Method required by <code>Streamable</code>
     * @param istream Stream to read from.
     */
    public void _read
        ( final org.omg.CORBA.portable.InputStream istream )
    {
        // Replaces value with a newly read struct. The previous struct is not modified.
        value = org.briratec.orb.test.iiop.complex.ComplexStructHelper.read( istream );
    }

    /**
     * Method required by <code>Streamable</code>
     * @param ostream Stream to write to.
     */
    public void _write
        ( final org.omg.CORBA.portable.OutputStream ostream )
    {
        // value must be set before writing, because the helper dereferences its fields.
        org.briratec.orb.test.iiop.complex.ComplexStructHelper.write( ostream, value );
    }

    /**
     * Method required by <code>Streamable</code>
     * @return TypeCode if this data type
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // Uses the same TypeCode as the helper, so an Any filled through this holder passes the
        // helper's equivalence check.
        return org.briratec.orb.test.iiop.complex.ComplexStructHelper.type();
    }

}
