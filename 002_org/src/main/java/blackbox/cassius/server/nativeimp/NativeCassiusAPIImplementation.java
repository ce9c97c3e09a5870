/*
 * Acts as the single entry point of the native notification server, publishing events into the
 * shared content-based pub/sub engine and building the subscriptions and subscriber mediators that
 * feed it. Publishing stamps the publisher's account on the event first, so the AccountName
 * constraint in every parsed subscription filter can match it.
 */
package blackbox.cassius.server.nativeimp;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.datamodel.CassiusEvent;
import blackbox.cassius.kernel.pushns.AbstractPushNSCassiusAPIImplementation;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;
import blackbox.cassius.kernel.pushns.PushNSSubscriberMediator;
import blackbox.cassius.server.nativeimp.pubsubcore.ContentBasedPubSubEngine;
import blackbox.cassius.server.nativeimp.pubsubcore.IContentBasedPubSubEngineAPI;

public class NativeCassiusAPIImplementation extends AbstractPushNSCassiusAPIImplementation implements ICassiusNotificationServerAPI
{
	private static IContentBasedPubSubEngineAPI nativePubSubCore = null;
	private String HDR = "NativeCassiusAPIImplementation: ";
	private static NativeCassiusAPIImplementation uniqueImplementation = null;
	/**
	 * Creates the instance on the first call and returns that same instance afterwards; the
	 * constructor also binds the static engine reference that publish relies on.
	 */
	public static NativeCassiusAPIImplementation getInstance() throws CassiusNSException
	{
		if (uniqueImplementation == null)
			uniqueImplementation = new NativeCassiusAPIImplementation();
		return uniqueImplementation;
	}
	private NativeCassiusAPIImplementation()
	{
		System.out.println(HDR + "Starting...");
		nativePubSubCore = ContentBasedPubSubEngine.getInstance();
	}

	/**
	 * The event must be a CassiusEvent, because the account is set through that class; the output
	 * around the engine call appears only when the inherited print flag is on.
	 */
	public void publish(ICassiusEvent event, String accountName) throws CassiusNSException
	{
		((CassiusEvent)event).setAccountName(accountName);
		if (print)
			System.out.println(HDR +"publishing: "+event.toString());
		nativePubSubCore.publish(event);
		if (print)
			System.out.println(" [OK]");
	}

	/**
	 * Parsing runs in the NativeCassiusSubscription constructor, so malformed XML surfaces here;
	 * engine registration waits until a listener is added.
	 */
	public ICassiusSubscription createSubscription(String xmlSubscription) throws CassiusSubscriptionParsingException {
		return new NativeCassiusSubscription(xmlSubscription);
	}

	public ISubscriberMediator createSubscriberMediator(ICassiusSubscriberInterface si) throws CassiusNSException {
		return new PushNSSubscriberMediator(si);
	}

}
