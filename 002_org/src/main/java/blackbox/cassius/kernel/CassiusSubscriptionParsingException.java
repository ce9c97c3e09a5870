package blackbox.cassius.kernel;

/**
 * Raised when the XML text of a subscription cannot be parsed into a subscription.
 */
public class CassiusSubscriptionParsingException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CassiusSubscriptionParsingException(String info)
	{
		super(info);
	}
}
