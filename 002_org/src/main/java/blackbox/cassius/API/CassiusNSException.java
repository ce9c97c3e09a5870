package blackbox.cassius.API;

/**
 * Declares an exception class to wrap the exceptions thrown at the Notification Server side. 
 */
public class CassiusNSException extends Exception
{
	/**
	 * Carries only a message. No underlying cause is attached.
	 */
	public CassiusNSException(String info)
	{
		super(info);
	}
}
