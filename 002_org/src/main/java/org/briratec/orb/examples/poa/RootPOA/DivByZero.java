package org.briratec.orb.examples.poa.RootPOA;

import org.omg.CORBA.UserException;

public final class DivByZero extends UserException
{

    /**
     * <p>Constructs an instance of the user exception.</p>
     */
    public DivByZero()
    {
        super(DivByZeroHelper.id());
    }

    /**
     * <p>Constructs an instance of the user exception.</p>
     */
    public DivByZero(String orb_reason)
    {
        // The message is the repository id, then a space, then the reason, e.g. "IDL:...:1.0
        // overflow".
        super(DivByZeroHelper.id() + " " + orb_reason);
    }

}
