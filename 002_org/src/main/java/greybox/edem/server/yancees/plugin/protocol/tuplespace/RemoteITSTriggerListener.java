package greybox.edem.server.yancees.plugin.protocol.tuplespace;

import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITupleRecord;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Called across RMI, so the trigger and tuple arguments are marshalled and must be serializable.
 */
public interface RemoteITSTriggerListener extends Remote {

	/**
	 * This method is invoked when the ITSTrigger is satisfied.
	 */
	public void conditionMatch(ITSTrigger condition, ITupleRecord updatedTuple) throws RemoteException;

}
