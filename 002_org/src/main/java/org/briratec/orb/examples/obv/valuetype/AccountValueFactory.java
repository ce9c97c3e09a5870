package org.briratec.orb.examples.obv.valuetype;

import org.omg.CORBA.portable.ValueFactory;

/**
 * Java mapping for the factory of IDL:org/briratec/orb/examples/obv/valuetype/Account:1.0, whose
 * initializer AccountHelper.init calls.
 */
public interface AccountValueFactory
    extends ValueFactory
{
    Account init( String name, String address, float balance );
}
