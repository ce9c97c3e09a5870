package greybox.edem.server.yancees.plugin.subscription.edempattern;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericEvent;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.plugin.AbstractMOPlugin;
import edu.uci.isr.yancees.plugin.MOPluginInterface;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/****************************************************************************************************************
 *  Represents a Pattern used for filtering a notification in EDEM subscriptions.
 */

public class PatternPlugin extends AbstractMOPlugin {

	// patterns can be of various types. For instance, the pattern can be a : 
	//	  + disjunct   := filtering specific alternatives 
	//	  + conjunct   := filtering events when all expected events are detected
	//    + sequence   := filtering events when all expected events appear in a specific sequence
	enum PATTERN_TYPE       {DISJUNCT, CONJUNCT, SEQUENCE};
	
	public static String  PATTERN 				= "pattern";
	public static String  COMMAND_ATT          	= "command";
	
    boolean 							   initialized    = false;
    /**
     * Used when the command attribute cannot be parsed, because the constructor only prints the
     * exception.
     */
    PATTERN_TYPE 					 myOperator       = PATTERN_TYPE.SEQUENCE;
    
	boolean  				  		 isNegated      = false;
	/**
	 * Null until initialize runs. Both arrays share the indexes of getExpectedPluginIDs().
	 */
	boolean[] 						 patternFlags   = null;
	EventInterface[]       eventPatternRecord    = null;
    
	
    
    /*
     * Constructor initialized the Pattern Plugin. One pattern plugin can have multiple incoming feeds and one outgoing feed. 
     * As soon as ALL expected events for a particular pattern are received, an event is posted.
     */
    public PatternPlugin(SubscriberInterface si, SubscriptionInterface sub, Node subTree) {
        super(si, sub, subTree);
        try {
			myOperator = this.getOperationType(subTree);
		} catch (MessageParsingException e) {
			e.printStackTrace();
		}
    }
    
    private void initialize(){
    	// Before anything happens, we should initialize any state variables. 
    	// This initialization must happen only once during the life cycle of this object. 
    	// However, we cannot assume exactly when the object will be initialized. 

    	if (!this.initialized){
    		// determine how many notifications this plugin is expecting. 
    		int notificationsExpected = getExpectedPluginIDs().length; 
    		
    		// instantiate the patternFlags array
    		this.patternFlags = new boolean[notificationsExpected];
    		
    		// instantiate the eventPatternRecord array - events received from 'interesting' feeds will be logged in this cache.
    		this.eventPatternRecord = new EventInterface[notificationsExpected];
    		
    		// all done
    		this.initialized = true; 
    	}
    }
    
    private PATTERN_TYPE getOperationType(Node subTree) throws MessageParsingException {
    	PATTERN_TYPE operator = null; 
    	
    	// determine the type of this Pattern. 
    	if(!subTree.getNodeName().endsWith( ":" + PATTERN) && !subTree.getNodeName().equals(PATTERN)){
    		throw new MessageParsingException("PatternPlugin: Could not find a <" + PATTERN + "> node " + "in tree headed by :" + subTree.getNodeName());

    	}
    	
    	// determine the pattern operation type.
    	NamedNodeMap attMap = subTree.getAttributes();
        // Only the first attribute is read, whatever its name. A node without attributes throws
        // here.
        Node commandNode = attMap.item(0);

    	if (commandNode == null) {
    		throw new MessageParsingException("PatternPlugin: Could not find a command attribute in node :" + subTree.getNodeName());
    	}     	
        String command = commandNode.getNodeValue().trim();
        // Commands are matched case-insensitively against the enum names, so "sequence" selects
        // SEQUENCE.
        if (command.equalsIgnoreCase(PATTERN_TYPE.CONJUNCT.toString())) {
        	operator = PATTERN_TYPE.CONJUNCT;
        } else if(command.equalsIgnoreCase(PATTERN_TYPE.DISJUNCT.toString())) {
        	operator = PATTERN_TYPE.DISJUNCT;
        } else if ( command.equalsIgnoreCase(PATTERN_TYPE.SEQUENCE.toString()) ) {
			operator = PATTERN_TYPE.SEQUENCE;
        } else {
            throw new MessageParsingException("PatternPlugin: command attribute not found");
        } 
    	
        return operator;
    }
    

