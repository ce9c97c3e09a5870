package org.briratec.orb.examples.interceptors;

/**
 * This class represents the implementation of the client interface
 */


public class ServerImpl extends ServerTestPOA
{
    /**
     * This operation returns a greeting that echoes the given message.
     *
     * @param message
     *            the message to respond to.
     */
    public String print(String message)
    {
        // The reply embeds message as given; a null message appears as the text "null".
        return "Hello from the client side ( in response to " + message + " )";
    }
}
