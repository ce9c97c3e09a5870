/*
 * Converts ModuleDefHome references to and from a CORBA Any and narrows plain object references.
 * insert and extract share the TypeCode from type(), which asks the default ORB for an interface
 * TypeCode named by id() and keeps it in _tc for later calls. extract hands the cast to narrow.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ModuleDefHomeHelper {
    public static void insert(Any a, ModuleDefHome that) {
        a.insert_Object(that, type());
    }

    public static ModuleDefHome extract(Any a) {
        if (!a.type().equivalent(type())) {
            throw new MARSHAL();
        }
        try {
            return narrow(a.extract_Object());
        }
        catch(BAD_PARAM ex) {
            // The BAD_PARAM from narrow is rethrown as MARSHAL with the same message, so callers
            // of extract see one exception type for bad input.
            throw new MARSHAL(ex.getMessage());
        }
    }

    private static TypeCode _tc = null;
    public static TypeCode type() {
        if (_tc == null)  {
            ORB orb = ORB.init();
           _tc = orb.create_interface_tc(id(), "ModuleDefHome");
        }
        return _tc;
    }

    public static String id() {
        return _id;
    }

    private static final String _id = "PSDL:briratec.org/ir/persistence/ModuleDefHome:1.0";

    public static ModuleDefHome read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, ModuleDefHome value) {
        throw new MARSHAL();
    }

    public static ModuleDefHome narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof ModuleDefHome)
            return (ModuleDefHome)obj;

        throw new BAD_PARAM();
    }

    /**
     * Behaves exactly like narrow: null yields null, and an object that is not a ModuleDefHome
     * throws BAD_PARAM.
     */
    public static ModuleDefHome unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof ModuleDefHome)
            return (ModuleDefHome)obj;

        throw new BAD_PARAM();
    }
}
