package org.briratec.orb.test.dynamic.DSITargetPackage;

/**
 * exception DivideByZero {}; raised by DSITarget.divide when the divisor is zero.
 */
public final class DivideByZero extends org.omg.CORBA.UserException
{
    public DivideByZero()
    {
        super(DivideByZeroHelper.id());
    }

    public DivideByZero(String reason)
    {
        super(DivideByZeroHelper.id() + " " + reason);
    }
}
