package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL definition of exception "UnknownType"
 */
final public class UnknownType
        extends org.omg.CORBA.UserException
{
    /**
     * Default constructor
     */
    public UnknownType()
    {
        // The repository id becomes the exception message.
        super(UnknownTypeHelper.id());
    }

    /**
     * Constructor
     * @param orb_reason the exception reason
     */
    public UnknownType(String orb_reason)
    {
        // The message is the id, a space, then the reason. For example, reason "x" ends the
        // message with " x".
        super(UnknownTypeHelper.id() + " " + orb_reason);
    }
}
