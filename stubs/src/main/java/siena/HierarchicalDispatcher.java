/*
 * Stand-in (stubs/): part of the in-process Siena publish/subscribe dispatcher that the
 * notification evaluation code calls (no package serves Siena). Only the called members.
 */
package siena;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The dispatcher: keeps the subscriptions (filter, subscriber) and delivers each published
 * notification, in the publisher's thread, once to every subscriber with a matching filter.
 * It runs inside the process that created it; it has no network side.
 */
public class HierarchicalDispatcher
{
	private final List<Object[]> subscriptions = new ArrayList<Object[]>();

	public synchronized void subscribe(Filter filter, Notifiable n) throws SienaException
	{
		if (filter == null || n == null)
			throw new SienaException("null filter or subscriber");
		subscriptions.add(new Object[] {filter, n});
	}

	/**
	 * Removes every subscription of the subscriber.
	 */
	public void unsubscribe(Notifiable n) throws SienaException
	{
		unsubscribe(null, n);
	}

	/**
	 * Removes the subscriber's subscriptions with this filter (all of them when filter is null).
	 */
	public synchronized void unsubscribe(Filter filter, Notifiable n)
	{
		for (Iterator<Object[]> i = subscriptions.iterator(); i.hasNext();) {
			Object[] s = i.next();
			if (s[1] == n && (filter == null || s[0] == filter))
				i.remove();
		}
	}

	public void publish(Notification e) throws SienaException
	{
		Set<Notifiable> targets = new LinkedHashSet<Notifiable>();
		synchronized (this) {
			for (Object[] s : subscriptions)
				if (((Filter) s[0]).matches(e))
					targets.add((Notifiable) s[1]);
		}
		for (Notifiable n : targets)
			n.notify(e);
	}

	public synchronized void clearSubscriptions()
	{
		subscriptions.clear();
	}

	/**
	 * Nothing runs but the subscriptions, so shutting down drops them.
	 */
	public void shutdown()
	{
		clearSubscriptions();
	}
}
