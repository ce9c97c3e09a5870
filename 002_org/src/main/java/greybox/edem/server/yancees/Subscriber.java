/*
 * A subscriber callback that prints each event it is notified of and raises a flag, for single
 * events and pattern matches alike. Callers poll gotNotification() and clear the flag with
 * reset().
 */
package greybox.edem.server.yancees;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;

public class Subscriber implements SubscriberInterface
{
	boolean gotNotification = false;
	
	public void reset()
	{
		gotNotification = false;
	}
	
	public boolean gotNotification()
	{
		return gotNotification;
	}

	
	public void notify(EventInterface evt)
	{
		System.out.println("Subscriber: got notfification:");
		System.out.println(evt.toString());
		gotNotification = true;
	}
	

	public void notify(EventInterface[] evtList)
	{
		System.out.println("Subscriber: got pattern notfification");
		for (int i = 0; i < evtList.length; i++)
		{
			EventInterface evt = evtList[i];
			System.out.println(evt.toString());
		}
		
		gotNotification = true;
	}
}
