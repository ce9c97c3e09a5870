/*
 * Subscriber callback: receives a batch of events, or a signal that none arrived.
 */
package blackbox.cassius.API;

public interface ICassiusSubscriberInterface 
{
	public void notificationsReceived(ICassiusEvent[] array);
	
	public void notificationsNotReceived();
}
