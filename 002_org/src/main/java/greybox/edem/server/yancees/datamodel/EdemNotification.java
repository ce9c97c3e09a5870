/*
 * One notification class that serves as filter, pattern, action or state notification, chosen by
 * the constructor used. Each constructor fills only the fields for its kind and records the kind
 * in type, so getters for the other kinds return null. Callers should check getNotificationType
 * before reading the content.
 */
package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.IActionNotification;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventDataLog;
import blackbox.edem.API.IFilterNotification;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPatternNotification;
import blackbox.edem.API.IStateDataLog;
import blackbox.edem.API.IStateNotification;
import blackbox.edem.kernel.tuplespace.ITupleRecord;

import java.io.Serializable;
import java.util.Arrays;

public class EdemNotification implements IFilterNotification,
		IPatternNotification, IActionNotification, IStateNotification, Serializable{

	/**
	 * Serial version ID
	 */
	private static final long serialVersionUID = 1L;
	private INotification.NOTIFICATION_TYPE type;
	private IEdemEvent event = null;
	private IEdemEvent[] pattern = null;
	private IEventDataLog eventLog = null;
	private IStateDataLog stateLog = null;
	/**
	 * Only the ITupleRecord constructor sets this field; it stays null for every other kind.
	 */
	private ITupleRecord stateRecord = null;

	
	public EdemNotification(IEdemEvent event){
		this.event = event;
		this.type = INotification.NOTIFICATION_TYPE.FILTER;
	}
	
	public EdemNotification(IEdemEvent[] pattern){
		this.pattern = pattern;
		this.type = INotification.NOTIFICATION_TYPE.CONDITION;
	}
	
	public EdemNotification(IEventDataLog eventLog, IStateDataLog stateLog) {
		// Null logs are replaced with NO_DATA logs, so an action notification always carries both
		// an event log and a state log.
		if (eventLog == null) 
			eventLog = new EventDataLog(IEventDataLog.DATA_TYPE.NO_DATA);
		if (stateLog == null) 
			stateLog = new StateDataLog(IStateDataLog.DATA_TYPE.NO_DATA);
		
		this.eventLog = eventLog;
		this.stateLog = stateLog;
		this.type = INotification.NOTIFICATION_TYPE.ACTION;
	}
	
	public EdemNotification(ITupleRecord record) {
		// A null record leaves stateRecord null, and the type is still set to STATE.
		if (record != null)
			stateRecord = record; 
		type = INotification.NOTIFICATION_TYPE.STATE;
	}
	
	public IEdemEvent getEvent() {
		return event;
	}

	public INotification.NOTIFICATION_TYPE getNotificationType() {
		return type;
	}

	public IEdemEvent[] getPatternContents() {
		return pattern;
	}

	public IEventDataLog getEventDataLog() {
		return eventLog;
	}

	public IStateDataLog getStateDataLog() {
		return stateLog;
	}

	public ITupleRecord getTuple() {
		return stateRecord;
	}

	public String toString(){
		// Each call prints this header to standard output before building the text.
		System.out.println("EdemNotification: content: ");
		StringBuffer result = new StringBuffer();
		// Only the filter, condition and action kinds add content; a state notification, or a kind
		// whose fields are null, gives an empty string.
		if (type == INotification.NOTIFICATION_TYPE.FILTER && event != null) 
			result.append(event.toString());
		else if (type == INotification.NOTIFICATION_TYPE.CONDITION && pattern != null)
			result.append(Arrays.toString(pattern));
		else if (type == INotification.NOTIFICATION_TYPE.ACTION && (eventLog != null && stateLog != null)) {
			result.append(eventLog.toString());
			result.append(stateLog.toString());
		}
		return result.toString();
	}

}
