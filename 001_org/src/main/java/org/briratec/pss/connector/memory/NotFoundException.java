package org.briratec.pss.connector.memory;

/**
 * Raised by the memory catalog when no object is stored under a PID.
 */
public class NotFoundException
    extends Exception
{
    public NotFoundException()
    {
        super();
    }
}
