/*
 * Pairs a string key with an Any value; both are null until set or passed to the two-argument
 * constructor.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

/**
 * struct AttributeConstraint { ValueString key; any value; };
 */
public final class AttributeConstraint
    implements org.omg.CORBA.portable.IDLEntity
{
    public String key;
    public org.omg.CORBA.Any value;

    public AttributeConstraint()
    {
    }

    public AttributeConstraint(String key, org.omg.CORBA.Any value)
    {
        this.key = key;
        this.value = value;
    }
}
