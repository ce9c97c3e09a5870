/*
 * Static helpers convert IRObjectHome references to and from a CORBA Any and check their runtime
 * type. insert and extract both tag the Any with the TypeCode from type(), which is built from
 * id() on first use and then cached in _tc. extract relies on narrow for the cast, while read and
 * write throw MARSHAL.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The Home can be used for mapping of maniplation methods such as find_by_id.
 */
public class IRObjectHomeHelper {
    public static void insert(Any a, IRObjectHome that) {
        a.insert_Object(that, type());
    }

    public static IRObjectHome extract(Any a) {
        // Rejects any Any whose TypeCode is not equivalent to this home's before anything is
        // extracted.
        if (!a.type().equivalent(type())) {
           throw new MARSHAL();
        }
        try {
            return narrow(a.extract_Object());
        }
        catch (BAD_PARAM ex) {
            // Reports a non-home object as MARSHAL, carrying the BAD_PARAM message.
            throw new MARSHAL(ex.getMessage());
        }
    }

    private static TypeCode _tc = null;

    public static TypeCode type() {
        if (_tc == null) {
            ORB orb = ORB.init();
           _tc = orb.create_interface_tc(id(), "IRObjectHome");
        }
        return _tc;
    }

    public static String id() {
        return _id;
    }

    private static final String _id = "PSDL:briratec.org/ir/persistence/IRObjectHome:1.0";

    public static IRObjectHome read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, IRObjectHome value) {
        throw new MARSHAL();
    }

    /**
     * Returns null for null, casts an object that already implements IRObjectHome, and throws
     * BAD_PARAM for anything else.
     */
    public static IRObjectHome narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof IRObjectHome)
            return (IRObjectHome)obj;

        throw new BAD_PARAM();
    }

    public static IRObjectHome unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof IRObjectHome)
            return (IRObjectHome)obj;

        throw new BAD_PARAM();
    }
}
