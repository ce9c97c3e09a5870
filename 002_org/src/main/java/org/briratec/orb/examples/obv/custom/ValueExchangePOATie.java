package org.briratec.orb.examples.obv.custom;

/**
 * skeletal implementation for ValueExchange interface.
 */
public class ValueExchangePOATie
    extends ValueExchangePOA
{
    /**
     * tie object.
     */
    private ValueExchangeOperations _tie;

    /**
     * poa.
     */
    private org.omg.PortableServer.POA _poa;

    /**
     * Constructor.
     * @param tieObject the object operations are delegated to
     */
    public ValueExchangePOATie(final ValueExchangeOperations tieObject)
    {
        // The POA stays null, so _default_POA falls back to the inherited default.
        _tie = tieObject;
    }

    /**
     * Constructor.
     * @param tieObject the object operations are delegated to
     * @param poa the default POA
     */
    public ValueExchangePOATie(final ValueExchangeOperations tieObject, final org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    /**
     * @return tie delegate.
     */
    public ValueExchangeOperations _delegate()
    {
        return _tie;
    }

    /**
     * @param delegate_ the new tie delegate
     */
    public void _delegate(final ValueExchangeOperations delegate_)
    {
        // Later calls go to the new delegate; a null delegate makes sendValueExample throw
        // NullPointerException.
        _tie = delegate_;
    }

    /**
     * @return default poa.
     */
    @Override
    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA given at construction takes precedence over the inherited default.
        if (_poa != null)
        {
            return _poa;
        }
        return super._default_POA();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendValueExample(final ValueExample value)
    {
        // All work is forwarded to the tie object.
        _tie.sendValueExample(value);
    }
}
