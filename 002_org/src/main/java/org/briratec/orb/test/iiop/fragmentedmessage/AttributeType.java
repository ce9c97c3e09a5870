/*
 * Describes an attribute type by name, AttributeEnum kind, constraint pairs, ObjectId and counter.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

/**
 * struct AttributeType { ValueString name; AttributeEnum type; AttributeConstraints constraints;
 * ObjectId id; long tsCounter; };
 */
public final class AttributeType
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Every reference field is null after the no-argument constructor and tsCounter is 0; the
     * five-argument constructor stores its arguments as given.
     */
    public String name;
    public AttributeEnum type;
    public AttributeConstraint[] constraints;
    public ObjectId id;
    public int tsCounter;

    public AttributeType()
    {
    }

    public AttributeType(String name, AttributeEnum type, AttributeConstraint[] constraints,
                         ObjectId id, int tsCounter)
    {
        this.name = name;
        this.type = type;
        this.constraints = constraints;
        this.id = id;
        this.tsCounter = tsCounter;
    }
}
