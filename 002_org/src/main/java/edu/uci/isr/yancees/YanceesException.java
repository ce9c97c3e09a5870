package edu.uci.isr.yancees;

/**
 * Base of the checked exceptions that the YANCEES clients, server and plugins throw.
 */
public class YanceesException extends Exception
{
    private static final long serialVersionUID = 1L;

    public YanceesException(String message)
    {
        super(message);
    }
}
