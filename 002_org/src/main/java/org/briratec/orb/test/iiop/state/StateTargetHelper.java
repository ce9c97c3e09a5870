/*
 * Converts between StateTarget object references and CORBA containers: insert and extract go
 * through an Any, read and write go through portable streams, and narrow checks a generic
 * reference with _is_a before wrapping its delegate in a _StateTargetStub. The skeleton and the
 * stub both use read and write here to marshal the StateTarget argument of call_ping and
 * call_sleep.
 */
package org.briratec.orb.test.iiop.state;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class StateTargetHelper
{
    public StateTargetHelper()
    {
    }

    public static void insert(Any a, StateTarget t)
    {
        a.insert_Object(t, type());
    }

    public static StateTarget extract(Any a)
    {
        // Rejects an Any whose TypeCode is not equivalent to this interface's, so extract_Object
        // is only reached for matching content.
        if (!a.type().equivalent(type()))
            throw new MARSHAL();
        try
        {
            return narrow(a.extract_Object());
        }
        catch(BAD_PARAM e)
        {
            throw new MARSHAL(e.getMessage());
        }
    }

    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init();
            _tc = orb.create_interface_tc(id(), "StateTarget");
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:briratec.org/orb/test/iiop/state/StateTarget:1.0";

    public static StateTarget read(InputStream istream)
    {
        // Passing the stub class lets the stream construct a _StateTargetStub for the incoming
        // reference, which the cast then relies on.
        return(StateTarget)istream.read_Object(_StateTargetStub.class);
    }

    public static void write(OutputStream ostream, StateTarget value)
    {
        ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
    }

    public static StateTarget narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof StateTarget)
            return (StateTarget)obj;
        if (obj._is_a(id()))
        {
            _StateTargetStub stub = new _StateTargetStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }

    public static StateTarget unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof StateTarget)
            return (StateTarget)obj;
        _StateTargetStub stub = new _StateTargetStub();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    }

}
