/*
 * Turns a stateFilter subscription element into a tuple-space trigger and republishes each match
 * as an event. The constructor first looks up the tuple space among the registered services. It
 * then parses the element into an int or string trigger and registers itself as that trigger's
 * listener. The tuple space later calls conditionMatch, which wraps the matching record in a
 * TriggerNotification and hands it to publishOutput. Parse errors are only printed and leave the
 * trigger null, so nothing is registered and toString returns null. Notifications from other
 * plugins are ignored.
 */
package greybox.edem.server.yancees.plugin.subscription.edemstatefilter;

import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITSTriggerListener;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.ITupleSpace;
import blackbox.edem.kernel.tuplespace.IntTSTrigger;
import blackbox.edem.kernel.tuplespace.StringTSTrigger;
import blackbox.edem.kernel.tuplespace.TSException;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.plugin.AbstractMOPlugin;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.server.service.ServiceInterface;

import greybox.edem.server.yancees.service.edemtuplespace.TupleSpaceService;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StateFilterPlugin extends AbstractMOPlugin implements ITSTriggerListener {
	/**
	 * Null when the tuple-space service is not registered, in which case the constructor skips
	 * registering the trigger.
	 */
	private ITupleSpace tspace = null;
	
	String STATE_FILTER = "stateFilter";
	String ATTTRIBUTE = "attribute";
	String VALUE = "value";
	public String INT_OP_ATT = "intOp";
	public String STRING_OP_ATT = "stringOp";
	
	private ITSTrigger myTrigger;
	
	public StateFilterPlugin(SubscriberInterface si, SubscriptionInterface sub, Node subTree) {
		super(si, sub, subTree);
	
		tspace = getITupleSpaceServiceReference();
		try {
			myTrigger = this.buildTSTrigger(subTree);
		} catch (MessageParsingException e) {
			e.printStackTrace();
		}
		
		//if the state filter obj was properly built
		if(myTrigger != null) {
			try {
				//add state filter subscription to the tuple space service
				if(tspace != null) {
					// Registering this object as listener is what makes the tuple space call
					// conditionMatch later.
					tspace.addTrigger(this, myTrigger);
				}
			} catch (TSException e) {
				e.printStackTrace();
			}
		}
		else {
			System.err.println("StateFilterPlugin: error when parsing state filter");
			System.err.println("StateFilterPlugin: state filter not created");
		}
	}
	
	private ITSTrigger buildTSTrigger(Node subTree) throws MessageParsingException {
		ITSTrigger trigger = null;
		// Accepts the element name with any namespace prefix, such as "ys:stateFilter", or bare
		// "stateFilter" with exact case. Any other name returns null.
		if (subTree.getNodeName().endsWith(":" + STATE_FILTER) || subTree.getNodeName().equals(STATE_FILTER)) {
			//plugin parameters
			NodeList elements = subTree.getChildNodes();
			System.out.println("StateFilterPlugin: number of children = " + elements.getLength());
			
			Node node;
			String myAttName = null;
			String myAttValue = null;
			
			//Retrieve the sub-tags of the plug-in parameters
			for(int i = 0; i < elements.getLength(); i++){
				node = elements.item(i);

				// Child names match ignoring case when bare. If an attribute or value child
				// appears twice, the later one overwrites the earlier.
				if (node.getNodeName().endsWith(":" + ATTTRIBUTE) || node.getNodeName().equalsIgnoreCase(ATTTRIBUTE)){
					myAttName = node.getFirstChild().getNodeValue().trim();
					
				}
				else if (node.getNodeName().endsWith(":" + VALUE) || node.getNodeName().equalsIgnoreCase(VALUE)){
					myAttValue = node.getFirstChild().getNodeValue().trim();
					
				}
			}

			//retrieves the operation to be used in the condition filter
			NamedNodeMap attMap = subTree.getAttributes();
			// Only the first attribute of the element is read. Its name chooses int or string
			// comparison, and its value names the operation.
			Node commandNode = attMap.item(0);
			if(commandNode == null){
				throw new MessageParsingException("StateFilterPlugin: Could not find a command attribute in node :" + 
						subTree.getNodeName());
			}
			String commandType = commandNode.getNodeName();
			String command = commandNode.getNodeValue();
			if(commandType.equalsIgnoreCase(INT_OP_ATT)) {
				//if condition filter is defined over an int attribute: build an IntTSTrigger object
				ITSTrigger.INT_OPERATIONS myIntOperation = null;
				// Compares the command to each enum constant's name ignoring case, so "gt" would
				// select a constant named GT. No match leaves the operation null.
				for(int i = 0; i < ITSTrigger.INT_OPERATIONS.values().length; i++)
				{
					if(ITSTrigger.INT_OPERATIONS.values()[i].toString().equalsIgnoreCase(command)) {
						myIntOperation = ITSTrigger.INT_OPERATIONS.values()[i];
						break;
					}
				}
				try {
					// A missing or non-numeric value, such as "abc", makes parseInt throw
					// NumberFormatException. It is printed and the trigger stays null.
					trigger = new IntTSTrigger(myIntOperation, myAttName, 
							(int)Integer.parseInt(myAttValue));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (TSException e) {
					e.printStackTrace();
				}
			}
			else if(commandType.equalsIgnoreCase(STRING_OP_ATT)) {
				//if condition filter is defined over a String attribute: build a StringTSTrigger object
				ITSTrigger.STRING_OPERATIONS myStringOperation = null;
				for(int i = 0; i < ITSTrigger.STRING_OPERATIONS.values().length; i++)
				{
					if(ITSTrigger.STRING_OPERATIONS.values()[i].toString().equalsIgnoreCase(command)) {
						myStringOperation = ITSTrigger.STRING_OPERATIONS.values()[i];
						break;
					}
				}
				try {
					trigger = new StringTSTrigger(myStringOperation, myAttName, myAttValue);
				}catch (TSException e) {
					e.printStackTrace();
				}
			}
			else
			{
				//if ITSTrigger operation attribute not found 
				System.err.println("StateFilterPlugin: operation attribute not found.");
				System.err.println("StateFilterPlugin: waiting for " + INT_OP_ATT + " or " + STRING_OP_ATT + " attributes");
			}
		}
		return trigger;
	}
	
	
	public void receivePluginNotification(EventInterface evt, MOPluginInterface source) {
		//do nothing
		
	}

	public void receivePluginNotification(EventInterface[] evtList, MOPluginInterface source) {
		//do nothing
		
	}
	
	@Override
	public void conditionMatch(ITSTrigger condition, ITupleRecord record) {
		System.out.println("StateFilterPlugin: Trigger activated. ");
		// Each match builds a new notification, which takes the next id from TriggerNotification's
		// counter.
		TriggerNotification evt = new TriggerNotification(record);
		this.publishOutput(evt);
	}

	/**
	 * Returns a reference for the ITupleSpace
	 * @return ITupleSpace
	 */
	private ITupleSpace getITupleSpaceServiceReference() {
		ITupleSpace space = null;
		// The service must be found under TupleSpaceService.SERVICE_NAME and must also implement
		// ITupleSpace. Otherwise null is returned.
		ServiceInterface service = ArchitectureManager.getInstance().getServiceManager().getServiceByName(TupleSpaceService.SERVICE_NAME);
		if (service instanceof ITupleSpace) {
			space = (ITupleSpace)service;
		}else {
			System.err.println("StateFilterPlugin: service " + TupleSpaceService.SERVICE_NAME + " not found");
		}
		return space;
	}
	
	@Override
	public String toString() {
		if(myTrigger != null) {
			return myTrigger.toString();
		}
		else {
			return null;
		}
	}
}
