/*
 * Carries a tuple record that satisfied a state-filter trigger as an event without an XML form.
 * getDOM and getXMLTextContent return null, and both setters ignore their input. Each instance
 * takes an id from a static counter and stamps its creation time. That time also serves as the
 * reception time.
 */
package greybox.edem.server.yancees.plugin.subscription.edemstatefilter;

import blackbox.edem.kernel.tuplespace.ITupleRecord;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.core.MessageParsingException;

import java.util.Date;

import org.w3c.dom.Node;

public class TriggerNotification implements EventInterface {
	private static final long serialVersionUID = 1L;
	private static int idCounter = 0;
	/**
	 * The static counter is shared by all instances, so ids follow construction order: the first
	 * is 0, the next 1.
	 */
	private int myUniqueId = idCounter++;
	private ITupleRecord myRecord;
	private Date creationDate = new Date(System.currentTimeMillis());
	
	public TriggerNotification(ITupleRecord record){
		myRecord = record;
	}
	
	public ITupleRecord getTupleRecord() {
		return myRecord;
	}
	
	@Override
	public String toString(){
		String result = null;
		result = "TupleRecord = " + myRecord.toString();
		return result;
	}

	public Node getDOM() {
		return null;
	}

	public Date getDateCreated() {
		return creationDate;
	}

	public Date getDateReceivedInServer() {
		// Returns the same Date as getDateCreated, since the event is made inside the server.
		return creationDate;
	}

	@Override
	public long getId() {
		return myUniqueId;
	}

	@Override
	public String getXMLTextContent() {
		return null;
	}

	public void setDOM(Node n) throws MessageParsingException {
	}
	
	public void setXMLTextContent(String content) {
	}
}
