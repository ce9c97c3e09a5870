/*
 * Tie-style servant: instead of a subclass implementing divide, it forwards the call to a separate
 * DSITargetOperations object held in _tie, which _delegate(...) can swap. A POA given to the
 * constructor replaces the base servant's default POA.
 */
package org.briratec.orb.test.dynamic;

/**tie implementation support for DSITarget, see {@link org.briratec.orb.test.dynamic.DSITargetHelper}.*/
public class DSITargetPOATie
	extends DSITargetPOA
{
//
// Tie methods
//

    public DSITargetOperations _delegate() 
    {
        return _tie;
    }

    public void _delegate (DSITargetOperations delegate)
    {
        _tie = delegate;
    }

    private DSITargetOperations _tie;
    /**
     * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
     * the base class.
     */
    private org.omg.PortableServer.POA _poa;

	public DSITargetPOATie (DSITargetOperations tieObject )
	{
		_tie = tieObject;
	}

	public DSITargetPOATie (DSITargetOperations tieObject, org.omg.PortableServer.POA poa )
	{
		_tie = tieObject;
		_poa = poa;
	}

	public org.omg.PortableServer.POA _default_POA ()
	{
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}

    public float divide(float nb1, float nb2)
        throws org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZero
    {
        // Needs a non-null delegate; a DivideByZero thrown by the delegate passes straight through
        // to the reply handling in DSITargetPOA.
        return _tie.divide(nb1, nb2);
    }

}
