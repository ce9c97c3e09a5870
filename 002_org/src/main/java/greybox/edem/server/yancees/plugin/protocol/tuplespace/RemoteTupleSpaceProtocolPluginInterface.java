/*
 * Remote operations on the tuple space: write a named tuple as a string or an int, read it back by
 * type, remove it, and attach triggers whose remote listener is called back through conditionMatch
 * when a trigger is satisfied.
 */
package greybox.edem.server.yancees.plugin.protocol.tuplespace;

import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.TSException;

import edu.uci.isr.yancees.server.rmi.RemoteProtocolPluginInterface;

import java.rmi.RemoteException;

public interface RemoteTupleSpaceProtocolPluginInterface extends RemoteProtocolPluginInterface {
	
	public void setTuple(String name, String value) throws RemoteException;
	public void setTuple(String name, int value) throws RemoteException;
	
	public int getInt(String name) throws TSException,RemoteException;
	public String getString(String name) throws TSException,RemoteException;

	
	public void removeTuple(String name) throws RemoteException;
	
	public void addTrigger(RemoteITSTriggerListener listener, ITSTrigger trigger) throws TSException,RemoteException;
	/**
	 * Drops every trigger registered for the listener in one call, where removeTrigger takes away
	 * a single one.
	 */
	public void removeAllTriggers(RemoteITSTriggerListener listener) throws TSException,RemoteException;
	public void removeTrigger(RemoteITSTriggerListener listener, ITSTrigger trigger) throws TSException,RemoteException;
}
