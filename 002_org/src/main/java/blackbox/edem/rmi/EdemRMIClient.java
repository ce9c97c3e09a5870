/*
 * Implements the notification server API on the client side by forwarding every call to a remote
 * object found in the RMI registry under the name RemoteEdemAPI. The connection is made in the
 * constructor, so a constructed client always holds a server stub; if the lookup fails,
 * construction throws instead. Each local subscriber is wrapped once in a
 * RemoteSubscriberMediator, an exported remote object kept in subscribersMap, and the server calls
 * notify on that mediator to reach the local subscriber. The mediator counts successful
 * subscriptions: unsubscribing one filter lowers the count and drops the mediator at zero, while
 * unsubscribe(si) drops it at once.
 */
package blackbox.edem.rmi;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import config.GlobalConfig;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

public class EdemRMIClient implements IEdemNotificationServerAPI {

	private RemoteEdemAPIInterface edemServer = null;
	/**
	 * Prefix put in front of every message and exception text from this client.
	 */
	String HDR = "NativeEdemRMIClient: ";

	/**
	 * One mediator per local subscriber, so repeated subscribes reuse the same remote callback
	 * object and the server sees them as one subscriber.
	 */
	private HashMap<IEdemSubscriberInterface, RemoteSubscriberMediator> subscribersMap = new HashMap<IEdemSubscriberInterface, RemoteSubscriberMediator>();

	/**
	 * Each call builds a new client with its own lookup of GlobalConfig.SERVER_HOSTNAME and its
	 * own subscriber map, so callers that want to share subscriptions must keep the returned
	 * object.
	 */
	public static EdemRMIClient getInstance() throws EdemNSException {

		return new EdemRMIClient(GlobalConfig.SERVER_HOSTNAME);
	}

	private EdemRMIClient(String hostname) throws EdemNSException {
		connect(hostname);
	}

	/**
	 * connectToServer reports failures only by printing and returning null; this turns that null
	 * into an EdemNSException.
	 */
	private void connect(String hostname) throws EdemNSException {

		edemServer = connectToServer(hostname);
		if (edemServer == null) {
			throw new EdemNSException(HDR
					+ "Could not connect to EDEM server at " + hostname);
		}
	}

