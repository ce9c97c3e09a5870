/*
 * Marshals DSITarget's memberless DivideByZero: write sends only its repository id, read checks
 * that id back, type builds the exception TypeCode once, and insert uses write to put an exception
 * into an Any.
 */
package org.briratec.orb.test.dynamic.DSITargetPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the memberless exception DSITarget::DivideByZero: on the wire, its repository id alone.
 */
public class DivideByZeroHelper
{
    private static TypeCode _tc = null;

    public static void insert(Any a, DivideByZero t)
    {
        // The value is first written to a stream made by the Any, then read_value loads that
        // stream into the Any under the exception TypeCode, so the Any holds exactly what write
        // produced.
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, t);
        a.read_value(out.create_input_stream(), type());
    }

    public static TypeCode type()
    {
        if (_tc == null)
            _tc = ORB.init().create_exception_tc(id(), "DivideByZero", new StructMember[0]);
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/dynamic/DSITarget/DivideByZero:1.0";
    }

    public static DivideByZero read(InputStream istream)
    {
        // A mismatched id raises MARSHAL rather than returning an exception of the wrong type.
        if (!istream.read_string().equals(id()))
            throw new MARSHAL();
        return new DivideByZero();
    }

    public static void write(OutputStream ostream, DivideByZero value)
    {
        ostream.write_string(id());
    }
}
