/*
 * Tie servant that forwards create_account to a separate IBankOperations object, so an
 * implementation can serve IBank without extending IBankPOA.
 */
package org.briratec.orb.examples.obv.valuetype;

public class IBankPOATie extends IBankPOA
{
    private IBankOperations _tie;
    private org.omg.PortableServer.POA _poa;


    public IBankPOATie(IBankOperations tieObject)
    {
        _tie = tieObject;
    }
    public IBankPOATie(IBankOperations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }
    public IBankOperations _delegate() { return _tie; }
    /**
     * Replaces the forwarding target; later calls go to the new object.
     */
    public void _delegate(IBankOperations delegate_) { _tie = delegate_; }
    public org.omg.PortableServer.POA _default_POA()
    {
        // Uses the POA given to the two-argument constructor when there is one, and otherwise
        // falls back to the servant's default.
        if(_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }
    public Account create_account(String owner, String address, float initial_balance)
    {
        return _tie.create_account(owner,address,initial_balance);
    }

}
