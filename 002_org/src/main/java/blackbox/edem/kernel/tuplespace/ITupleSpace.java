package blackbox.edem.kernel.tuplespace;

/**
 * Both setTuple forms are expected to store text, so an int reads back through getString as
 * decimal, e.g. 12 as "12", and string triggers also apply to it. Adding a trigger is expected to
 * evaluate it against the current value at once.
 */
public interface ITupleSpace {
	
	/*
	 * Sets the value of the tuple called _name_ to _value_
	 * Triggers are evaluated
	 */
	public void setTuple( String name, String value );
	/*
	 * Sets the value of the tuple called _name_ to _value_
	 * Triggers are evaluated
	 */
	public void setTuple( String name, int value );
	
	/*
	 * Gets the value of the tuple called _name_ as an integer.
	 * If "name" is non-existent throws TSException
	 */
	public int getInt( String name ) throws TSException;
	/*
	 * Gets the value of the tuple called _name_ as a string.
	 * If "name" is non-existent throws TSException
	 */
	public String getString(String name) throws TSException;
	/*
	 * removes the tuple called _name_
	 */
	public void removeTuple(String name);
	/*
	 * Associates a the subscription object _listener_ with the 
	 * subscription condition _trigger_.
	 */
	public void addTrigger(ITSTriggerListener listener, ITSTrigger trigger) throws TSException;
	/*
	 * Removes all triggers that are associated with subscription
	 * object _listener_
	 */
	public void removeAllTriggers(ITSTriggerListener listener) throws TSException;
	/*
	 * Removes the trigger _trigger_ from the subscription object _listener_
	 */
	public void removeTrigger(ITSTriggerListener listener, ITSTrigger trigger) throws TSException;
}
