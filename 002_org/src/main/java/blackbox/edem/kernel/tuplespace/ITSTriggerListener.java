package blackbox.edem.kernel.tuplespace;

/**
 * Called once for each matching trigger, both when it is added and on each later value change.
 */
public interface ITSTriggerListener {
	
    /*  
     * This method gets fired when a tuplespace trigger condition
     * is "triggered". 
     *  
     * @param condition  The trigger that matched a tuple record
     * @param record The tuple record that matched the trigger  
     * 
    */
	
	public void conditionMatch(ITSTrigger condition, ITupleRecord record );
}
