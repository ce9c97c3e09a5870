/*
 * Servant that forwards div to a separate SampleOperations object, so the implementation need not
 * extend SamplePOA; the delegate can be swapped later.
 */
package org.briratec.orb.examples.dsi.poa;

public class SamplePOATie
    extends SamplePOA
{

    private SampleOperations _tie;
    private org.omg.PortableServer.POA _poa;

    public SamplePOATie(SampleOperations tieObject)
    {
        _tie = tieObject;
    }

    public SamplePOATie(SampleOperations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    public SampleOperations _delegate()
    {
        return _tie;
    }

    public void _delegate(SampleOperations delegate_)
    {
        _tie = delegate_;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // Uses the POA given at construction, and the inherited default when none was supplied.
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    public float div(float nb1, float nb2) throws DivByZero
    {
        return _tie.div(nb1, nb2);
    }

}
