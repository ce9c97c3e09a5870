/*
 * Keeps a subscriber's subscriptions and stores each matching event in a shared JavaSpace, tagged
 * with the subscription's ID. matchAndStore tests a tuple against each subscription's filters and
 * writes it once per matching subscription. pullSubscriptionNotifications and clearNotifications
 * take every entry with a subscription's ID, then write back the ones they keep. unsubscribe
 * drains a subscription's entries before it removes that subscription. Methods that iterate or
 * change the list together lock on subscriptionsList.
 */
package blackbox.cassius.server.javaspaces;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;

import config.GlobalConfig;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;
import net.jini.space.JavaSpace;

/**
 * This class mediates all push/pull transactions between subscribers and a 
 * central JavaSpace.  It accepts and manages subscriptions and performs the
 * filtering task prior to events being posted to the given JavaSpace.
 */


public class JavaSpacesSubscriberMediator implements ISubscriberMediator {
	
	protected boolean print = GlobalConfig.print;
	/**
	 * A synchronized list still needs its own lock held while it is iterated, so each method that
	 * iterates it wraps the loop in synchronized(subscriptionsList).
	 */
	private List<JavaSpacesCassiusSubscription> subscriptionsList = Collections.synchronizedList(new Vector<JavaSpacesCassiusSubscription>());
	private ICassiusSubscriberInterface mediatorListener = null;
	private JavaSpace space;
	
	public JavaSpacesSubscriberMediator(ICassiusSubscriberInterface si){
		mediatorListener = si;
		// The space reference is fetched once here, and every later take and write uses it.
		space = JavaSpacesCassiusAPIImplementation.getJavaSpaceReference();
	}
	
	@Override
	public List<ICassiusSubscription> getSubscriptionsList() {
		// Returns a new list, so changes a caller makes to it do not reach subscriptionsList.
		List<ICassiusSubscription> response = new Vector<ICassiusSubscription>();
		
		synchronized(subscriptionsList){
			Iterator<JavaSpacesCassiusSubscription> iterator = subscriptionsList.iterator();
			JavaSpacesCassiusSubscription sub;
			
			while(iterator.hasNext()){
				sub = iterator.next();
				response.add((ICassiusSubscription)sub);
			}		
			return response;
		}
	}

	@Override
	public void unsubscribe() throws CassiusNSException {
		JavaSpacesCassiusSubscription sub;
		// The subscriptions are copied first because unsubscribe(sub) removes from
		// subscriptionsList, which would break an iterator over that list. The lock is reentrant,
		// so the nested synchronized block in unsubscribe(sub) does not block.
		List<JavaSpacesCassiusSubscription> subscriptionsToRemove = new Vector<JavaSpacesCassiusSubscription>();
		
		synchronized(subscriptionsList){
			Iterator<JavaSpacesCassiusSubscription> iterator = subscriptionsList.iterator();
			while(iterator.hasNext()){
				sub = iterator.next();
				subscriptionsToRemove.add(sub);
			}	

			iterator = subscriptionsToRemove.iterator();
			while(iterator.hasNext()){
				sub = iterator.next();
				unsubscribe(sub);
			}
		}
	}

