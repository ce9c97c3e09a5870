package blackbox.cassius.API;

import java.io.Serializable;

/**
 * Associates a subscription with an account.
 */
public interface ICassiusSubscription extends Serializable
{
	public String getSubscription();
	
	public String getAccount();
	
	/**
	 * Subscription ids are numeric, while object ids are strings.
	 */
	public long getId();
}
