package greybox.edem.server.yancees.plugin.protocol.tuplespace;

import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITSTriggerListener;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.TSException;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.plugin.RemoteAbstractProtocolPlugin;

import greybox.edem.server.yancees.service.edemtuplespace.TupleSpaceService;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * This class implements the RemoteTupleSpaceProtocolPluginInterface.  As with all
 * protocol plugin implementations, users should never instantiate this class
 * directly.  Instead, it should be created using the appropriate
 * ProtocolPluginFactoryInterface subclass.
 * 
 * */
public class RemoteTupleSpaceProtocolPluginImplementation extends RemoteAbstractProtocolPlugin implements RemoteTupleSpaceProtocolPluginInterface{
	

	private static final long serialVersionUID = 1L;
	private TupleSpaceService tspace;
	/**
	 * One mediator per remote listener, so every trigger a listener adds shares one
	 * ITSTriggerListener in the tuple space. removeAllTriggers relies on getting that same
	 * instance back.
	 */
	private HashMap<RemoteITSTriggerListener, TriggerMediator> mediatorsMap = new HashMap<RemoteITSTriggerListener, TriggerMediator>();
	
	/**
	 * The RemoteTupleSpaceProtocolPluginImplementation requires a SubscriberInterface to
	 * send back ITSTrigger updates.  This throws a RemoteException because the
	 * implementation of this interface will be accessed remotely, and when the
	 * tuple space service cannot be found.
	 */
	public RemoteTupleSpaceProtocolPluginImplementation(SubscriberInterface si) throws RemoteException {
		// Throws RemoteException if the tuple space service is not registered, so a constructed
		// plugin always has a non-null tspace.
		super(si);
		ArchitectureManager archMan = ArchitectureManager.getInstance();
		tspace = (TupleSpaceService) archMan.getServiceManager().getServiceByName(TupleSpaceService.SERVICE_NAME);
		if (tspace == null){
			System.err.println("RemoteTupleSpaceProtocolPluginImplementation: could not find " + TupleSpaceService.SERVICE_NAME + " service");
			throw new RemoteException("RemoteTupleSpaceProtocolPluginImplementation: could not find " + TupleSpaceService.SERVICE_NAME + " service");
		}
		
	
	}
	
	public synchronized void addTrigger(RemoteITSTriggerListener si, ITSTrigger trigger) throws TSException, RemoteException{
		TriggerMediator mediator;
		if (mediatorsMap.containsKey(si)){ //get previously associated mediator
			mediator = mediatorsMap.get(si);
		}
		else { // create and associate new mediator
			mediator = new TriggerMediator(si);
			mediatorsMap.put(si, mediator);
		}
		tspace.addTrigger(mediator,trigger);
		// Counted only after tspace.addTrigger returns, so a trigger that fails to register is not
		// counted.
		mediator.incTriggerCount();
	}
	
	public int getInt(String name) throws TSException, RemoteException {
		return tspace.getInt(name);
	}

	public String getString(String name) throws TSException,RemoteException {
		return tspace.getString(name);
	}

	public synchronized void removeAllTriggers(RemoteITSTriggerListener si)
			throws TSException,RemoteException {
		TriggerMediator mediator;
		if (mediatorsMap.containsKey(si)){ //get previously associated mediator
			mediator = mediatorsMap.get(si);
		}
		else { // create new mediator
			mediator = new TriggerMediator(si);
		}
		tspace.removeAllTriggers(mediator);
		// All of this listener's triggers are gone, so its mediator is dropped whatever its count
		// was.
		mediatorsMap.remove(si);
	}

	public synchronized void removeTrigger(RemoteITSTriggerListener si, ITSTrigger trigger)
			throws TSException,RemoteException {
		TriggerMediator mediator;
		if (mediatorsMap.containsKey(si)){ //get previously associated mediator
			mediator = mediatorsMap.get(si);
		}
		else { // create new mediator
			mediator = new TriggerMediator(si);
		}
		tspace.removeTrigger(mediator,trigger);
		mediator.decTriggerCount();
		// The mediator stays mapped while the listener still has triggers. The last removal drops
		// it, so a later addTrigger starts a fresh one at zero.
		if (mediator.getTriggerCount()==0){
			mediatorsMap.remove(si);
		}
	}

	public void removeTuple(String name) throws RemoteException {
		tspace.removeTuple(name);
	}

	public void setTuple(String name, String value) throws RemoteException {
		tspace.setTuple(name,value);
	}

	public void setTuple(String name, int value) throws RemoteException {
		tspace.setTuple(name,value);
	}
	
	/**
	 * Forwards local trigger notifications to a remote listener.
	 */
	public class TriggerMediator implements ITSTriggerListener{
		
		RemoteITSTriggerListener myListener;
		int triggerCount = 0;
		
		public TriggerMediator(RemoteITSTriggerListener listener){
			myListener = listener;
		}
		
		public void incTriggerCount(){
			triggerCount++;
		}
		
		public void decTriggerCount(){
			triggerCount--;
		}
		
		public int getTriggerCount(){
			return triggerCount;
		}

		public void conditionMatch(ITSTrigger condition, ITupleRecord updatedTuple) {
			try {
				myListener.conditionMatch(condition, updatedTuple);
			} catch (RemoteException e) {
				// A failing remote listener is only logged, so the error does not reach the tuple
				// space code that raised the notification.
				e.printStackTrace();
			}
		}	
	}
	
}
