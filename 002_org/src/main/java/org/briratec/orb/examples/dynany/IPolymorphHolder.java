package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL interface "IPolymorph"
 *	@see org.omg.CORBA.portable.Streamable
 *	@see IPolymorphHelper
 */
final public class IPolymorphHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal IPolymorph value
     */
    public IPolymorph value;

    /**
     * Default constructor
     */
    public IPolymorphHolder()
    {
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public IPolymorphHolder(final IPolymorph initial)
    {
        value = initial;
    }

    /**
     * Read IPolymorph from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The stored reference is replaced by the one read from the stream. For a remote object
        // this is an _IPolymorphStub.
        value = IPolymorphHelper.read(istream);
    }

    /**
     * Write IPolymorph into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // value must be an ObjectImpl, because IPolymorphHelper.write casts it.
        IPolymorphHelper.write(ostream, value);
    }

    /**
     * Return the IPolymorph TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // The holder and the helper share one cached TypeCode.
        return IPolymorphHelper.type();
    }

}
