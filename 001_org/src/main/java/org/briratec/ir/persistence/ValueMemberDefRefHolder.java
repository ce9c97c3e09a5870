/*
 * Holds one ValueMemberDefRef in a public field that a callee can replace, following the CORBA
 * holder pattern. Unlike the home holder, this class is not final.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public class ValueMemberDefRefHolder
    implements Streamable
{
    /**
     * Null until assigned when the no-argument constructor is used.
     */
    public ValueMemberDefRef value;

    public ValueMemberDefRefHolder()
    {
    }
    
    public ValueMemberDefRefHolder( final ValueMemberDefRef value )
    {
        this.value = value;
    }
    
    /**
     * Each Streamable method throws NO_IMPLEMENT, so the reference cannot be marshalled through
     * this holder.
     */
    public void _read( final org.omg.CORBA.portable.InputStream _in )
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
    
    public void _write( final org.omg.CORBA.portable.OutputStream _out )
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
    
    public TypeCode _type()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
}
