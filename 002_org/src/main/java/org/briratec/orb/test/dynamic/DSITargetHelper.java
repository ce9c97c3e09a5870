/*
 * Converts DSITarget object references to and from CORBA Any values and marshalling streams, and
 * narrows plain object references to DSITarget. insert and extract both use type(), which builds
 * the interface TypeCode from the repository id on its first call and keeps it in _tc. extract
 * turns down an Any whose TypeCode is not equivalent, then narrows the object it extracts. narrow
 * casts a reference that already implements DSITarget; otherwise it wraps the reference's delegate
 * in a new _DSITargetStub.
 */
package org.briratec.orb.test.dynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *  mapping of OMG IDL interface DSITarget.
 */

public class DSITargetHelper
{
    public static void insert (
        Any a,
        org.briratec.orb.test.dynamic.DSITarget t
    )
    {
        a.insert_Object(t, org.briratec.orb.test.dynamic.DSITargetHelper.type());
    }

    public static org.briratec.orb.test.dynamic.DSITarget extract (
        Any a
    )
    {
        // The type check runs before extraction, so an Any of the wrong type fails with MARSHAL
        // rather than with a later cast error.
        if(!a.type().equivalent(org.briratec.orb.test.dynamic.DSITargetHelper.type())) throw new org.omg.CORBA.MARSHAL();
        try {
            // narrow throws BAD_PARAM when the reference does not support the interface; it is
            // rethrown as MARSHAL, so extract reports only one exception kind.
            return org.briratec.orb.test.dynamic.DSITargetHelper.narrow(a.extract_Object());
        } catch (org.omg.CORBA.BAD_PARAM e) { throw new org.omg.CORBA.MARSHAL(e.getMessage()); }
    }

    /**
     * Stays null until the first call to type() builds it.
     */
    private static TypeCode _tc = null;
    private static final String _id = "IDL:briratec.org/orb/test/dynamic/DSITarget:1.0";

    public static TypeCode type()
    {
        if (_tc == null)
        {
            // The no-argument ORB.init() returns the singleton ORB, which here serves only as a
            // TypeCode factory.
            ORB orb = ORB.init();
            _tc = orb.create_interface_tc(id(), "DSITarget");
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    public static org.briratec.orb.test.dynamic.DSITarget read(InputStream istream)
    {
        // Passing the stub class tells the stream which Java class to build for the incoming
        // reference, so the cast to DSITarget holds.
        return (org.briratec.orb.test.dynamic.DSITarget)istream.read_Object(org.briratec.orb.test.dynamic._DSITargetStub.class);
    }

    public static void write(OutputStream ostream, DSITarget value)
    {
        // The cast requires value to be an ObjectImpl, such as a stub; any other DSITarget
        // implementation fails here with ClassCastException.
        ostream.write_Object((ObjectImpl) value);
    }

    public static DSITarget narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        else
        if (obj instanceof DSITarget)
            return (DSITarget)obj;
        else if (!obj._is_a(id()))
        {
            // The object denied being a DSITarget when asked through _is_a, which on a stub may
            // contact the server.
            throw new org.omg.CORBA.BAD_PARAM();
        }
        else
        {
            _DSITargetStub result = new _DSITargetStub();
            // Sharing obj's delegate makes the new stub refer to the same object as obj.
            result._set_delegate(((ObjectImpl)obj)._get_delegate());
            return result;
        }
    }

    /**
     * Like narrow but without the _is_a check: it never contacts the object and never throws
     * BAD_PARAM, so the caller must already know the type.
     */
    public static DSITarget unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        else      if (obj instanceof DSITarget)
            return (DSITarget)obj;
        else
        {
            _DSITargetStub result = new _DSITargetStub();
            result._set_delegate(((ObjectImpl)obj)._get_delegate());
            return result;
        }
    }

}
