package org.briratec.orb.examples.obv.support.itf;

/**
 * Tie object class for ValueExchange interface.
 *
 */
public class ValueExchangePOATie
    extends ValueExchangePOA
{
    /**
     * Every operation is forwarded to this object, which can be replaced later through _delegate.
     */
    private ValueExchangeOperations _tie;
    private org.omg.PortableServer.POA _poa;

    /**
     * Create a delegate object.
     * @param tieObject a ValueExchangeOperations
     */
    public ValueExchangePOATie(ValueExchangeOperations tieObject)
    {
        _tie = tieObject;
    }

    /**
     * Create a delegate object.
     * @param tieObject a ValueExchangeOperations
     * @param poa a POA that is associated with this object
     */
    public ValueExchangePOATie(ValueExchangeOperations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    /**
     * Get the delegate object.
     * @return a ValueExchangeOperations
     */
    public ValueExchangeOperations _delegate()
    {
        return _tie;
    }

    /**
     * Set the delegate object.
     * @param delegate_ a ValueExchangeOperations
     */
    public void _delegate(ValueExchangeOperations delegate_)
    {
        _tie = delegate_;
    }

    /**
     * Return the default POA that is associated with this object.
     * @return the default POA
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA given to the constructor takes precedence; otherwise the inherited default POA is
        // used.
        if (_poa != null)
        {
              return _poa;
        }
        return super._default_POA();
    }

/////////////////////////////////////////////////////////////////////////
//                             Operations
/////////////////////////////////////////////////////////////////////////

    public Message getValueSupportedInterface()
    {
        // A null delegate makes this fail with NullPointerException.
        return _tie.getValueSupportedInterface();
    }

    public ValueExample getValueExample()
    {
        // The delegate's result is returned unchanged; the POA base then marshals it by value.
        return _tie.getValueExample();
    }


}