	@Override
	public void unsubscribe(ICassiusSubscription sub) throws CassiusNSException {
		synchronized(subscriptionsList){ 
			// A subscription that is not in the list is ignored without error.
			if(subscriptionsList.contains((JavaSpacesCassiusSubscription)sub)){
				JSCassiusEvent template = new JSCassiusEvent();
				// JavaSpace matching treats null template fields as wildcards, so this matches
				// every entry tagged with the subscription.
				template.subscriptionID = ((JavaSpacesCassiusSubscription)sub).getSubscriptionID();
				JSCassiusEvent entry = null;
			
				// Takes one entry per pass with no wait until none are left. Any exception leaves
				// entry null, which ends the loop.
				do{
					entry = null;
					try {
						entry = (JSCassiusEvent) space.takeIfExists(template, null, (long)0);
					} catch (RemoteException e) {
						e.printStackTrace();
					} catch (UnusableEntryException e) {
						e.printStackTrace();
					} catch (TransactionException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}while(entry != null);
				subscriptionsList.remove((JavaSpacesCassiusSubscription)sub);
			}
		}
	}

	@Override
	public void subscribe(ICassiusSubscription sub) throws CassiusNSException {
		// Duplicates are not checked, so a subscription added twice gets each matching event
		// written twice.
		subscriptionsList.add((JavaSpacesCassiusSubscription)sub);
	}

	@Override
	public Vector<ICassiusEvent> pullSubscriptionNotifications(ICassiusSubscription subscription, boolean delete, long since) 
	throws CassiusNSException {
		
		Vector<ICassiusEvent> response = new Vector<ICassiusEvent>();
		JSCassiusEvent template = new JSCassiusEvent();
		template.subscriptionID = ((JavaSpacesCassiusSubscription)subscription).getSubscriptionID();
		
		// Every entry of the subscription is taken once; those to keep are written back afterwards.
		Vector<JSCassiusEvent> kept = new Vector<JSCassiusEvent>();
		JSCassiusEvent entry = null;
		try {
			// Example with since=100: an entry stamped 150 is returned, and it is dropped if
			// delete is true or kept if delete is false. An entry stamped 80 is never returned and
			// is always kept.
			while((entry = (JSCassiusEvent) space.takeIfExists(template, null, 0)) != null){
				if(entry.timestamp > since){
					response.add(JavaSpacesEventUtils.parseCassiusEvent(entry));
				}
				if(!delete || entry.timestamp <= since){
					kept.add(entry);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (UnusableEntryException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			try {
				// The write-back runs in finally, so entries taken before an exception are still
				// put back.
				writeBack(kept);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return response;
	}

	/**
	 * Removes the entries of this subscriber's subscriptions that belong to the account and are
	 * stamped strictly before olderThan.
	 */
	@Override
	public void clearNotifications(String accountName, long olderThan) 
	throws CassiusNSException {
		synchronized(subscriptionsList){ 
			Iterator<JavaSpacesCassiusSubscription> iterator = subscriptionsList.iterator();
		
			while(iterator.hasNext()){
				// A new template per subscription also restricts the take to the given account.
				// Other accounts' entries stay untouched.
				JSCassiusEvent template = new JSCassiusEvent();
				template.accountName = accountName;
				template.subscriptionID = iterator.next().getSubscriptionID();
				Vector<JSCassiusEvent> kept = new Vector<JSCassiusEvent>();
				JSCassiusEvent entry = null;
			
				try {
					while((entry = (JSCassiusEvent) space.takeIfExists(template, null, 0)) != null){
						// Example with olderThan=100: an entry stamped 100 is kept and written
						// back, and one stamped 99 is removed.
						if(entry.timestamp >= olderThan){
							kept.add(entry);
						}
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (UnusableEntryException e) {
					e.printStackTrace();
				} catch (TransactionException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					try {
						writeBack(kept);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private void writeBack(List<JSCassiusEvent> entries) throws RemoteException, TransactionException {
		for(JSCassiusEvent entry : entries){
			// Long.MAX_VALUE asks the space for the longest possible lease on each entry.
			space.write(entry, null, Long.MAX_VALUE);
		}
	}


	public void matchAndStore(JSCassiusEvent tuple) {
		synchronized(subscriptionsList){ 
			JavaSpacesCassiusSubscription subscription;
			Iterator<JavaSpacesCassiusSubscription> iterator = subscriptionsList.iterator();
			JSFilter[] parsedFilters;
			
			while(iterator.hasNext()){
				subscription = iterator.next();
				parsedFilters = subscription.getParsedFilters();
				
				for(int i = 0; i < parsedFilters.length; i++){
					// The filters are alternatives, so one match is enough. The break writes the
					// tuple once per subscription even when several filters match.
					if(parsedFilters[i].matchJSCassiusEvent(tuple)){
						// taking care of subscription ID for the new notification
						tuple.subscriptionID = new Long(subscription.getSubscriptionID());
						
						if(print){
							System.out.println("JavaSpacesSubscriberMediator: writing tuple: " +tuple.toString());
						}
						//store the tuple
						try {
							// write stores the entry's current field values, so setting
							// subscriptionID again for the next subscription does not change this
							// stored copy.
							space.write(tuple, null, Long.MAX_VALUE);
						} catch (Exception ex) {
							ex.printStackTrace();
						} 
						// make sure we only match once per subscription
						break;
					}
				}		
			}
		}
	
	}
}
