/*
 * Gives the repository id of RootPOA's DivByZero and rebuilds that exception from a reply stream
 * whose first string must be this id.
 */
package org.briratec.orb.examples.poa.RootPOA;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;

public class DivByZeroHelper
{

    public static String id()
    {
        return _id;
    }
    private final static String _id =
        "IDL:org/briratec/orb/examples/poa/RootPOA/DivByZero:1.0";

    public static DivByZero read( InputStream istream)
    {
        DivByZero new_one = new DivByZero();

        // A different id raises MARSHAL; DivByZero has no members, so nothing more is read.
        if (!istream.read_string().equals(id()))
            throw new MARSHAL();

        return new_one;
    }
}
