package org.briratec.pss.connector.database;

/**
 * Raised by the database catalog when no object is stored under a PID or a key.
 */
public class NotFoundException
    extends Exception
{
    public NotFoundException()
    {
        super();
    }
}
