package org.briratec.orb.examples.obv.valuetype;

import java.io.Serializable;

import org.omg.CORBA_2_3.portable.InputStream;

/**
 * The default factory of the valuetype Account: the ORB finds it by its name and uses it to
 * unmarshal an Account, and AccountHelper.init uses it to create one.
 */
public class AccountDefaultFactory
    implements AccountValueFactory
{
    public Serializable read_value( InputStream is ) {
        return is.read_value( new AccountImpl() );
    }

    public Account init( String name, String address, float balance ) {
        AccountImpl account = new AccountImpl();
        account.name = name;
        account.address = address;
        account.balance = balance;
        return account;
    }
}