    public void receivePluginNotification(EventInterface evt, MOPluginInterface source) {		
		// initialize the patternFlags array
		this.initialize();
		
		// DISJUNCT forwards each event on its own and records no flags.
		if(this.myOperator == PATTERN_TYPE.DISJUNCT){
			if(!this.isNegated){
				// this is an OR-based pattern				
				// look for *any* Plugin in the tree that matches the ID of the given source. 
				// if a match is found, we must forward the corresponding event. 
				for (int i = 0; i < getExpectedPluginIDs().length; i++){
					if (getExpectedPluginIDs()[i] == source.getId()){
						// an expected notification has been received
						this.notifyListeners(evt);
						return; //done
					}
				}
			}else{
				// this is a NOT-based pattern
				for (int i = 0; i < getExpectedPluginIDs().length; i++){
					if (getExpectedPluginIDs()[i] == source.getId()){
						// *do not forward the contained events!. abort !
						return;
					}
				}		
				
				// no expected source matched, so the event is forwarded
				this.notifyListeners(evt);
				return;				
			}		
		}else if(this.myOperator == PATTERN_TYPE.CONJUNCT){
			// This is an AND-based pattern. 
			// record the event against the first unset slot expecting this source
			for (int i = 0; i < getExpectedPluginIDs().length; i++){
				if (!this.patternFlags[i] && (getExpectedPluginIDs()[i] == source.getId())){ 
					this.patternFlags[i] = true; 
					this.eventPatternRecord[i] = evt; 
					break; 
				}
			}

			// With no expected plugins this loop passes at once, so every notification publishes
			// an empty array.
			for (int i = 0; i < this.patternFlags.length; i++){
				if(!this.patternFlags[i]){
					// the expected event for the i-th index in the array (if not yet set) has not been seen so far.
					return; 
				}
			}
			
			// all conditions have been met. 
			// time to notify our listeners
			this.notifyListeners(this.eventPatternRecord);

			// reset all the flags
			this.resetPattern();
		}else if(this.myOperator == PATTERN_TYPE.SEQUENCE){
			// This is a Sequence-based pattern. 
			// basically, make sure that all pattern elements are captured, in the right order
			// once captured, the pattern flag is raised for a particular pattern element.
			
			for (int i = 0; i < getExpectedPluginIDs().length; i++){
				if (!this.patternFlags[i] && (getExpectedPluginIDs()[i] == source.getId())){ 
					this.patternFlags[i] = true; 
					this.eventPatternRecord[i] = evt; 
					break; 
				}else{
					// this notification has a source id that does not match 
					// the next source id in line.
					if (!this.patternFlags[i]){
						// the expected event for the i-th index in the array (if not yet set) has not been seen so far.
						
						// no point continuing with the flags check
						return; 
					}					
				}
			}
			
			// check to see whether the flags array is all true
			for (int i = 0; i < this.patternFlags.length; i++){
				if(!this.patternFlags[i]){
					// the expected event for the i-th index in the array (if not yet set) has not been seen so far.
					return; 
				}
			}
						
			// all conditions have been met. 
			// time to notify our listeners
			this.notifyListeners(this.eventPatternRecord);

			// reset all the flags
			this.resetPattern();
		}
    }
   
    /**
     * Each event is handled as if it arrived alone from the same source, so a single list can
     * complete and publish a pattern partway through.
     */
    public void receivePluginNotification(EventInterface[] evtList, MOPluginInterface source) {    	
    	for (int i = 0; i < evtList.length; i++){
    		this.receivePluginNotification(evtList[i], source);
    	}
    }
    
	/**
	 * Assumes the event is a GenericEvent. Any other type throws ClassCastException.
	 */
	private void notifyListeners(EventInterface evt) {
        GenericEvent[] output = new GenericEvent[1];
        output[0] = (GenericEvent) evt;
        publishOutput(output);
	}
    
    private void notifyListeners(EventInterface[] evtList) {
        // Output keeps slot order, so position i holds the event from the i-th expected plugin.
        GenericEvent[] output = new GenericEvent[evtList.length];

        for (int i = 0; i < evtList.length; i++){
            output[i] = (GenericEvent) evtList[i];
        }
        publishOutput(output);
    }
    
    /**
     * Flags and recorded events are cleared together, so the next match starts from an empty
     * record.
     */
    private void resetPattern(){
    	for(int i = 0; i < this.patternFlags.length; i++){
    		this.patternFlags[i] = false; 
    		this.eventPatternRecord[i] = null; 
    	}
    }
}
