/*
 * Callback for server-wide changes: accounts created or deleted, subscriptions posted or removed.
 */
package blackbox.cassius.API;

public interface ICassiusModelListener {
	public void accountCreated(String name);
	public void accountDeleted(String name);
	public void subscriptionPosted(ICassiusSubscription s);
	public void subscriptionRemoved(ICassiusSubscription s);
}
