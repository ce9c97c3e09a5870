package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL interface "IPolymorph"
 */
public class IPolymorphHelper
{
    /**
     * Insert Object into an any
     * @param a an any
     * @param t Object value 
     */
    public static void insert( org.omg.CORBA.Any a, IPolymorph t )
    {
        // The any carries the interface TypeCode, so extract can check it before the reference is
        // used.
        a.insert_Object(t, type());
    }

    /**
     * Extract Object from an any
     * @param a an any
     * @return Object value read from any 
     * @exception MARSHAL unable to extract value from incompatible any type
     */
    public static IPolymorph extract(org.omg.CORBA.Any a)
    {
        // An any holding some other type is rejected here with MARSHAL, before its value is read.
        if (!a.type().equivalent(type()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        try
        {
            // narrow raises BAD_PARAM for an object that is not an IPolymorph. It is rethrown as
            // MARSHAL so that extract reports only MARSHAL.
            return narrow(a.extract_Object());
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
            throw new org.omg.CORBA.MARSHAL(ex.getMessage());
        }
    }

    //
    // Internal TypeCode value
    //
    private static org.omg.CORBA.TypeCode _tc = null;

    //
    // Get ORB TypeCode value
    //
    /**
     * Return the Object TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is built from the default ORB on first use and cached. Later calls return
        // the same instance.
        if ( _tc == null )
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc(id(), "IPolymorph");
        }
        return _tc;
    }

    //
    // Internal IDL id value
    //
    private static final java.lang.String _id = "IDL:org/briratec/orb/examples/dynany/IPolymorph:1.0";


    //
    // Repository IDL id value
    //
    /**
     * Extract the Object repository identifier
     * @return the Object repository id
     */
    public static java.lang.String id()
    {
        return _id;
    }


    //
    // Internal IDL Read value
    //
    public static IPolymorph read(final org.omg.CORBA.portable.InputStream istream)
    {
        // Passing the stub class lets the stream build an _IPolymorphStub for the incoming
        // reference.
        return(IPolymorph)istream.read_Object(_IPolymorphStub.class);
    }

    //
    // Internal IDL Write value
    //
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final IPolymorph value)
    {
        // The cast requires value to be an ObjectImpl, such as a stub. Any other IPolymorph
        // implementation raises ClassCastException.
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    /**
     * Narrow CORBA::Object to IPolymorph
     * @param obj the CORBA Object
     * @return IPolymorph Object
     * @exception BAD_PARAM Object not of type IPolymorph 
     */
    public static IPolymorph narrow( final org.omg.CORBA.Object obj )
    {
        // A null reference narrows to null rather than raising.
        if ( obj == null )
            return null;
        if (obj instanceof IPolymorph)
            return (IPolymorph)obj;

        // Only an object that confirms the repository id gets a stub. The new stub shares the
        // original delegate, so both refer to the same target.
        if ( obj._is_a(id()))
        {
            _IPolymorphStub stub = new _IPolymorphStub();
            stub._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate() );
            return stub;
        }

        // An object that denies the id raises BAD_PARAM.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unchecked Narrow CORBA::Object to IPolymorph
     * @param obj the CORBA Object
     * @return IPolymorph Object
     */
    public static IPolymorph unchecked_narrow( final org.omg.CORBA.Object obj )
    {
        if ( obj == null )
            return null;
        if (obj instanceof IPolymorph)
            return (IPolymorph)obj;
        // There is no _is_a test here, so a wrong type shows up only when an operation is invoked.
        _IPolymorphStub stub = new _IPolymorphStub();
        stub._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate() );
        return stub;
    }

}
