/*
 * Exposes the kernel notification API over RMI. The constructor gets the kernel instance, makes
 * sure a registry runs on port 1099, and binds itself as //localaddress/RemoteEdemAPI. Each state,
 * filter and publish call is passed straight to the kernel. For subscriptions, each remote
 * subscriber stub is wrapped once in an EdemSubscriberMediator, kept in a synchronized map, and
 * counted. Unsubscribing one filter lowers the count and drops the mapping at zero. Each
 * subscription Runnable is run directly on the calling thread.
 */
package blackbox.edem.rmi;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.EdemNSServer;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import utils.NetworkUtil;

/**
 * This implementation exposes the Edem kernel API on a RMI server. I.e., the
 * methods provided here are all RMI implementations of such API, so that it is
 * possible to implement a RMI client.
 *
 */
public class RemoteEdemAPIImplementation extends UnicastRemoteObject implements
		RemoteEdemAPIInterface {

	private static final long serialVersionUID = 1L;
	private IEdemNotificationServerAPI edemAPI;

	/**
	 * Keyed by remote stubs, which compare equal when they refer to the same remote object, so a
	 * client's mediator that arrives on separate calls maps to one entry. The map's own lock also
	 * guards the get-or-create blocks below.
	 */
	Map<RemoteEdemSubscriberInterface, EdemSubscriberMediator> subscribersMap = Collections.synchronizedMap(new HashMap<RemoteEdemSubscriberInterface, EdemSubscriberMediator>());

	String HDR = "RemoteEdemAPIImplementation: ";

	/**
	 * The default constructor initializes the API provider.
	 * 
	 * @throws RemoteException
	 */
	public RemoteEdemAPIImplementation() throws RemoteException {

		try {
			// The kernel's EdemNSException is wrapped because the constructor can only declare
			// RemoteException.
			edemAPI = EdemNSServer.getInstance();
		} catch (EdemNSException e) {
			throw new RemoteException(HDR + "cannot create kernel server instance", e);
		}

		// create server name from the local address
		String localhostName = NetworkUtil.getLocalAddress().getHostAddress();
		String lookupName = "RemoteEdemAPI";
		final String URI = "//" + localhostName + "/" + lookupName;

		// BASIC RMI SETUP
		try {
			try {
				// 1099 is the default registry port, which Naming URIs without a port use. If a
				// registry cannot be created, for example because one already holds the port, the
				// existing one is used.
				LocateRegistry.createRegistry(1099);
			} catch (RemoteException ri) {
				System.out
						.println(HDR
								+ "RMI Registry already loaded, using existing instance...");
			}

			Thread.sleep(500);
			// once the registry is up an running, bind RMI object instance
			// using the URI format...
			Naming.rebind(URI, this);

			System.out.println(HDR + "RMI server bound using name: " + URI);
		} catch (Exception e) {
			// Every failure in registry setup, the sleep or the rebind is printed and rethrown, so
			// a constructed instance is always bound. rebind replaces any earlier binding under
			// the same name.
			System.out.println(e);
			throw new RemoteException(HDR + "RMI server could not be bound using name: " + URI, e);
		}
	}

	/**
	 * Exceptions from the kernel reach the RMI client as the declared EdemNSException.
	 */
	@Override
	public IEventFilter createEventFilter(String eventSpec)
			throws EdemNSException, RemoteException {
		return edemAPI.createEventFilter(eventSpec);
	}

	@Override
	public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op, String name,
			String value) throws EdemNSException, RemoteException {
		return edemAPI.createStateFilter(op, name, value);
	}

	@Override
	public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name,
			int value) throws EdemNSException, RemoteException {
		return edemAPI.createStateFilter(op, name, value);
	}

	@Override
	public int getIntState(String key) throws EdemNSException, RemoteException {
		return edemAPI.getIntState(key);
	}

	@Override
	public String getStringState(String key) throws EdemNSException,
			RemoteException {
		return edemAPI.getStringState(key);
	}

	@Override
	public void setState(String key, String value) throws EdemNSException,
			RemoteException {
		edemAPI.setState(key, value);
	}

	@Override
	public void setState(String key, int value) throws EdemNSException,
			RemoteException {
		edemAPI.setState(key, value);
	}

	@Override
	public void removeState(String key) throws EdemNSException,
			RemoteException {
		edemAPI.removeState(key);
	}

	@Override
	public void publish(final IEdemEvent event) throws EdemNSException,
			RemoteException {
		// Publishes with the same kernel instance that holds the subscriptions, so remote
		// subscribers are notified through their mediators.
		edemAPI.publish(event);
	}

	@Override
	public void subscribe(final RemoteEdemSubscriberInterface si,
			final IEventFilter filter) throws EdemNSException, RemoteException {

		// t.run() executes the body on the calling RMI thread, so the call returns only after the
		// kernel subscribe has finished.
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator;
				// Lookup and insert under one lock, so two concurrent calls for the same stub
				// create only one mediator.
				synchronized (subscribersMap) {
					mediator = subscribersMap.get(si);

					if (mediator == null) {
						mediator = new EdemSubscriberMediator(si);
						subscribersMap.put(si, mediator);
					}
				}

				try {
					edemAPI.subscribe(mediator, filter);
					// Counted only when the kernel accepts the subscription; an EdemNSException is
					// printed and does not reach the client.
					mediator.incSubscriptionCounter();
				} catch (EdemNSException e) {
					e.printStackTrace();
				}

			}
		};
		t.run();
	}

	@Override
	public void subscribe(final RemoteEdemSubscriberInterface si,
			final IStateFilter filter) throws EdemNSException, RemoteException {
		// Same get-or-create, counting and error handling as the event filter version.
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator;
				synchronized (subscribersMap) {
					mediator = subscribersMap.get(si);

					if (mediator == null) {
						mediator = new EdemSubscriberMediator(si);
						subscribersMap.put(si, mediator);
					}
				}

				try {
					edemAPI.subscribe(mediator, filter);
					mediator.incSubscriptionCounter();
				} catch (EdemNSException e) {
					e.printStackTrace();
				}
			}
		};
		t.run();
	}

	@Override
	public void subscribe(final RemoteEdemSubscriberInterface si,
			final IPattern condition) throws EdemNSException, RemoteException {
		// Same get-or-create, counting and error handling as the event filter version.
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator;
				synchronized (subscribersMap) {
					mediator = subscribersMap.get(si);

					if (mediator == null) {
						mediator = new EdemSubscriberMediator(si);
						subscribersMap.put(si, mediator);
					}
				}

				try {
					edemAPI.subscribe(mediator, condition);
					mediator.incSubscriptionCounter();
				} catch (EdemNSException e) {
					e.printStackTrace();
				}
			}
		};
		t.run();
	}

	@Override
	public void subscribe(final RemoteEdemSubscriberInterface si,
			final IRule rule) throws EdemNSException, RemoteException {
		// Same get-or-create, counting and error handling as the event filter version.
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator;
				synchronized (subscribersMap) {
					mediator = subscribersMap.get(si);

					if (mediator == null) {
						mediator = new EdemSubscriberMediator(si);
						subscribersMap.put(si, mediator);
					}
				}

				try {
					edemAPI.subscribe(mediator, rule);
					mediator.incSubscriptionCounter();
				} catch (EdemNSException e) {
					e.printStackTrace();
				}
			}
		};
		t.run();
	}

	@Override
	public void unsubscribe(final RemoteEdemSubscriberInterface si)
			throws EdemNSException, RemoteException {
		Runnable t = new Runnable() {
			public void run() {

				// Removes the mapping even when the kernel unsubscribe fails, and does nothing in
				// the kernel for an unknown stub.
				EdemSubscriberMediator mediator = subscribersMap.get(si);
				if (mediator != null) {
					try {
						edemAPI.unsubscribe(mediator);
					} catch (EdemNSException e) {
						e.printStackTrace();
					}
				}
				// removes the subscriber instance after unsubscribing
				subscribersMap.remove(si);

			}
		};
		t.run();
	}

	@Override
	public void unsubscribe(final RemoteEdemSubscriberInterface si,
			final IEventFilter filter) throws EdemNSException, RemoteException {
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator = subscribersMap.get(si);

				if (mediator != null) {
					try {
						edemAPI.unsubscribe(mediator, filter);
						// Lowered only when the kernel unsubscribe succeeds, and checked
						// afterwards. For example, a count of 1 drops to 0 and the mapping is
						// removed; if the kernel call fails, the count stays 1 and the mapping
						// stays.
						mediator.decSubscriptionCounter();
					} catch (EdemNSException e) {
						e.printStackTrace();
					}

					// Remove only when no more subscriptions exist...
					if (mediator.getSubscriptionCounter() == 0) {
						subscribersMap.remove(si);
					}
				}

			}
		};
		t.run();
	}

	@Override
	public void unsubscribe(final RemoteEdemSubscriberInterface si,
			final IStateFilter filter) throws EdemNSException, RemoteException {
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator = subscribersMap.get(si);

				if (mediator != null) {
					try {
						// Same decrement-then-remove rule as the event filter version.
						edemAPI.unsubscribe(mediator, filter);
						mediator.decSubscriptionCounter();
					} catch (EdemNSException e) {
						e.printStackTrace();
					}

					// Remove only when no more subscriptions exist...
					if (mediator.getSubscriptionCounter() == 0) {
						subscribersMap.remove(si);
					}
				}

			}
		};
		t.run();
	}

	@Override
	public void unsubscribe(final RemoteEdemSubscriberInterface si,
			final IPattern condition) throws EdemNSException, RemoteException {
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator = subscribersMap.get(si);

				if (mediator != null) {
					try {
						// Same decrement-then-remove rule as the event filter version.
						edemAPI.unsubscribe(mediator, condition);
						mediator.decSubscriptionCounter();
					} catch (EdemNSException e) {
						e.printStackTrace();
					}

					// Remove only when no more subscriptions exist...
					if (mediator.getSubscriptionCounter() == 0) {
						subscribersMap.remove(si);
					}
				}

			}
		};
		t.run();
	}

	@Override
	public void unsubscribe(final RemoteEdemSubscriberInterface si,
			final IRule rule) throws EdemNSException, RemoteException {
		Runnable t = new Runnable() {
			public void run() {

				EdemSubscriberMediator mediator = subscribersMap.get(si);

				if (mediator != null) {
					try {
						// Same decrement-then-remove rule as the event filter version.
						edemAPI.unsubscribe(mediator, rule);
						mediator.decSubscriptionCounter();
					} catch (EdemNSException e) {
						e.printStackTrace();
					}

					// Remove only when no more subscriptions exist...
					if (mediator.getSubscriptionCounter() == 0) {
						subscribersMap.remove(si);
					}
				}

			}
		};
		t.run();
	}

}
