/*
 * Helper for the IBank object reference: it wraps references in an Any, marshals them on streams,
 * and narrows generic CORBA objects to IBank. When narrowing, it builds an _IBankStub that shares
 * the original object's delegate. The interface TypeCode is created on the first type() call and
 * cached in _tc.
 */
package org.briratec.orb.examples.obv.valuetype;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0.
 */
public class IBankHelper
{

    /**
     * Insert IBank into an Any
     */
    public static void insert(org.omg.CORBA.Any any, IBank value) {
        any.insert_Object(value, type());
    }

    /**
     * Extract IBank from an Any
     */
    public static IBank extract(org.omg.CORBA.Any any) {
        // A TypeCode mismatch and a BAD_PARAM raised by narrow both reach the caller as MARSHAL.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.MARSHAL();
        }
        try {
            return org.briratec.orb.examples.obv.valuetype.IBankHelper.narrow(any.extract_Object());
        } catch (org.omg.CORBA.BAD_PARAM e) {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static final String _id = "IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0";

    /**
     * Return the IBank TypeCode
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc(id(), "IBank");
        }
        return _tc;
    }

    /**
     * Return the IBank IDL ID
     */
    public static String id() {
        return "IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0";
    }

    /**
     * Read IBank from a marshalled stream
     */
    public static IBank read(org.omg.CORBA.portable.InputStream istream) {
        // Passing the stub class tells the ORB to build an _IBankStub for the incoming reference.
        return(IBank)istream.read_Object(_IBankStub.class);
    }

    /**
     * Write IBank into a marshalled stream
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, IBank value) {
        // The value must be an ObjectImpl, such as a stub or an activated reference, or the cast
        // throws ClassCastException.
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    /**
     * Narrow CORBA::Object to IBank
     */
    public static IBank narrow(org.omg.CORBA.Object obj) {
        // A null reference narrows to null, and an object that already implements IBank is
        // returned unchanged. Any other object is asked through _is_a whether it supports the
        // IBank ID, and BAD_PARAM is thrown if it does not.
        if (obj == null)
            return null;
        if (obj instanceof IBank)
            return (IBank)obj;

        if (obj._is_a(id())) {
            // The new stub takes over the original object's delegate, so both refer to the same
            // target.
            _IBankStub stub = new _IBankStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unchecked Narrow CORBA::Object to IBank
     */
    public static IBank unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof IBank) {
            return (IBank)obj;
        }
        // Unlike narrow, no _is_a check is made: every non-null object gets a stub, so a wrong
        // type shows up only when an operation is invoked.
        _IBankStub stub = new _IBankStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;

    }

};
