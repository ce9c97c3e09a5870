/*
 * Wraps one AttributeDefinition as a Streamable so that it can sit inside an Any. _read, _write
 * and _type all delegate to AttributeDefinitionHelper. value stays null after the no-argument
 * constructor until _read or an assignment sets it.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

/** 
 * Streamable helper class for : AttributeDefinition
 */
public final class AttributeDefinitionHolder implements org.omg.CORBA.portable.Streamable
{
    public AttributeDefinition value;
    
    public AttributeDefinitionHolder()
    {
    }
    
    public AttributeDefinitionHolder( AttributeDefinition initial )
    {
        value = initial;
    }
    
    public void _read( org.omg.CORBA.portable.InputStream _in )
    {
        value = AttributeDefinitionHelper.read( _in );
    }
    
    public void _write( org.omg.CORBA.portable.OutputStream _out )
    {
        AttributeDefinitionHelper.write( _out, value );
    }
    
    public org.omg.CORBA.TypeCode _type()
    {
        return AttributeDefinitionHelper.type();
    }
    
}
