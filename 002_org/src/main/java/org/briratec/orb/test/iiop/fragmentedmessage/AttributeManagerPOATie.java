package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.PortableServer.POA;

/**
 * Tie class : AttributeManager
 * 
 */
public class AttributeManagerPOATie
    extends AttributeManagerPOA
{
    /**
     * Every operation forwards to this delegate. While it is null, those calls throw
     * NullPointerException.
     */
    private AttributeManagerOperations _tie = null;
    /**
     * When this is null, _default_POA falls back to the inherited Servant default.
     */
    private POA _poa = null;

    /**
     * Constructor with delegator
     * @param tieObject the delegator
     */
    public AttributeManagerPOATie(AttributeManagerOperations tieObject)
    {
        _tie = tieObject;
    }

    /**
     * Constructor with delegator and POA
     * @param tieObject the delegator
     * @param poa the POA
     */
    public AttributeManagerPOATie(AttributeManagerOperations tieObject, POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    /**
     * Return the delegator of management to the caller
     * @return the delegator
     */
    public AttributeManagerOperations _delegate()
    {
        return _tie;
    }

    /**
     * Define the new delegator for this servant
     * @param delegate_ the delegator
     */
    public void _delegate(AttributeManagerOperations delegate_)
    {
        // The new delegate applies to every later call on this servant.
        _tie = delegate_;
    }

    /**
     * Return the POA for this servant
     * @return the POA
     */
    public POA _default_POA()
    {
        // A POA supplied at construction takes precedence over the inherited default.
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    /**
     * <code>AttributeDefinitions</code> getAttributeDefinitions();
     */
    public AttributeDefinition[] getAttributeDefinitions()
    {
        return _tie.getAttributeDefinitions();
    }

    /**
     * <code>int</code> getNumberOfAttributeDefintions();
     */
    public int getNumberOfAttributeDefintions()
    {
        return _tie.getNumberOfAttributeDefintions();
    }

}
