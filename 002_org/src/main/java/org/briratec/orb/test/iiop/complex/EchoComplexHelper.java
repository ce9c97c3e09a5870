package org.briratec.orb.test.iiop.complex;

/**
 *	Helper class for IDL interface "EchoComplex".
 *
 */

public class EchoComplexHelper
{
    /**
     * Insert EchoComplex into any
     * @param a an Any
     * @param that EchoComplex value
     */
    public static void insert (org.omg.CORBA.Any a, org.briratec.orb.test.iiop.complex.EchoComplex that)
    {
        // The object is inserted with this interface TypeCode so that extract's equivalence check
        // accepts it.
        a.insert_Object(that, type ());
    }

    /**
     * Extract EchoComplex from any
     * @param a an Any
     * @return the extracted EchoComplex value
     */
    public static org.briratec.orb.test.iiop.complex.EchoComplex extract (org.omg.CORBA.Any a)
    {
        // Rejects an Any of another type before any narrowing is attempted.
        if ( !a.type().equivalent( type() ) )
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return org.briratec.orb.test.iiop.complex.EchoComplexHelper.narrow (a.extract_Object());
        }
        catch (org.omg.CORBA.BAD_PARAM e)
        {
            // BAD_PARAM from narrow becomes MARSHAL, so callers of extract see a single exception
            // type for bad contents.
            throw new org.omg.CORBA.MARSHAL (e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    /**
     * Get the TypeCode for EchoComplex
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc( id(), "EchoComplex" );
        }
        return _tc;
    }
    /**
     * Get the IDL id for EchoComplex
     * @return the id
     */
    public static String id()
    {
        return _id;
    }
    private final static String _id = "IDL:briratec.org/orb/test/iiop/complex/EchoComplex:1.0";

    /**
     * Read EchoComplex from CDR stream
     * @param istream the stream to read from
     * @return the read EchoComplex value
     */
    public static org.briratec.orb.test.iiop.complex.EchoComplex read (org.omg.CORBA.portable.InputStream istream)
    {
        // Passing the stub class makes the stream return a reference typed as _EchoComplexStub.
        return(org.briratec.orb.test.iiop.complex.EchoComplex)istream.read_Object(org.briratec.orb.test.iiop.complex._EchoComplexStub.class);
    }

    /**
     * Write EchoComplex to CDR stream
     * @param ostream the stream to write to
     * @param value the value to write
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.test.iiop.complex.EchoComplex value)
    {
        // value must be an ObjectImpl, such as a stub or an activated reference. Any other
        // implementation fails this cast.
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    /**
     * Narrow CORBA::Object to EchoComplex
     * @param obj the CORBA Object
     * @return EchoComplex Object
     */
    public static org.briratec.orb.test.iiop.complex.EchoComplex narrow
    ( org.omg.CORBA.Object obj )
    {
        // A null reference narrows to null without an exception.
        if (obj == null)
            return null;
        if (obj instanceof org.briratec.orb.test.iiop.complex.EchoComplex)
            return (org.briratec.orb.test.iiop.complex.EchoComplex)obj;

        // _is_a may need a remote call. The new stub shares the delegate, so its calls reach the
        // same target.
        if (obj._is_a( id() ))
        {
            _EchoComplexStub stub = new _EchoComplexStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        // The object does not support this interface.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unchecked Narrow CORBA::Object to EchoComplex
     * @param obj the CORBA Object
     * @return EchoComplex Object
     */
    public static org.briratec.orb.test.iiop.complex.EchoComplex unchecked_narrow
    ( org.omg.CORBA.Object obj )
    {
        if (obj == null)
            return null;
        if (obj instanceof org.briratec.orb.test.iiop.complex.EchoComplex)
            return (org.briratec.orb.test.iiop.complex.EchoComplex)obj;

        // No _is_a check and no remote call are made. obj must be an ObjectImpl, and a wrong type
        // only shows up on the first invocation.
        _EchoComplexStub stub = new _EchoComplexStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;

    }

}
