package org.briratec.orb.examples.interceptors;

/**
 * Class ServerTestHolder
 *
 * The holder class, for use with objects of interface type
 * ServerTest which allows <my_server_test_obj>s
 * to be passed in the IN, OUT and INOUT parameters
 * of interface type ServerTest.
 *
 */
public final class ServerTestHolder
        implements org.omg.CORBA.portable.Streamable
{

    /**
     * ServerTest object held by this holder.
     */
    public ServerTest value;

    /**
     * Default constructor for <code>ServerTestHolder</code>
     */
    public ServerTestHolder()
    {
    }

    /**
     * Constructor, initializes <code>value</code> with <i>initial</i>
     *
     * @param initial
     *            the CORBA object to initialize with.
     */
    public ServerTestHolder( final ServerTest initial )
    {
        // The reference is stored itself and is not copied.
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
        // Any earlier value is replaced by the reference the helper reads, which is typed as
        // _ServerTestStub.
        value = ServerTestHelper.read( istream );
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
        ServerTestHelper.write( ostream, value );
    }

    /**
     * Returns the <code>TypeCode</code> that corresponds to <code>value</code>.
     *
     * @return the <code>TypeCode</code> for <code>value</code>.
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // This is the helper's cached TypeCode, whether or not value has been set.
        return ServerTestHelper.type();
    }

}
