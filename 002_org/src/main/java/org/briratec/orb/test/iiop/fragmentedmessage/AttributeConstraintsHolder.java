/*
 * Carries an AttributeConstraint array as a Streamable for use inside an Any. Reading, writing and
 * the TypeCode all delegate to AttributeConstraintsHelper. The no-argument constructor leaves
 * value null until _read assigns a newly decoded array.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

/** 
 * Streamable helper class for : AttributeConstraints
 */
public final class AttributeConstraintsHolder implements org.omg.CORBA.portable.Streamable
{
    public AttributeConstraint[] value;
    
    public AttributeConstraintsHolder()
    {
    }
    
    public AttributeConstraintsHolder( AttributeConstraint[] initial )
    {
        value = initial;
    }
    
    public void _read( org.omg.CORBA.portable.InputStream _in )
    {
        value = AttributeConstraintsHelper.read( _in );
    }
    
    public void _write( org.omg.CORBA.portable.OutputStream _out )
    {
        AttributeConstraintsHelper.write( _out, value );
    }
    
    public org.omg.CORBA.TypeCode _type()
    {
        return AttributeConstraintsHelper.type();
    }
    
}
