/*
 * Marshals a BigDecimal as fixed<5,2>, and type builds the alias Fixed52 over that fixed TypeCode
 * once.
 */
package org.briratec.orb.test.iiop.complex;

import java.math.BigDecimal;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL typedef fixed<5,2> Fixed52: five digits, two of them after the point.
 */
public class Fixed52Helper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        // Both calls take the singleton ORB from ORB.init().
        if (_tc == null)
            _tc = ORB.init().create_alias_tc(id(), "Fixed52", ORB.init().create_fixed_tc((short) 5, (short) 2));
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/complex/Fixed52:1.0";
    }

    public static BigDecimal read(final InputStream istream)
    {
        // read and write must pass the same digits and scale, 5 and 2, as the TypeCode; the
        // largest such value is 999.99.
        return istream.read_fixed((short) 5, (short) 2);
    }

    public static void write(final OutputStream ostream, final BigDecimal value)
    {
        ostream.write_fixed(value, (short) 5, (short) 2);
    }
}
