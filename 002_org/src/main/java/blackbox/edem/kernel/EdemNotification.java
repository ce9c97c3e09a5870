/*
 * One notification class for four kinds: filter, pattern (CONDITION), action and state. Each
 * constructor sets the type and only the fields for that kind, leaving the rest null, so a reader
 * checks getNotificationType before choosing a getter. It implements all four notification
 * interfaces, so any of them can be delivered as this single class.
 */
package blackbox.edem.kernel;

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
                                         IPatternNotification,
                                         IActionNotification,
                                         IStateNotification,
                                         Serializable  {
	private static final long serialVersionUID = 1L;
	private INotification.NOTIFICATION_TYPE type;
	private IEdemEvent event = null;
	private IEdemEvent[] pattern = null;
	private IEventDataLog eventLog = null;
	private IStateDataLog stateLog = null;
	private ITupleRecord stateRecord = null;

	public EdemNotification(IEdemEvent event) {
		this.event = event;
		type = INotification.NOTIFICATION_TYPE.FILTER;
	}

	/**
	 * Pattern contents are kept as the given array, so later changes to that array show through
	 * getPatternContents.
	 */
	public EdemNotification(IEdemEvent [] pattern) {
		this.pattern = pattern;
		type = INotification.NOTIFICATION_TYPE.CONDITION;
	}

	/**
	 * Null logs are replaced by NO_DATA logs, so for an ACTION notification getEventDataLog and
	 * getStateDataLog do not return null.
	 */
	public EdemNotification(IEventDataLog eventLog, IStateDataLog stateLog) {
		if (eventLog == null) eventLog = new EventDataLog(IEventDataLog.DATA_TYPE.NO_DATA);
		if (stateLog == null) stateLog = new StateDataLog(IStateDataLog.DATA_TYPE.NO_DATA);
		this.eventLog = eventLog;
		this.stateLog = stateLog;
		type = INotification.NOTIFICATION_TYPE.ACTION;
	}
	
	/**
	 * A null record leaves stateRecord null but still makes this a STATE notification.
	 */
	public EdemNotification(ITupleRecord record) {
	  if(record != null) {
	    this.stateRecord = record;
	  }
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

	public String toString() {
		// Prints a header line to standard output on every call, besides building the text.
		System.out.println("EdemNotification: content: ");
		StringBuffer result = new StringBuffer();
		// Only FILTER, CONDITION and ACTION add content, so a STATE notification, or one whose
		// data is null, gives an empty string.
		if (type == INotification.NOTIFICATION_TYPE.FILTER && event != null)
			result.append(event.toString());
		else if (type == INotification.NOTIFICATION_TYPE.CONDITION && pattern != null)
			result.append(Arrays.toString(pattern));
		else if (type == INotification.NOTIFICATION_TYPE.ACTION && eventLog != null && stateLog != null) {
			result.append(eventLog.toString());
			result.append(stateLog.toString());
		}
		return result.toString();
	}
}
