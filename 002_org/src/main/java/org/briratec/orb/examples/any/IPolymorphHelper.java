/*
 * Moves IPolymorph object references into and out of CORBA Any values and marshalling streams, and
 * narrows plain CORBA objects to IPolymorph. insert and extract tag the Any with the interface
 * TypeCode that type() builds once from id(), and extract passes the reference it gets to narrow.
 * Both narrowing methods return an object that already implements IPolymorph unchanged, and
 * otherwise wrap that object's delegate in a new _IPolymorphStub.
 */
package org.briratec.orb.examples.any;

public class IPolymorphHelper {

    public static void insert(org.omg.CORBA.Any a, org.briratec.orb.examples.any.IPolymorph t) {
        a.insert_Object(t, type());
    }

    public static org.briratec.orb.examples.any.IPolymorph extract(org.omg.CORBA.Any a) {
        // A mismatched TypeCode is reported as MARSHAL before anything is extracted.
        if (! a.type().equivalent(type())) throw new org.omg.CORBA.MARSHAL();
        try {
            return narrow(a.extract_Object());
        } 
        catch (org.omg.CORBA.BAD_PARAM e) {
            // narrow reports a reference that fails the _is_a check as BAD_PARAM, and extract
            // rethrows it as MARSHAL with the same message.
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc(id(), "IPolymorph");
        }
        return _tc;
    }

    // Fields
    private static final String _id = "IDL:org/briratec/orb/examples/any/IPolymorph:1.0";

    public static String id() {
        return _id;
    }

    // Method to read the type out of a stream
    public static org.briratec.orb.examples.any.IPolymorph read(org.omg.CORBA.portable.InputStream istream) {
        return(org.briratec.orb.examples.any.IPolymorph)istream.read_Object(org.briratec.orb.examples.any._IPolymorphStub.class);
    }

    // Method to write the type to a stream
    public static void write(org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.examples.any.IPolymorph value) {
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl) value);
    }

    public static org.briratec.orb.examples.any.IPolymorph narrow(org.omg.CORBA.Object obj) {
        if (obj == null) return null;
        if (obj instanceof org.briratec.orb.examples.any.IPolymorph) return(org.briratec.orb.examples.any.IPolymorph) obj;

        // The stub shares the original object's delegate, so its calls reach the same target.
        if (obj._is_a(id())) {
            org.briratec.orb.examples.any._IPolymorphStub stub = new org.briratec.orb.examples.any._IPolymorphStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unlike narrow, this makes no _is_a check, so any non-null reference gets wrapped.
     */
    public static org.briratec.orb.examples.any.IPolymorph unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null) return null;
        if (obj instanceof org.briratec.orb.examples.any.IPolymorph) return(org.briratec.orb.examples.any.IPolymorph) obj;

        org.briratec.orb.examples.any._IPolymorphStub stub = new org.briratec.orb.examples.any._IPolymorphStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;

    }
}
