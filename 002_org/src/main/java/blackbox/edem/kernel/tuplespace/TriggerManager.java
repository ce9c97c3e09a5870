package blackbox.edem.kernel.tuplespace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the triggers of one tuple record, grouped by listener; every trigger stored must carry
 * that record's name.
 */
public class TriggerManager implements ITriggerManager {
    
    private ITupleRecord myRecord;

    //Vector is used for storing more than one triggers per name
    private HashMap <ITSTriggerListener, Vector<ITSTrigger> > triggersMap;
    /** 
     * Constructs a TriggerManager object which manages subscriptions for a specific attribute's value.
     * @param record the tuple record whose triggers are managed
     */
    public TriggerManager(ITupleRecord record){
    	triggersMap = new HashMap<ITSTriggerListener, Vector<ITSTrigger>>();
    	this.myRecord=record;
    }
    
    /** Called by an ITupleRecord when its value is changed. This evaluates
     * 		whether certain trigger has matched
     * 
     */
    public void evaluateTriggers()
    {
    	Vector<ITSTrigger> triggersList;
    	ITSTriggerListener currentSi;
    	Iterator<ITSTriggerListener> iterator;
		Iterator<ITSTrigger> iterator2;
    	ITSTrigger trigger;
    	
    	// HashMap order is unspecified, so listeners are notified in no fixed order. Copies are
    	// iterated, so a listener may add or remove triggers on this record from conditionMatch.
    	iterator= new Vector<ITSTriggerListener>(triggersMap.keySet()).iterator();
		while (iterator.hasNext())
		{
		    currentSi =iterator.next();
	        // for each subscription listener get the operation that has to be checked
		    triggersList = triggersMap.get(currentSi);
		    if (triggersList == null)
		    	continue;
		    
		    iterator2 = new Vector<ITSTrigger>(triggersList).iterator();
		    while(iterator2.hasNext())
		    {
		    	trigger = iterator2.next();
		    	// Every matching trigger fires on each evaluation, even when the value did not
		    	// change.
		    	if( trigger.evaluate(myRecord) == true ) {
		    		// notify subscription listener
		    		currentSi.conditionMatch(trigger,myRecord);
		    	}
		    }
		}
    }

    
	/**
	 * @param si subscription listener
	 * @param trigger trigger which the listener registers
	 * @throws TSException 
	 */
	public void addTrigger(ITSTriggerListener si, ITSTrigger trigger) throws TSException {
    	
		//check that information refers to the correct name
		if (trigger.getName().equals(myRecord.getName()) == true)
		{
			// A listener may hold several triggers, duplicates included, and each fires
			// separately. Only the new trigger is evaluated after storing, so the listener hears
			// at once of a value that already matches.
			Vector<ITSTrigger> triggersList = triggersMap.get(si);
	    	//create a new vector and add the key
	    	if (triggersList == null) 
	    	{
	    		triggersList=new Vector<ITSTrigger>();
	    		triggersList.add(trigger);
	    		triggersMap.put(si, triggersList);
	    	} 
	    	else 
	    	{
	    		// otherwise add it to the correct vector
	    		triggersList.add(trigger);
	    	}
	    	
	    	
	    	//check if the record satisfies trigger definition and act accordingly
	    	if ( trigger.evaluate(myRecord) == true )
	    	{
	    	    // notify subscription listener
	    	    si.conditionMatch(trigger,myRecord);
	    	}

		}
		else
			throw new TSException("SubscriptionManager: Operation type or name mismatch!");
	}
	
	/** Removes all triggers registered with an ITriggerListener 
	 * @param si the trigger listener interested in tuple changes
	 * @throws TSException 
	 */
	public void removeTrigger(ITSTriggerListener si) throws TSException 
	{
	    // An unknown listener is an error here rather than a no-op.
	    if ( triggersMap.containsKey(si) == true )
	    {
	        triggersMap.remove(si);
	    } 
	    else {
	            throw new TSException("SubscriptionManager: Subscriber: " + si +
						  " has no subscriptions with attribute: " + 
						  myRecord.getName());
	    }
	}
	
	/* Removes a particular trigger.
	 * 
	 */
	public void removeTrigger(ITSTriggerListener si, ITSTrigger operation) throws TSException 
	{
		Vector<ITSTrigger> operationsList = null;
	    if ( triggersMap.containsKey(si) == true ) {
	        //check that si has already subscriptions to the specified attribute 
	        operationsList=triggersMap.get(si); 
	        // contains and remove match triggers by ID, and only the first occurrence is removed. An
	        // emptied list stays in the map, so the listener is still known afterwards.
	        if (operationsList.contains(operation)==true)
	        {
	        	//delete the specific operation from the vector
	        	operationsList.remove(operation);
	        }
	        else
	        {
	        	throw new TSException("SubscriptionManager: Operation not found!");
	        }
	      }
	        else 
	        {
	            throw new TSException("SubscriptionManager: Subscriber: " + si +" has no subscriptions with attribute: " + myRecord.getName());
	        }
	    }
}
