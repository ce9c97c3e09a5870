package blackbox.edem.server.nativeimp;

import blackbox.edem.API.IEdemEvent;

/**
 * The subscription event specification is comprised by an ordered sequence of three event 
 * fields: 
 * 
 * - The event name 
 * - The event source name 
 * - The event source class
 * The character * (asterisk) can be used to specify
 * that all tokens will match that specification field.
 * 
 * Example 1: The specification "worldcup|Brazil|*" will match events 
 * with name equal to "worldcup", and event source with name "Brazil", independently on the class
 * 
 * Example 2: The specification "million|*|player.java" will match events 
 * with name equal to "million", any event source name, but only if the event source class be "player.java"
 * 
 */

public interface ISimplePubSubEngineAPI {
	
	/**
	 * Subscribes to a event specification, receiving that
	 * event in the IPubSubEngineListener
	 * 
	 */
	public void subscribe(IPubSubEngineListener li, String eventSpec);

	
	/**
	 * Unsubscribes to a event specification, no longer receiving that
	 * event in the IPubSubEngineListener
	 * 
	 */
	public void unsubscribe(IPubSubEngineListener li,  String eventSpec);

	
	/**
	 * Publishes a given event to the subscribers.
	 * 
	 * This method waits for all the listeners to receive the event before
	 * returning.
	 * 
	 */
	public void publish(IEdemEvent ee);
	
	
}
