/*
 * Exception carrying the DivByZero repository id as its message, optionally followed by a reason.
 */
package org.briratec.orb.examples.dsi.poa;

public final class DivByZero extends org.omg.CORBA.UserException
{

    public DivByZero()
    {
        super(DivByZeroHelper.id());
    }

    public DivByZero(String orb_reason) {
        super(DivByZeroHelper.id() + " " + orb_reason);
    }

}
