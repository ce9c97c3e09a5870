/*
 * Converts CorbalocService references to and from CORBA Any values and CDR streams, and turns
 * generic object references into typed ones. type() builds one interface TypeCode from the
 * repository id on first use, and insert and extract both rely on it. read always yields a
 * _CorbalocServiceStub. narrow and unchecked_narrow wrap a foreign reference in a new stub that
 * shares its delegate.
 */
package org.briratec.orb.corbaloc;

public class CorbalocServiceHelper
{
    public static void insert (org.omg.CORBA.Any a, org.briratec.orb.corbaloc.CorbalocService that)
    {
        a.insert_Object(that, type());
    }

    public static org.briratec.orb.corbaloc.CorbalocService extract (org.omg.CORBA.Any a)
    {
        // extract checks the Any's TypeCode against this interface before reading the content, and
        // throws MARSHAL on any mismatch.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return org.briratec.orb.corbaloc.CorbalocServiceHelper.narrow(a.extract_Object());
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
            // A BAD_PARAM from narrow, meaning the object does not support this interface, is
            // reported as MARSHAL with the same message.
            throw new org.omg.CORBA.MARSHAL(ex.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    public static org.omg.CORBA.TypeCode type ()
    {
        // Built on first use with the ORB returned by the no-argument ORB.init(); later calls
        // return the cached TypeCode.
        if ( _tc == null )
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc( id(), "CorbalocService" );
       }
       return _tc;
    }

    public static String id ()
    {
        return _id;
    }

    private static final String _id =
        "IDL:orb.briratec.org/corbaloc/CorbalocService:1.1";

    public static org.briratec.orb.corbaloc.CorbalocService read (org.omg.CORBA.portable.InputStream istream)
    {
        return(org.briratec.orb.corbaloc.CorbalocService)istream.read_Object(org.briratec.orb.corbaloc._CorbalocServiceStub.class);
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.corbaloc.CorbalocService value)
    {
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    public static org.briratec.orb.corbaloc.CorbalocService narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof org.briratec.orb.corbaloc.CorbalocService)
            return (org.briratec.orb.corbaloc.CorbalocService)obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        else
        {
            org.briratec.orb.corbaloc._CorbalocServiceStub stub = new org.briratec.orb.corbaloc._CorbalocServiceStub();
            // The new stub reuses the original reference's delegate, so both reach the same target
            // through the same ORB plumbing.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
    }

    public static org.briratec.orb.corbaloc.CorbalocService unchecked_narrow (org.omg.CORBA.Object obj)
    {
        // Unlike narrow, this skips the _is_a check, so a reference to another interface is
        // wrapped anyway and a mismatch shows up only when an operation is invoked.
        if (obj == null)
            return null;
        else if (obj instanceof org.briratec.orb.corbaloc.CorbalocService)
            return (org.briratec.orb.corbaloc.CorbalocService)obj;
        else
        {
            org.briratec.orb.corbaloc._CorbalocServiceStub stub = new org.briratec.orb.corbaloc._CorbalocServiceStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
    }

}
