package blackbox.cassius.API;

/**
 * Used to listen for matching of event subscriptions
 * to published events.  
 */
public interface ICassiusEventListener 
{
	/**
	 * Receives the matched event together with the subscription it matched.
	 */
	void eventOccurred(ICassiusEvent e, ICassiusSubscription subscription);
}
