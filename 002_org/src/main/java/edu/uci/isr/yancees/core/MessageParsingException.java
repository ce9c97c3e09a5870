package edu.uci.isr.yancees.core;

import edu.uci.isr.yancees.YanceesException;

/**
 * Thrown when an XML message (subscription, configuration) cannot be parsed.
 */
public class MessageParsingException extends YanceesException
{
    private static final long serialVersionUID = 1L;

    public MessageParsingException(String message)
    {
        super(message);
    }
}
