/*
 * Streamable wrapper around one DSITarget reference, for places where CORBA needs a mutable
 * container such as out parameters or Any values; reading, writing and the TypeCode all go through
 * DSITargetHelper.
 */
package org.briratec.orb.test.dynamic;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DSITargetHolder
    implements Streamable
{
    public DSITarget value;

    public DSITargetHolder()
    {
    }

    public DSITargetHolder (DSITarget initial)
    {
        value = initial;
    }

    public void _read(InputStream istream)
    {
        value = DSITargetHelper.read(istream);
    }

    public void _write(OutputStream ostream)
    {
        DSITargetHelper.write(ostream, value);
    }

    public TypeCode _type()
    {
        return DSITargetHelper.type();
    }
}
