package greybox.edem.server.yancees.plugin.subscription.edemrule;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.plugin.AbstractMOPlugin;
import edu.uci.isr.yancees.plugin.MOPluginInterface;

import greybox.edem.server.yancees.plugin.subscription.edemguard.GuardPlugin;
import greybox.edem.server.yancees.plugin.subscription.edemguard.IGuardPlugin;
import greybox.edem.server.yancees.plugin.subscription.edempattern.PatternPlugin;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This plugin contains logic for defining Events of Interest (EOIs), 
 * based on the Event-Condition-Action (E-C-A) pattern. 
 * 
 * A <rule> element contains <pattern> children and an <action> child
 * whose single attribute holds the command, e.g.:
 *   <action
 *   	command="publish"
 *   />
 * 
 * Here, the action command may be one of:
 * "publish" --> each recorded pattern is published to consumers
 * "count"   --> events are recorded but not published
 * "record"  --> recorded events are published once the end guard is reached
 */
public class RulePlugin extends AbstractMOPlugin {

	/**
	 * PUBLISH sends each pattern as it arrives, RECORD sends the accumulated log while ENDING, and
	 * COUNT only records.
	 */
	public enum ACTION_COMMAND_TYPE {COUNT, RECORD, PUBLISH};
	
	private static String RULE = "rule";
	private static String PATTERN = "pattern";
	private static String ACTION = "action";
	
	private RecordEventsAndPatternsAction myRecordAction = null;
	
	private IGuardPlugin beginGuard = null;
	
	private IGuardPlugin endGuard = null;
	
	int patternCount = 0; //keeps track of the number of patterns encountered
	
	/**
	 * Stays PUBLISH when there is no action child or its command fails to parse.
	 */
	ACTION_COMMAND_TYPE myActionCommand = ACTION_COMMAND_TYPE.PUBLISH; //default value
	
	
	private boolean initialized = false; //for intializing the plugin in the callback methods
	
