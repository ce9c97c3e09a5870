package greybox.edem.server.yancees.plugin.subscription.edemguard;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.plugin.AbstractMOPlugin;
import edu.uci.isr.yancees.plugin.MOPluginInterface;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/****************************************************************************************************************
 *  Represents a guard operator used for filtering a pattern in EDEM subscriptions. 
 * 
 *  A Guard has a specified GUARD_TYPE: BEGIN_GUARD or END_GUARD
 */

public class GuardPlugin extends AbstractMOPlugin implements IGuardPlugin {

	// Tags for defining a GuardPlugin in EDEM XML
	public static String                      BEGIN_GUARD_TAG      = "beginGuard";
	public static String                      END_GUARD_TAG        = "endGuard";
    public static String                      COMMAND_ATT          = "command";
    /**
     * Index order matters: getOperationType maps index 0 to DISJUNCT and index 1 to CONJUNCT.
     */
    public static String[]                    cmdLabels            = {"disjunct", "conjunct"};
    private GUARD_TYPE 						  myType = null;
    private GUARD_OPERATION_TYPE 			  myOperator = GUARD_OPERATION_TYPE.CONJUNCT;    
    /**
     * Starts empty, so reset or evaluate before the first notification loops over nothing, and
     * evaluate then returns false.
     */
    boolean [] patternFlags = new boolean[0];
    
	// set once the patternFlags array has been sized to the expected plugins
    boolean 							 initialized    = false;

    /*
     * Constructor initialized the Guard Plugin. One guard operator can have multiple incoming feeds and one outgoing feed. 
     */
    public GuardPlugin(SubscriberInterface si, SubscriptionInterface sub, Node subTree) {
        super(si, sub, subTree);
        try {
			// A parse failure is only printed. myOperator keeps its CONJUNCT default, and myType
			// keeps whatever getOperationType set before throwing.
			myOperator = this.getOperationType(subTree);
		} catch (MessageParsingException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Sizing waits for first use. There is one flag per expected plugin ID, in the same index
     * order as getExpectedPluginIDs().
     */
    private void initialize(){
    	// Before anything happens, we should initialize any state variables. 
    	// This initialization must happen only once during the life cycle of this object. 
    	// However, we cannot assume exactly when the object will be initialized. 

    	if (!this.initialized){
    		// determine how many notifications this plugin is expecting. 
    		int notificationsExpected = getExpectedPluginIDs().length; 
    		
    		// instantiate the patternFlags array
    		this.patternFlags = new boolean[notificationsExpected];
    		
    		// all done
    		this.initialized = true; 
    	}
    }
    
    /**
     * Sets myType as a side effect. A node named neither beginGuard nor endGuard, such as "guard",
     * leaves myType null.
     */
    private GUARD_OPERATION_TYPE getOperationType(Node subTree) throws MessageParsingException {
    	GUARD_OPERATION_TYPE operator = null; 
    	
    	// determine the type of this Guard. 
    	if(subTree.getNodeName().equalsIgnoreCase(BEGIN_GUARD_TAG)){
    		this.myType = GUARD_TYPE.BEGIN_GUARD;
    	}else if (subTree.getNodeName().equalsIgnoreCase(END_GUARD_TAG)){
    		this.myType = GUARD_TYPE.END_GUARD; 
    	}
    	
    	// determine the guard operation type.
    	NamedNodeMap attMap = subTree.getAttributes();
        // Only the first attribute is read, whatever its name. A node without attributes throws
        // here.
        Node commandNode = attMap.item(0);
    	if (commandNode == null) {
    		throw new MessageParsingException("GuardPlugin: Could not find a command attribute in node :" + subTree.getNodeName());
    	}     	
        String command = commandNode.getNodeValue().trim();
        // Matched case-insensitively after trimming, so " Disjunct " is accepted.
        if (command.equalsIgnoreCase(cmdLabels[0])) {
        	operator = GUARD_OPERATION_TYPE.DISJUNCT;
        } else if ( command.equalsIgnoreCase(cmdLabels[1]) ) {
			operator = GUARD_OPERATION_TYPE.CONJUNCT;
        } else {
            throw new MessageParsingException("GuardPlugin: command attribute not found");
        } 
    	
        return operator;
    }
    

    public void receivePluginNotification(EventInterface evt, MOPluginInterface source) {		
		// initialize the patternFlags array
		initialize();
		
		// simply flip the flag for the plugin that has returned a result. 
		for (int i = 0; i < getExpectedPluginIDs().length; i++){
			// Only the first slot holding this ID is flagged. The event is published below whether
			// or not any slot matched.
			if (getExpectedPluginIDs()[i] == source.getId()){ 
				this.patternFlags[i] = true; 
				break; 
			}
		}
		
		// pass on the event to the output
		this.publishOutput(evt);
    }
   
    public void receivePluginNotification(EventInterface[] evtList, MOPluginInterface source) {    	
    	for (int i = 0; i < evtList.length; i++){
    		// Each event is handled as if it arrived alone from the same source.
    		this.receivePluginNotification(evtList[i], source);
    	}
    }
    


	@Override
	public GUARD_TYPE getGuardType() {
		return this.myType;
	}



	@Override
	public boolean evaluate() {
		// initialize the patternFlags array
		this.initialize();
		
		// With no expected plugins, evaluate is false for either operator.
		if (this.patternFlags.length > 0){
			if (this.myOperator == GUARD_OPERATION_TYPE.DISJUNCT){
				for (int i = 0; i < this.patternFlags.length; i++){
					if (this.patternFlags[i]){
						return true; 
					}
				}

				// if control gets here, then this is a disjunct guard, but none of the input pattern flags is raised.
				// return false
				return false; 
			}else if(this.myOperator == GUARD_OPERATION_TYPE.CONJUNCT){
				// if this is a conjunction guard, and as soon as we spot one unset flag, we should return false.
				for (int i = 0; i < this.patternFlags.length; i++){
					if (!this.patternFlags[i]){
						return false; 
					}
				}
				
				// if control gets here, all the flags for this guard are set
				return true; 
			}
		}
		
		// if control gets here, then the state of this plugin was not set. 
		return false;		
	}



	@Override
	public void reset() {
		// Flags are cleared but the array keeps the size set by initialize.
		for (int i = 0; i < this.patternFlags.length; i++){
			this.patternFlags[i] = false;
		}		
	}


	@Override
	public GUARD_OPERATION_TYPE getOperator() {
		return this.myOperator;
	}

	@Override
	public String getOperatorString() {
		// Relies on _operatorStrings following the GUARD_OPERATION_TYPE declaration order.
		return _operatorStrings[this.myOperator.ordinal()];
	}
}
