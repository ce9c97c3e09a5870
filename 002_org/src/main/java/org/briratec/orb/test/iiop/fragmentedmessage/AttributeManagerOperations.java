package org.briratec.orb.test.iiop.fragmentedmessage;

/**
 * The operations of AttributeManager, whose replies are large enough to be sent in fragments.
 */
public interface AttributeManagerOperations
{
    AttributeDefinition[] getAttributeDefinitions();
    int getNumberOfAttributeDefintions();
}
