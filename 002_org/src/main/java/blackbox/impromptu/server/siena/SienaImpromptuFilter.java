package blackbox.impromptu.server.siena;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;

import java.util.Iterator;
import java.util.Vector;

import siena.Filter;
import siena.HierarchicalDispatcher;
import siena.Notifiable;
import siena.Notification;
import siena.SienaException;

/**
 * This class provides a subscription feature for Siena content-based messaging.
 * 
 *  The class provides a self filter class, used to notify any listener attached with given subscription
 *
 */
public class SienaImpromptuFilter implements Notifiable {

	/**
	 * One filter per topic, registered with the dispatcher as the Notifiable for that topic.
	 */
	private HierarchicalDispatcher siena = null;
	
	private IImpromptuTopicSubscription mySubscription = null;

	
	private Vector<IImpromptuSubscriberInterface> listenersList = new Vector<IImpromptuSubscriberInterface>();

	
	public SienaImpromptuFilter(HierarchicalDispatcher siena, IImpromptuTopicSubscription sub) {
		this.siena = siena;
		this.mySubscription = sub;
	}

	public void unsubscribe() {
		try {
			siena.unsubscribe(this);
		} catch (SienaException e) {
			e.printStackTrace();
		}
	}

	public void subscribe() {
		// A failed subscribe is reported to the caller as an unchecked exception.
		Filter sub = SienaImpromptuSubscriptionUtils.createSienaSubscription(mySubscription);

		try {
			siena.subscribe(sub, this);
		} catch (SienaException e) {
			throw new IllegalStateException("Siena subscription failed", e);
		}
	}

	public void addListener(IImpromptuSubscriberInterface si) {
		listenersList.add(si);
	}

	public void removeListener(IImpromptuSubscriberInterface si) {
		listenersList.remove(si);
	}
	
	@Override
	public void notify(Notification evt) throws SienaException {
		// parseSienaNotification can return null, and listeners would then receive null.
		IImpromptuEvent event = SienaImpromptuEventUtils.parseSienaNotification(evt); //convert event received into a Impromptu event
		
		//deliver the event to all listeners attached with this subscription		
		Iterator<IImpromptuSubscriberInterface> iterator = new Vector<IImpromptuSubscriberInterface>(listenersList).iterator();
		while(iterator.hasNext()) {
			IImpromptuSubscriberInterface subscriber = iterator.next();
			subscriber.notify(event);
		}
	}

	@Override
	public void notify(Notification[] evtList) throws SienaException {
		// Notifications are handled in array order, and each one reaches all listeners before the
		// next one is parsed.
		for (int i = 0; i < evtList.length; i++) {
			IImpromptuEvent event = SienaImpromptuEventUtils.parseSienaNotification(evtList[i]); //convert event received into a Impromptu event
			
			//deliver the event to all listeners attached with this subscription		
			Iterator<IImpromptuSubscriberInterface> iterator = new Vector<IImpromptuSubscriberInterface>(listenersList).iterator();
			while(iterator.hasNext()) {
				IImpromptuSubscriberInterface subscriber = iterator.next();
				subscriber.notify(event);
			}					
		}		
	}
}
