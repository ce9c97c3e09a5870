/*
 * Takes events pushed by remote peers over RMI and republishes them to the local event dispatcher.
 * Each call starts a new thread and returns at once, so the peer never waits for dispatch and
 * never sees dispatch errors, which are only printed. Single YanceesEvent instances are tagged
 * RECEIVED_FROM_PEER first; events sent as a list are not tagged.
 */
package greybox.impromptu.server.yancees.protocol.peerpublish;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.dispatcher.DispatcherException;
import edu.uci.isr.yancees.dispatcher.EventDispatcherInterface;
import edu.uci.isr.yancees.plugin.RemoteAbstractProtocolPlugin;

import java.rmi.RemoteException;

public class RemotePeerPublishProtocolPluginImplementation extends RemoteAbstractProtocolPlugin implements RemotePeerPublishProtocolPluginInterface
{
	private static final long serialVersionUID = 1L;

	/**
	 * Looked up once, when each plugin instance is constructed, and shared by all its publishing
	 * threads.
	 */
	private EventDispatcherInterface dispatcher = ArchitectureManager.getInstance().getEventDispatcher();
	
	public RemotePeerPublishProtocolPluginImplementation(SubscriberInterface si) throws RemoteException
	{
		super(si);
	}

	public void publishEventFromPeer(final EventInterface event) throws RemoteException 
	{
		Thread t = new Thread()
		{
			public void run() 
			{
				try 
				{
					if(event instanceof YanceesEvent)
					{
						YanceesEvent yanceesEvt = (YanceesEvent)event;
						// Changes the received event object itself before it is dispatched.
						yanceesEvt.put("RECEIVED_FROM_PEER", "true");
						
						dispatcher.publish(yanceesEvt);
					}
					else
						dispatcher.publish(event);
					
				} catch (DispatcherException e) 
				{
					System.out.println("RemotePeerPublishProtocolPluginImplementation: ");
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
	
	public void publishEventsFromPeer(final EventInterface[] eventList) throws RemoteException
	{
		Thread t = new Thread()
		{
			public void run() 
			{
				try {
					// A DispatcherException ends the loop, so the remaining events in the list are
					// not published.
					for(int i=0;i<eventList.length;i++)
						dispatcher.publish(eventList[i]);
					
				} catch (DispatcherException e) {
					System.out.println("RemotePeerPublishProtocolPluginImplementation: ");
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
}
