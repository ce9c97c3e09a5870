package org.briratec.orb.test.iiop.fragmentedmessage;

/**
 * The fragmented message test interface.
 */
public interface AttributeManager
    extends AttributeManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
