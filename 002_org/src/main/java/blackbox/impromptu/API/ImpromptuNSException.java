package blackbox.impromptu.API;

/**
 * Checked exception, so every publish, subscribe and unsubscribe call has to catch or declare it.
 */
public class ImpromptuNSException extends Exception
{
	public ImpromptuNSException()
	{}

	/**
	 * @param message
	 */
	public ImpromptuNSException(String message)
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public ImpromptuNSException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ImpromptuNSException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
} // End of ImpromptuNSException