	public RemoteEdemAPIInterface connectToServer(String hostname) {

		RemoteEdemAPIInterface server = null;

		// A null host or "localhost" is replaced by this machine's address. If that lookup fails,
		// the trace is printed and hostname keeps the value it came in with.
		if (hostname == null || hostname.equals("localhost")) {
			try {
				hostname = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
		}
		String lookupName = "RemoteEdemAPI";
		// For example, host "srv" gives "//srv/RemoteEdemAPI", which matches the name under which
		// RemoteEdemAPIImplementation binds itself.
		String URI = "//" + hostname + "/" + lookupName;

		// Printed without a newline, so "[ OK ]" ends the same line on success.
		System.out.print(HDR + "Binding to server using URI: " + URI);
		try {
			// Any of the three caught exceptions leaves server null, and that null is what connect
			// checks.
			server = (RemoteEdemAPIInterface) Naming.lookup(URI);
			System.out.println("[ OK ]");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			System.out
					.println("Make sure EDEM server is running in a separate process.");
			e.printStackTrace();
		}

		return server;
	}

	@Override
	public IEventFilter createEventFilter(String eventSpec)
			throws EdemNSException {
		// On a RemoteException the trace is printed and null is returned, so callers get no
		// exception and must check for null.
		IEventFilter filter = null;
		try {
			filter = edemServer.createEventFilter(eventSpec);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return filter;
	}

	@Override
	public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op, String name,
			String value) throws EdemNSException {
		IStateFilter stateFilter = null;
		try {
			stateFilter = edemServer.createStateFilter(op, name, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return stateFilter;
	}

	@Override
	public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name,
			int value) throws EdemNSException {
		IStateFilter stateFilter = null;
		try {
			stateFilter = edemServer.createStateFilter(op, name, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return stateFilter;
	}

	/**
	 * Unlike the other calls, a RemoteException here becomes an EdemNSException, because an int
	 * return has no null value to signal failure.
	 */
	@Override
	public int getIntState(String key) throws EdemNSException {
		try {
			return edemServer.getIntState(key);
		} catch (RemoteException e) {
			throw new EdemNSException(HDR + "Could not read int state "
					+ key + ": " + e);
		}
	}

	@Override
	public String getStringState(String key) throws EdemNSException {
		// Returns null when the remote call fails.
		try {
			return edemServer.getStringState(key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void removeState(String key) throws EdemNSException {
		try {
			edemServer.removeState(key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed remote call is only printed, so the caller cannot tell that the state was not
	 * stored.
	 */
	@Override
	public void setState(String key, String value) throws EdemNSException {
		try {
			edemServer.setState(key, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setState(String key, int value) throws EdemNSException {
		try {
			edemServer.setState(key, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void publish(IEdemEvent event) throws EdemNSException {
		try {
			edemServer.publish(event);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void subscribe(IEdemSubscriberInterface si, IEventFilter filter)
			throws EdemNSException {

		// The mediator's constructor exports it through UnicastRemoteObject, which can throw
		// RemoteException. It is stored in the map before the server call, so it stays mapped with
		// a count of 0 if that call fails.
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator == null) {
			try {
				mediator = new RemoteSubscriberMediator(si);
			} catch (RemoteException e) {
				throw new EdemNSException(HDR
						+ "Could not create subscriber mediator: " + e);
			}
			subscribersMap.put(si, mediator);
		}

		try {
			edemServer.subscribe(mediator, filter);
			// The count rises only after the server has accepted the subscription.
			mediator.incSubscriptionCounter();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same get-or-create and counting as the event filter version.
	 */
	@Override
	public void subscribe(IEdemSubscriberInterface si, IStateFilter filter)
			throws EdemNSException {

		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator == null) {
			try {
				mediator = new RemoteSubscriberMediator(si);
			} catch (RemoteException e) {
				throw new EdemNSException(HDR
						+ "Could not create subscriber mediator: " + e);
			}
			subscribersMap.put(si, mediator);
		}

		try {
			edemServer.subscribe(mediator, filter);
			mediator.incSubscriptionCounter();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same get-or-create and counting as the event filter version.
	 */
	@Override
	public void subscribe(IEdemSubscriberInterface si, IPattern condition)
			throws EdemNSException {

		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator == null) {
			try {
				mediator = new RemoteSubscriberMediator(si);
			} catch (RemoteException e) {
				throw new EdemNSException(HDR
						+ "Could not create subscriber mediator: " + e);
			}
			subscribersMap.put(si, mediator);
		}

		try {
			edemServer.subscribe(mediator, condition);
			mediator.incSubscriptionCounter();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same get-or-create and counting as the event filter version.
	 */
	@Override
	public void subscribe(IEdemSubscriberInterface si, IRule rule)
			throws EdemNSException {

		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator == null) {
			try {
				mediator = new RemoteSubscriberMediator(si);
			} catch (RemoteException e) {
				throw new EdemNSException(HDR
						+ "Could not create subscriber mediator: " + e);
			}
			subscribersMap.put(si, mediator);
		}

		try {
			edemServer.subscribe(mediator, rule);
			mediator.incSubscriptionCounter();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the mapping whatever the count is; if the remote call fails, the mapping stays.
	 */
	@Override
	public void unsubscribe(IEdemSubscriberInterface si)
			throws EdemNSException {
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator != null) {
			try {
				edemServer.unsubscribe(mediator);
				subscribersMap.remove(si);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void unsubscribe(IEdemSubscriberInterface si, IEventFilter filter)
			throws EdemNSException {
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator != null) {
			try {
				edemServer.unsubscribe(mediator, filter);
				// Reads the inner class's private counter directly, which Java allows from the
				// enclosing class. For example, after two subscribes the count is 2; the first
				// unsubscribe leaves 1 and keeps the mediator, and the second leaves 0 and removes
				// it.
				mediator.decSubscriptionCounter();

				// Remove only when no more subscriptions exist...
				if (mediator.subscriptionCounter == 0) {
					subscribersMap.remove(si);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void unsubscribe(IEdemSubscriberInterface si, IStateFilter filter)
			throws EdemNSException {
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator != null) {
			try {
				edemServer.unsubscribe(mediator, filter);
				// Same decrement-then-remove rule as the event filter version.
				mediator.decSubscriptionCounter();

				// Remove only when no more subscriptions exist...
				if (mediator.subscriptionCounter == 0) {
					subscribersMap.remove(si);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void unsubscribe(IEdemSubscriberInterface si, IPattern condition)
			throws EdemNSException {
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator != null) {
			try {
				edemServer.unsubscribe(mediator, condition);
				// Same decrement-then-remove rule as the event filter version.
				mediator.decSubscriptionCounter();

				// Remove only when no more subscriptions exist...
				if (mediator.subscriptionCounter == 0) {
					subscribersMap.remove(si);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void unsubscribe(IEdemSubscriberInterface si, IRule rule)
			throws EdemNSException {
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if (mediator != null) {
			try {
				edemServer.unsubscribe(mediator, rule);
				// Same decrement-then-remove rule as the event filter version.
				mediator.decSubscriptionCounter();

				// Remove only when no more subscriptions exist...
				if (mediator.subscriptionCounter == 0) {
					subscribersMap.remove(si);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * An inner (non-static) class, so each instance holds a reference to its client. The
	 * UnicastRemoteObject super constructor exports it as soon as it is built, which lets the
	 * server call notify on it remotely.
	 */
	public class RemoteSubscriberMediator extends UnicastRemoteObject implements
			RemoteEdemSubscriberInterface {

		private static final long serialVersionUID = 1L;
		IEdemSubscriberInterface localSubscriber = null;
		/**
		 * Changed only by the subscribe and unsubscribe methods of the enclosing client.
		 */
		private int subscriptionCounter = 0;

		protected RemoteSubscriberMediator(IEdemSubscriberInterface si)
				throws RemoteException {

			localSubscriber = si;

		}

		public void incSubscriptionCounter() {
			subscriptionCounter++;
		}

		public int getSubscriptionCounter() {
			return subscriptionCounter;
		}

		public void decSubscriptionCounter() {
			subscriptionCounter--;
		}

		/**
		 * Runs on an RMI thread when the server delivers a notification, and hands it unchanged to
		 * the local subscriber.
		 */
		@Override
		public void notify(INotification notif) throws RemoteException {
			localSubscriber.notify(notif);
		}

	}
}
