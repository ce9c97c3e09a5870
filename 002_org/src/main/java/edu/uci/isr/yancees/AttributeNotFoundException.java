package edu.uci.isr.yancees;

/**
 * Thrown when an event holds no attribute of the requested name.
 */
public class AttributeNotFoundException extends YanceesException
{
    private static final long serialVersionUID = 1L;

    public AttributeNotFoundException(String message)
    {
        super(message);
    }
}
