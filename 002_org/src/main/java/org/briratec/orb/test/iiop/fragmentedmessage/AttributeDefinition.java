/*
 * Describes one attribute: its name, its AttributeType, extra data in an Any, constraint pairs, an
 * ObjectId, an ItemStatus and a counter.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

/**
 * struct AttributeDefinition { ValueString name; AttributeType type; any moreInfo;
 * AttributeConstraints uiDefinition; ObjectId id; ItemStatus status; long tsCounter; };
 */
public final class AttributeDefinition
    implements org.omg.CORBA.portable.IDLEntity
{
    public String name;
    public AttributeType type;
    public org.omg.CORBA.Any moreInfo;
    /**
     * Null after the no-argument constructor, like every reference field here; tsCounter starts at
     * 0.
     */
    public AttributeConstraint[] uiDefinition;
    public ObjectId id;
    public ItemStatus status;
    public int tsCounter;

    public AttributeDefinition()
    {
    }

    /**
     * Stores each argument as given, the arrays and the Any included, without copying.
     */
    public AttributeDefinition(String name, AttributeType type, org.omg.CORBA.Any moreInfo,
                               AttributeConstraint[] uiDefinition, ObjectId id, ItemStatus status,
                               int tsCounter)
    {
        this.name = name;
        this.type = type;
        this.moreInfo = moreInfo;
        this.uiDefinition = uiDefinition;
        this.id = id;
        this.status = status;
        this.tsCounter = tsCounter;
    }
}
