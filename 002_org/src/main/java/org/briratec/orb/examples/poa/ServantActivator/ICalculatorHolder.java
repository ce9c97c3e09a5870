/*
 * Mutable wrapper that carries a calculator reference as a Streamable; reading goes through
 * ICalculatorHelper, which decodes the reference into a stub, and writing casts the value to
 * ObjectImpl.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ICalculatorHolder implements Streamable
{
    public ICalculator value = null;

    public ICalculatorHolder()
    {
    }

    public ICalculatorHolder( ICalculator initial)
    {
        value = initial;
    }

    public void _read( InputStream istream)
    {
        value = ICalculatorHelper.read( istream);
    }

    public void _write( OutputStream ostream)
    {
        ICalculatorHelper.write( ostream, value);
    }

    public TypeCode _type()
    {
        return ICalculatorHelper.type();
    }
}
