package greybox.edem.server.yancees.plugin.subscription.edemrule;

import blackbox.edem.API.IStateDataLog;

import edu.uci.isr.yancees.core.MessageParsingException;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * Only the two logs carry data. DOM, dates and XML text return null, the id returns 0, and the
 * setters ignore their input.
 */
public class RulePluginNotification implements IRulePluginNotification, Serializable
{

	private static final long serialVersionUID = 1L;
	
	
	private YanceesEventDataLog dataLog;
	
	private IStateDataLog stateLog;
	
	/**
	 * Leaves both logs null; callers of the getters must expect that.
	 */
	public RulePluginNotification()
	{
		
	}
	
	/**
	 * Constructor, accepts the event data log and state data log
	 * carried by this notification.
	 * 
	 * @param dataL
	 * @param stateL
	 */
	public RulePluginNotification(YanceesEventDataLog dataL, IStateDataLog stateL)
	{
		dataLog = dataL;
		stateLog = stateL;
	}
	
	
	public YanceesEventDataLog getEventDataLog()
	{
		return dataLog;
	}
	
	public IStateDataLog getStateDataLog()
	{
		return stateLog;
	}

	public Node getDOM() {
		return null;
	}

	public Date getDateCreated() {
		return null;
	}

	public Date getDateReceivedInServer() {
		return null;
	}

	public long getId() {
		return 0;
	}

	public String getXMLTextContent() {
		return null;
	}

	public void setDOM(Node n) throws MessageParsingException {
		
	}

	public void setXMLTextContent(String content) {
		
	}
	
	/**
	 * Returns the logs as a string; empty when neither log is set.
	 */
	public String toString()
	{
		String result = "";
		if (dataLog != null)
		{
			result += "Data Log:\n";
			result += dataLog.toString() + "\n";
		}
		
		if (stateLog != null)
		{
			result += "State Log:\n";
			result += stateLog.toString() + "\n";
		}
		return result;
	}
}
