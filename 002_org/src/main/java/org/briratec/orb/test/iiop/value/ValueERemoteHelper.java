/*
 * Builds and caches the interface TypeCode for ValueERemote on the first call to type(), using the
 * same repository id that id() returns, and reads and writes ValueERemote object references.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Static marshalling helpers for ValueERemote object references.
 */
public class ValueERemoteHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
            _tc = ORB.init().create_interface_tc(id(), "ValueERemote");
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/value/ValueERemote:1.0";
    }

    public static ValueERemote read(InputStream istream)
    {
        // Passing the stub class makes the ORB return the incoming reference as a
        // _ValueERemoteStub rather than as a generic object reference.
        return (ValueERemote) istream.read_Object(_ValueERemoteStub.class);
    }

    public static void write(OutputStream ostream, ValueERemote value)
    {
        ostream.write_Object(value);
    }
}
