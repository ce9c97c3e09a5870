/*
 * Carries one AttributeConstraint as a Streamable so that the helper's insert can place it in an
 * Any. _read, _write and _type all delegate to AttributeConstraintHelper. The no-argument
 * constructor leaves value null until _read fills it.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

/** 
 * Streamable helper class for : AttributeConstraint
 */
public final class AttributeConstraintHolder implements org.omg.CORBA.portable.Streamable
{
    public AttributeConstraint value;
    
    public AttributeConstraintHolder()
    {
    }
    
    public AttributeConstraintHolder( AttributeConstraint initial )
    {
        value = initial;
    }
    
    public void _read( org.omg.CORBA.portable.InputStream _in )
    {
        value = AttributeConstraintHelper.read( _in );
    }
    
    public void _write( org.omg.CORBA.portable.OutputStream _out )
    {
        AttributeConstraintHelper.write( _out, value );
    }
    
    public org.omg.CORBA.TypeCode _type()
    {
        return AttributeConstraintHelper.type();
    }
    
}
