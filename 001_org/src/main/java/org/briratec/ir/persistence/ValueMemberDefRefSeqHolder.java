/*
 * Holds an array of ValueMemberDefRef in a public field, following the CORBA holder pattern.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public class ValueMemberDefRefSeqHolder
    implements Streamable
{
    public ValueMemberDefRef[] value;
    
    public ValueMemberDefRefSeqHolder()
    {
    }

    public ValueMemberDefRefSeqHolder( final ValueMemberDefRef[] value )
    {
        // Stores the caller's array itself rather than a copy, so later changes to its elements
        // show through value.
        this.value = value;
    }
 
    /**
     * All three Streamable methods throw NO_IMPLEMENT, so this holder cannot pass through a CORBA
     * stream.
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
