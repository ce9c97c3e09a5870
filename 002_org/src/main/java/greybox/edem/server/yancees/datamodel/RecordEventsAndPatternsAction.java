package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IEventDataLog;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IRecordEventsAction;

/**
 * This is the simplest possible implementation of an Action: when the conditions
 * start are activated, it starts the action log and when the end condition is met
 * the action stops registering the events.
 */
public class RecordEventsAndPatternsAction extends AbstractAction implements IRecordEventsAction {

	private static final long serialVersionUID = 1L;
	private final String NAME = "record";
	/**
	 * Each action owns its own event log of EVENT_DATA type.
	 */
	EventDataLog eventLog = new EventDataLog(IEventDataLog.DATA_TYPE.EVENT_DATA); 
	
	public RecordEventsAndPatternsAction(IGuard bGuard, IGuard eGuard) {
		super(bGuard, eGuard);
		/** TODO 
		 * Implement the case when there is no end condition (null)
		 * for now end condition is always needed */
	}

	/**
	 * Output the content of the action
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ACTION: "+NAME);
		// Both guards must be non-null here.
		sb.append(" BEGIN GUARD: " + this.getBeginGuard().toString());
		sb.append(" END GUARD: " + this.getEndGuard().toString());
		return sb.toString();
	}
	
	public IEdemEvent[] getAggregate() {
		// Events are returned in key order, not in logging order.
		return eventLog.getEventValues();
	}

	public int getCounter() {
		// Counts distinct keys, so logging again under an existing key leaves the count unchanged.
		return eventLog.getEventKeys().length;
	}
	
	public String getName(){
		return NAME;
	}

	
	public void impromptuEventOccurred(INotification eobj,
			IEdemEventSource source) {
		
	}

	
	public String getEventSourceId() {
		return null;
	}

	
	public void unsubscribe(IEdemEventListener listener)
			throws EdemNSException {
		
	}

	
	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		
	}
	
}
