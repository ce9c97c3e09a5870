/*
 * Holds a StateTarget reference for out and inout parameters, delegating its stream reading,
 * writing and TypeCode to StateTargetHelper.
 */
package org.briratec.orb.test.iiop.state;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StateTargetHolder implements Streamable
{
    public StateTarget value;

    public StateTargetHolder()
    {
    }

    public StateTargetHolder(StateTarget initial)
    {
        // Stores the reference as given, without narrowing or checking it.
        value = initial;
    }

    public void _read(InputStream istream)
    {
        value = StateTargetHelper.read(istream);
    }

    public void _write(OutputStream ostream)
    {
        StateTargetHelper.write(ostream, value);
    }

    public TypeCode _type()
    {
        return StateTargetHelper.type();
    }

}
