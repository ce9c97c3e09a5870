/*
 * Serves a ValueExchange implementation that does not extend the servant base. It forwards both
 * operations to a delegate held in _tie, optionally with a fixed POA.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/inheritance/ValueExchange.
 */
public class ValueExchangePOATie extends org.briratec.orb.examples.obv.inheritance.ValueExchangePOA
{
    private org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations _tie;
    private org.omg.PortableServer.POA _poa;
    public ValueExchangePOATie( org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations tieObject )
    {
        // Without a POA, _poa stays null and _default_POA falls back to the inherited default.
        _tie = tieObject;
    }

    public ValueExchangePOATie( org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations tieObject, org.omg.PortableServer.POA poa )
    {
        _tie = tieObject;
        _poa = poa;
    }

    public org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations _delegate()
    {
        return _tie;
    }

    public void _delegate( org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations delegate_ )
    {
        // Replacing the delegate changes where later calls go; with a null delegate the forwarding
        // methods throw NullPointerException.
        _tie = delegate_;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        if(_poa != null)
            return _poa;
        return super._default_POA();
    }

    public void sendValueBase( org.briratec.orb.examples.obv.inheritance.AValueBase value )
    {
        _tie.sendValueBase(value);
    }

    public void sendSubValue( org.briratec.orb.examples.obv.inheritance.ASubValue value )
    {
        _tie.sendSubValue(value);
    }

}
