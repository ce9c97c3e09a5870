package org.briratec.orb.examples.dsi.boa;

/**
 * Generated from IDL exception "DivByZero".
 */

public final class DivByZero
    extends org.omg.CORBA.UserException
{
    //
    // IDL:org/briratec/orb/examples/dsi/boa/DivByZero:1.0
    //
    /**
     * Constructor of default exception.
     */
    public DivByZero()
    {
        // The message is the repository id alone.
        super(org.briratec.orb.examples.dsi.boa.DivByZeroHelper.id());
    }

    /**
     * Constructor of exception with reason.
     */
    public DivByZero(java.lang.String _ob_reason)
    {
        // The message is the repository id, one space, then the reason.
        super(org.briratec.orb.examples.dsi.boa.DivByZeroHelper.id()+ " "+ _ob_reason);
    }

}
