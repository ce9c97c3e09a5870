/*
 * A bank servant builds Account values with AccountHelper.init on the server ORB. The client
 * receives an AccountImpl by value, reads its fields, and runs credit and debit on its local copy.
 */
package org.briratec.orb.examples.obv.valuetype;

import static org.junit.Assert.assertEquals;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.ORB;

public class ValueTypeTest
{
    static class Bank extends IBankPOA
    {
        final ORB orb;

        Bank(ORB orb)
        {
            this.orb = orb;
        }

        public Account create_account(String owner, String address, float initial_balance)
        {
            // The server ORB is used because that is the ORB the servant runs in.
            return AccountHelper.init(orb, owner, address, initial_balance);
        }
    }

    @Test
    public void theBankHandsOutAccountValues() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            IBank bank = IBankHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(new Bank(orbs.server))));

            Account account = bank.create_account("Ada", "London", 100f);
            // The exact class shows the client got a local value, not a remote reference.
            assertEquals(AccountImpl.class, account.getClass());
            assertEquals("Ada", account.name);
            assertEquals("London", account.address);
            account.credit(50f);
            account.debit(30f);
            // 100 + 50 - 30 = 120. All three numbers are exact in float, so the delta is 0.
            assertEquals(120f, account.balance, 0f);
        }
    }
}
