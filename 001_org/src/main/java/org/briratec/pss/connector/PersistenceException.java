package org.briratec.pss.connector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;

/**
 * Failure of a connector's store, raised as a system exception (like PERSIST_STORE).
 */
public class PersistenceException
    extends SystemException
{
    public PersistenceException(int minor, CompletionStatus completed)
    {
        this("", minor, completed);
    }

    public PersistenceException(String reason, int minor, CompletionStatus completed)
    {
        super(reason, minor, completed);
    }
}
