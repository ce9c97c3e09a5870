package org.omg.CosPersistentState;

/**
 * Raised when a storage object or storage home is not found.
 */
public final class NotFound
    extends org.omg.CORBA.UserException
{
    public NotFound()
    {
        super("IDL:omg.org/CosPersistentState/NotFound:1.0");
    }
}
