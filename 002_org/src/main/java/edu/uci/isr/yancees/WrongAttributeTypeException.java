package edu.uci.isr.yancees;

/**
 * Thrown when an event attribute is read as another type than the one it was put with.
 */
public class WrongAttributeTypeException extends YanceesException
{
    private static final long serialVersionUID = 1L;

    public WrongAttributeTypeException(String message)
    {
        super(message);
    }
}
