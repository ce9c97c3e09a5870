/*
 * Inserts NativeDefHome references into a CORBA Any, extracts them back, and narrows generic
 * object references. Each Any is tagged and checked with the TypeCode from type(), built lazily
 * from id() through the default ORB and cached in _tc. read and write throw MARSHAL, so these
 * helpers do not touch streams.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NativeDefHomeHelper
{
    public static void insert(Any a, NativeDefHome that)
    {
        a.insert_Object(that, type());
    }

    public static NativeDefHome extract(Any a)
    {
        // Equivalence, not identity, of the TypeCodes decides whether the Any may hold this home.
        if (!a.type().equivalent(type())) {
            throw new MARSHAL();
        }
        try {
            return narrow(a.extract_Object());
        }
        catch (BAD_PARAM ex) {
            throw new MARSHAL(ex.getMessage());
        }
    }

    private static TypeCode _tc = null;
    public static TypeCode type()
    {
        if (_tc == null)  {
            ORB orb = ORB.init();
           _tc = orb.create_interface_tc(id(), "NativeDefHome");
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    private static final String _id =
        "PSDL:briratec.org/ir/persistence/NativeDefHome:1.0";

    public static NativeDefHome read(InputStream istream)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, NativeDefHome value)
    {
        throw new MARSHAL();
    }

    /**
     * Null maps to null; otherwise the object must be a NativeDefHome instance, or BAD_PARAM is
     * thrown, which extract turns into MARSHAL.
     */
    public static NativeDefHome narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof NativeDefHome)
            return (NativeDefHome)obj;

        throw new BAD_PARAM();
    }

    public static NativeDefHome unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof NativeDefHome)
            return (NativeDefHome)obj;

        throw new BAD_PARAM();
    }
}
