package org.briratec.pss.connector.file;

/**
 * Raised by the file catalog when no object is stored under a PID.
 */
public class NotFoundException
    extends Exception
{
    public NotFoundException()
    {
        super();
    }
}
