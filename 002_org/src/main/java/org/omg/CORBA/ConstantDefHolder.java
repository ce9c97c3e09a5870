/*
 * Carries a ConstantDef for out and inout parameters. Its Streamable methods read, write and
 * describe the held reference by delegating to ConstantDefHelper.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConstantDefHolder
    implements Streamable
{
    // instance variables

    public ConstantDef value;

    // constructors

    public ConstantDefHolder()
    {
    }

    public ConstantDefHolder( ConstantDef initial )
    {
        value = initial;
    }

    // Streamable methods

	public void _read( InputStream istream )
    {
        // Replaces any previously held reference with the one read from the stream.
        value = ConstantDefHelper.read( istream );
    }

	public void _write( OutputStream ostream )
    {
        ConstantDefHelper.write( ostream, value );
    }

	public TypeCode _type()
    {
        return ConstantDefHelper.type();
    }
}
