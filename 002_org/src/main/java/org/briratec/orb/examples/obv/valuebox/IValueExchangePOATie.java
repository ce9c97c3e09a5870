/*
 * Delegation-based servant: IValueExchangePOA dispatches incoming requests to this class, which
 * forwards each IDL operation to a separate IValueExchangeOperations object. That lets an
 * implementation avoid extending the skeleton. An optional POA can be fixed at construction.
 */
package org.briratec.orb.examples.obv.valuebox;

import org.omg.PortableServer.POA;

/**
 *	Generated from IDL interface "IValueExchange"
 */

public class IValueExchangePOATie
	extends IValueExchangePOA
{
	/**
	 * Target of every forwarded call; it can be swapped at run time through _delegate(...).
	 */
	private IValueExchangeOperations tie;
	private POA poa;

	public IValueExchangePOATie (IValueExchangeOperations tieObject) {
		this.tie = tieObject;
	}

	public IValueExchangePOATie (IValueExchangeOperations tieObject, POA poa) {
		this.tie = tieObject;
		this.poa = poa;
	}

	public IValueExchangeOperations _delegate() {
		return tie;
	}

	public void _delegate (IValueExchangeOperations tie) {
		this.tie = tie;
	}

	public POA _default_POA() {
		// Uses the POA given at construction when there is one; otherwise it falls back to the
		// servant's inherited default.
		if (poa != null){
			return poa;
		} else {
			return super._default_POA();
		}
	}

	//
	// IDL operations
	//
	public void sendLongBox(LongBox box)
	{
		tie.sendLongBox(box);
	}

	public void sendLongSeqBox(int[] box)
	{
		tie.sendLongSeqBox(box);
	}

}
