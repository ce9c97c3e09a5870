package edu.uci.isr.yancees.dispatcher;

import edu.uci.isr.yancees.YanceesException;

/**
 * Thrown by the event dispatcher and its adapters.
 */
public class DispatcherException extends YanceesException
{
    private static final long serialVersionUID = 1L;

    public DispatcherException(String message)
    {
        super(message);
    }
}
