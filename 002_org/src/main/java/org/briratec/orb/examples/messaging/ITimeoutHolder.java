package org.briratec.orb.examples.messaging;

/**
 * Class ITimeoutHolder
 *
 * The holder class, for use with objects of interface type
 * ITimeout which allows <my_i_timeout_obj>s
 * to be passed in the IN, OUT and INOUT parameters
 * of interface type ITimeout.
 *
 */
public final class ITimeoutHolder
        implements org.omg.CORBA.portable.Streamable
{

    /**
     * ITimeout object held by this holder.
     */
    public ITimeout value;

    /**
     * Default constructor for <code>ITimeoutHolder</code>
     */
    public ITimeoutHolder()
    {
    }

    /**
     * Constructor, initializes <code>value</code> with <i>initial</i>
     *
     * @param initial
     *            the CORBA object to initialize with.
     */
    public ITimeoutHolder( final ITimeout initial )
    {
        // The reference is held as given, not copied.
        value = initial;
    }

    /**
     * Reads a CORBA object from <i>istream</i> into this holder.
     *
     * @param istream
     *            the input stream to read from.
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream )
    {
        // Any previous value is replaced by the reference the helper reads as an _ITimeoutStub.
        value = ITimeoutHelper.read( istream );
    }

    /**
     * Writes <code>value</code> to the <i>ostream</i>
     *
     * @param ostream
     *            the out put stream to write to.
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream )
    {
        // The helper casts value to ObjectImpl, so value must be a stub or another ObjectImpl.
        ITimeoutHelper.write( ostream, value );
    }

    /**
     * Returns the <code>TypeCode</code> that corresponds to <code>value</code>.
     *
     * @return the <code>TypeCode</code> for <code>value</code>.
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // This returns the helper's cached TypeCode regardless of value.
        return ITimeoutHelper.type();
    }

}