	/**
	 * @param si
	 * @param sub
	 * @param subTree
	 */
	public RulePlugin(SubscriberInterface si, SubscriptionInterface sub, Node subTree) {
		super(si, sub, subTree);
		
		// Matches "rule" in any case, or any prefixed name ending in ":rule". The prefixed form is
		// case-sensitive.
		if (subTree.getNodeName().endsWith(":"+RULE) || (subTree.getNodeName().equalsIgnoreCase(RULE)))
		{
			NodeList nodes = subTree.getChildNodes();
			for (int i = 0; i<nodes.getLength(); i++)
			{
				Node node = nodes.item(i);
				if (node.getNodeName().equalsIgnoreCase(PATTERN) || node.getNodeName().endsWith(":"+PATTERN))
				{
					patternCount++;
				}
				
				if (node.getNodeName().equalsIgnoreCase(ACTION) || node.getNodeName().endsWith(":"+ACTION))
				{
					try {
						// With several action children, the last one that parses wins.
						myActionCommand = getActionCommand(node);
					} catch (MessageParsingException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
			System.out.println("RulePlugin: could not find <rule> node");
		}
	}

	/**
	 * Guards are looked up on the first notification, not in the constructor. The action is built
	 * once and keeps the guards found then.
	 */
	private void initialize()
	{
		if (!initialized)
		{
			collectBeginAndEndGuards();
			if (beginGuard == null || endGuard == null)
			{
				System.err.println("RulePlugin: error: guards are null");
			}
			
			myRecordAction = new RecordEventsAndPatternsAction(beginGuard, endGuard);
			
			initialized = true;
		}
	}
	
	/**
	 * Investigate the required plugins and collect references to
	 * begin_guard and end_guard plugins. 
	 * 
	 */

	private void collectBeginAndEndGuards()
	{
		// Plugins that are not guards are skipped. If two guards share a type, the later one in
		// the list wins.
		MOPluginInterface[] plugins = getRequiredPluginsList();
		
		for (int i=0; i<plugins.length; i++)
		{
			if (plugins[i] instanceof IGuardPlugin)
			{
				IGuardPlugin guardPlugin = (IGuardPlugin) plugins[i];
			
				if (guardPlugin.getGuardType() == IGuardPlugin.GUARD_TYPE.BEGIN_GUARD)
				{
					beginGuard = guardPlugin;
				}
				
				else if (guardPlugin.getGuardType() == IGuardPlugin.GUARD_TYPE.END_GUARD)
				{
					endGuard = guardPlugin;
				}
			}
		}
	}
	
	/**
	 * Parse the command string (defined as an attribute for the <action>
	 * element).
	 * 
	 * @param subTree
	 */
	private ACTION_COMMAND_TYPE getActionCommand(Node subTree) throws MessageParsingException
	{
		ACTION_COMMAND_TYPE operator = null;
		NamedNodeMap attMap = subTree.getAttributes();
		// Reads the first attribute whatever its name. For example, command="Count" matches COUNT
		// because the compare ignores case.
		Node commandNode = attMap.item(0); //there should only be one attribute for an <action> node
		if (commandNode == null)
		{
			throw new MessageParsingException("RulePlugin: Could not find a command attribute in node :" + subTree.getNodeName());
		}
		String command = commandNode.getNodeValue();
		if (command.equalsIgnoreCase(ACTION_COMMAND_TYPE.COUNT.toString()))
		{
			operator = ACTION_COMMAND_TYPE.COUNT;
		}
		else if (command.equalsIgnoreCase(ACTION_COMMAND_TYPE.RECORD.toString()))
		{
			operator = ACTION_COMMAND_TYPE.RECORD;
		}
		else if (command.equalsIgnoreCase(ACTION_COMMAND_TYPE.PUBLISH.toString()))
		{
			operator = ACTION_COMMAND_TYPE.PUBLISH;
		}
		else
		{
			// Unknown commands throw; the constructor catches this and keeps the previous command.
			throw new MessageParsingException("RulePlugin: command attribute not found");
		}
		return operator;
	}
	
	
	/**
	 * Guard notifications advance the action's state; for RECORD, the one that finds the action
	 * ENDING publishes the log recorded so far, which is then cleared.
	 */
	private void processGuardNotification ()
	{
		/**
		 * A notification has been received from either the
		 * beginGuard or the endGuard; let the action re-evaluate
		 * both guards and move to its next state.
		 */
		myRecordAction.evaluateGuardsAndState();
		
		if (myRecordAction.getState() == AbstractAction.STATE.ENDING && myActionCommand == ACTION_COMMAND_TYPE.RECORD)
		{
			generateAndSendActionNotification();
			myRecordAction.clearLog();
		}
	}
	
	public void receivePluginNotification(EventInterface evt, MOPluginInterface source)
	{
		initialize(); //intalize references to the guard plugins...
		
		// Sources that are neither PatternPlugin nor GuardPlugin are ignored beyond triggering
		// initialize.
		if (source instanceof PatternPlugin)
		{
			processPatternNotification(evt, source);
		}
		
		else if (source instanceof GuardPlugin)
		{
			processGuardNotification();
		}
		
	}
	

	public void receivePluginNotification(EventInterface[] evtList, MOPluginInterface source)
	{
		initialize(); //intalize references to the guard plugins...
		
		if (source instanceof PatternPlugin)
		{
			processPatternNotification(evtList, source);
		}
		
		else if (source instanceof GuardPlugin)
		{
			processGuardNotification();
		}
		
	}
	
	private void processPatternNotification(EventInterface[] evtList, MOPluginInterface source)
	{
		initialize(); //intalize references to the guard plugins...
		
		AbstractAction.STATE myState = myRecordAction.getState();
		
		
		// Patterns are recorded only in ACTIVE or ENDING. Those arriving while INACTIVE or OFF are
		// dropped.
		if ((myState == AbstractAction.STATE.ACTIVE) || (myState == AbstractAction.STATE.ENDING))
		{
			if (source instanceof PatternPlugin)
			{
				myRecordAction.logPattern(evtList);
				
				//here, for every event encountered by the action, send along a new notification...
				
				if (myActionCommand == ACTION_COMMAND_TYPE.PUBLISH)
				{
					generateAndSendActionNotification();
					myRecordAction.clearLog();
				}
				
			}
			else
			{
				System.err.println(source + " is not an instance of PatternPulugin!");
			}
		}
		// For RECORD, every pattern received while ENDING publishes the log accumulated so far,
		// which is then cleared.
		if (myState == AbstractAction.STATE.ENDING)
		{
			if (myActionCommand == ACTION_COMMAND_TYPE.RECORD)
			{
				generateAndSendActionNotification();
				myRecordAction.clearLog();
			}
		}
	}
	
	/**
	 * Wrapping a lone event in a one-element array routes it to the event record, not the pattern
	 * record.
	 */
	private void processPatternNotification(EventInterface evt, MOPluginInterface source)
	{
		EventInterface[] singleEvent = new EventInterface[1];
		singleEvent[0] = evt;
		
		processPatternNotification(singleEvent, source);
	}
	
	
	private void generateAndSendActionNotification()
	{
		RulePluginNotification ruleNotif = null;
		
		ruleNotif = myRecordAction.getNotification();
		
		publishOutput(ruleNotif); //publish result, regardless of action type

	}
	
}
