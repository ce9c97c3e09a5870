/*
 * Moves InterfaceDefHome references into and out of a CORBA Any and narrows generic object
 * references to this type. The TypeCode used to tag and check each Any comes from type(), which
 * creates it through the default ORB from id() and caches it in _tc. read and write throw MARSHAL,
 * so stream marshalling is not available through these helpers.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InterfaceDefHomeHelper {
    public static void insert(Any a, InterfaceDefHome that) {
        a.insert_Object(that, type());
    }

    public static InterfaceDefHome extract(Any a) {
        // A TypeCode mismatch fails at once with MARSHAL instead of attempting the cast.
        if (!a.type().equivalent(type())) {
            throw new MARSHAL();
        }
        try {
            return narrow(a.extract_Object());
        }
        catch(BAD_PARAM ex) {
            throw new MARSHAL(ex.getMessage());
        }
    }

    private static TypeCode _tc = null;

    public static TypeCode type() {
        if (_tc == null)  {
            ORB orb = ORB.init();
           _tc = orb.create_interface_tc(id(), "InterfaceDefHome");
        }
        return _tc;
    }

    public static String id() {
        return _id;
    }

    private static final String _id = "PSDL:briratec.org/ir/persistence/InterfaceDefHome:1.0";

    public static InterfaceDefHome read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, InterfaceDefHome value) {
        throw new MARSHAL();
    }

    /**
     * A null reference passes through as null; a non-null object must already implement
     * InterfaceDefHome, or BAD_PARAM is thrown.
     */
    public static InterfaceDefHome narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof InterfaceDefHome)
            return (InterfaceDefHome)obj;

        throw new BAD_PARAM();
    }

    public static InterfaceDefHome unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof InterfaceDefHome)
            return (InterfaceDefHome)obj;

        throw new BAD_PARAM();
    }
}
