package blackbox.edem.kernel.tuplespace;

public interface ITriggerManager {

    /*  
     * Registers the trigger _condition_ for the listener _si_
    */
   	public void addTrigger(ITSTriggerListener si, ITSTrigger condition ) throws TSException;
   	
   	/*  
     * Removes a particular trigger registered by the listener _si_
    */
   	public void removeTrigger(ITSTriggerListener si, ITSTrigger subscription ) throws TSException;
   	
   	/**
   	 * Drops all of the listener's triggers; TriggerManager throws TSException for an unknown
   	 * listener.
   	 */
   	public void removeTrigger(ITSTriggerListener si ) throws TSException;
}
