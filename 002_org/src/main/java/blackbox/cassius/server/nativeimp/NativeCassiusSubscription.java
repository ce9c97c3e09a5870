/*
 * Represents one parsed subscription that connects listeners to the pub/sub engine. The XML
 * expression becomes an array of filters at construction. The filters are registered with the
 * engine when the first listener is added, and dropped when the last listener is removed. The
 * engine calls notify for matching events, which passes each event to every current listener with
 * this subscription as the source.
 */
package blackbox.cassius.server.nativeimp;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusEventListener;
import blackbox.cassius.API.ICassiusEventSource;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.server.nativeimp.pubsubcore.ContentBasedPubSubEngine;
import blackbox.cassius.server.nativeimp.pubsubcore.Filter;
import blackbox.cassius.server.nativeimp.pubsubcore.IContentBasedPubSubEngineAPI;
import blackbox.cassius.server.nativeimp.pubsubcore.IPubSubEngineListener;

import java.util.Iterator;
import java.util.Vector;

public class NativeCassiusSubscription implements ICassiusSubscription, ICassiusEventSource, IPubSubEngineListener
{
	private static final long serialVersionUID = 1L;
	// not sent over RMI: it holds the server's mediators; a copy that arrives starts without listeners
	transient Vector<ICassiusEventListener> listenersList = new Vector<ICassiusEventListener>();
	/**
	 * Shared by all instances; nextId hands out 0, 1, 2 and so on under the class lock, so
	 * subscriptions built concurrently get distinct ids.
	 */
	private static long uniqueIdCounter = 0;
	//id number of this subscription
	long myId = nextId();
	/**
	 * Records whether the filters are currently registered with the engine, so further adds do not
	 * register them again.
	 */
	boolean subscribed = false;

	// string that holds the XML subscription
	String myExpression = null;
	String myAccount = null;
	// filters to match here
	Filter[] myFilters = null;
	
	private String HDR = "NativeCassiusSubscription: ";

	private static synchronized long nextId()
	{
		return uniqueIdCounter++;
	}

	public NativeCassiusSubscription(String expression) throws CassiusSubscriptionParsingException
	{
		this.myExpression = expression;
		myFilters = NativeCassiusSubscriptionUtils.parseXMLSubscription(expression);
	}
	
	public long getId() {
		return myId;
	}
	/**
	 * Joins the text of each filter with no separator.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<myFilters.length;i++)
			sb.append(myFilters[i].toString());
		return sb.toString();
	}
	public String getSubscription() {
		return myExpression;
	}
	public String getAccount()
	{
		return myAccount;
	}
	/**
	 * The null check covers a deserialized copy, where the transient list is null because field
	 * initializers do not run on deserialization.
	 */
	public void addEventListener(ICassiusEventListener listener) throws CassiusNSException
	{
		if (listenersList == null) listenersList = new Vector<ICassiusEventListener>();
		listenersList.add(listener);
		IContentBasedPubSubEngineAPI nativePubSubCore = ContentBasedPubSubEngine.getInstance();
		if (!subscribed)
		{
			for(int i=0;i<myFilters.length;i++)
			{
				nativePubSubCore.subscribe(this,myFilters[i]);
			}
			subscribed = true;
		}
	}
	public void removeEventListener(ICassiusEventListener listener) throws CassiusNSException
	{
		if (listenersList == null) listenersList = new Vector<ICassiusEventListener>();
		listenersList.remove(listener);
		IContentBasedPubSubEngineAPI nativePubSubCore = ContentBasedPubSubEngine.getInstance();
		// Unsubscribing happens only once the list is empty; removing a listener that is not
		// present leaves the size unchanged.
		if (subscribed && listenersList.size() == 0)
		{
			nativePubSubCore.unsubscribe(this);
			subscribed = false;
		}
	}
//	part of IPubSubEngineListener
	public void notify(ICassiusEvent n) {
		 notifyListeners(n);
	}

	private void notifyListeners(ICassiusEvent event)
	{
		// Iterating over a copy lets a listener add or remove listeners during dispatch without
		// disturbing this loop.
		Iterator<ICassiusEventListener> iterator = new Vector<ICassiusEventListener>(listenersList).iterator();
		while (iterator.hasNext())
		{
			ICassiusEventListener listener = iterator.next();
			listener.eventOccurred(event, this);
		}
	}
}
