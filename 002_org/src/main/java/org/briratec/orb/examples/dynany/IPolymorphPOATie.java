package org.briratec.orb.examples.dynany;

/**
 * Interface definition: IPolymorph.
 * 
 * 
 * Generated from IDL interface "IPolymorph"
 *
 */

public class IPolymorphPOATie extends IPolymorphPOA
{
    //
    // Tied Object
    //
    private IPolymorphOperations _tie;

    //
    // Poa for ties
    //
    private org.omg.PortableServer.POA _poa;

    /**
     * Constructor
     * @param tieObject the tie delegate
     */
    public IPolymorphPOATie(IPolymorphOperations tieObject)
    {
        // No POA is given here, so _default_POA falls back to the inherited servant default.
        _tie = tieObject;
    }

    /**
     * Constructor
     * @param tieObject the tie delegate
     * @param poa the POA to return
     */
    public IPolymorphPOATie(IPolymorphOperations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    /**
     * Return the tie delegate.
     * @return the delegate servant
     */
    public IPolymorphOperations _delegate()
    {
        return _tie;
    }

    /**
     * Set or change the delegate.
     * @param delegate_ the new delegate servant
     */
    public void _delegate (IPolymorphOperations delegate_)
    {
        // Later calls to pass go to the new delegate. A null delegate makes pass raise
        // NullPointerException.
        _tie = delegate_;
    }

    /**
     * Return the POA
     * @return the POA
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA supplied to the constructor takes precedence over the inherited default.
        if (_poa != null)
        {
            return _poa;
        }
        return super._default_POA();
    }

    /**
     * pass implementation
     * @param value  in org.omg.CORBA.Any value
     * @exception UnknownType exception set
     */
    public void pass(final org.omg.CORBA.Any value)
        throws UnknownType
    {
        // The call is forwarded unchanged. An UnknownType from the delegate reaches _invoke_pass,
        // which sends it as an exception reply.
        _tie.pass(value);
    }

}
