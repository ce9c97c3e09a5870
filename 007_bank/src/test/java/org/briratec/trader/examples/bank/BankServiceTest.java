/*
 * Runs the bank example end to end against a trader that Trader.serve activates in a separate ORB.
 * start() hands the trader's reference to the client ORB as a string, so every Lookup call goes
 * through that ORB rather than to a local object. The first test exports a BankService offer,
 * switches its transactional property from a fixed boolean to a dynamic one evaluated by the bank
 * servant, queries before and after an account is credited, and withdraws the offer. The second
 * test checks how BankService and the bank report failures. Both ORBs stay up for all tests and
 * are shut down in stop().
 */
package org.briratec.trader.examples.bank;

import static org.junit.Assert.*;

import org.briratec.stubs.trader.Trader;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupHelper;
import org.omg.CosTrading.Offer;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTradingDynamic.DynamicPropEvalPOATie;
import org.omg.CosTradingDynamic.DynamicPropHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/** The bank example against the stand-in trader, each in its own ORB, over IIOP on 127.0.0.1. */
public class BankServiceTest
{
    /**
     * traderOrb hosts the trader; orb hosts the bank servants and makes every client call. Both
     * are shared by all tests.
     */
    static ORB traderOrb, orb;
    static POA poa;
    static Lookup lookup;

    /**
     * The POA manager is activated here because a root POA starts in the holding state, where
     * requests to its servants are queued rather than dispatched.
     */
    static POA rootPOA(ORB o) throws Exception
    {
        POA p = POAHelper.narrow(o.resolve_initial_references("RootPOA"));
        p.the_POAManager().activate();
        return p;
    }

    @BeforeClass
    public static void start() throws Exception
    {
        traderOrb = ORB.init(new String[0], null);
        // Converting to a string and back in the other ORB gives the client a remote proxy of the
        // trader.
        String ior = traderOrb.object_to_string(Trader.serve(rootPOA(traderOrb)));
        orb = ORB.init(new String[0], null);
        poa = rootPOA(orb);
        lookup = LookupHelper.narrow(orb.string_to_object(ior));
    }

    @AfterClass
    public static void stop()
    {
        orb.shutdown(true);
        traderOrb.shutdown(true);
    }

    /**
     * Asks for BankService offers matching the constraint, with an empty preference and no
     * policies. All properties are requested, and at most 10 offers come back in the sequence; the
     * iterator and the returned policy names are ignored.
     */
    static Offer[] query(String constraint) throws Exception
    {
        SpecifiedProps all = new SpecifiedProps();
        all.__default(org.omg.CosTrading.LookupPackage.HowManyProps.all);
        OfferSeqHolder offers = new OfferSeqHolder();
        lookup.query("BankService", constraint, "", new Policy[0], all, 10, offers,
                     new OfferIteratorHolder(), new PolicyNameSeqHolder());
        return offers.value;
    }

    @Test
    public void exportsModifiesAndWithdrawsWithFixedAndDynamicProperties() throws Exception
    {
        // Both tests call addType before they use the BankService type.
        BankServer.addType(orb, lookup);
        BankServer bank = new BankServer("BriraBank");
        Bank ref = bank._this(orb);
        BankService service = new BankService(orb, lookup);
        service.bank_name("BriraBank");
        service.transactional(false);
        String id = service.export(ref);
        assertNotNull(id);
        assertEquals(1, query("bank_name == 'BriraBank' and not transactional").length);

        // The bank servant itself, tied as a DynamicPropEval, becomes the evaluator of
        // transactional.
        service.transactional(new DynamicPropEvalPOATie(bank)._this(orb));
        assertTrue(service.modify(id));
        // The test relies on transactional being at index 1 of the described offer, and checks
        // that it is now stored as a DynamicProp.
        assertTrue(DynamicPropHelper.type().equivalent(lookup.register_if().describe(id).properties[1].value.type()));
        // With no account yet, the dynamic value fails the constraint. After crediting 100, the
        // same offer matches and its evaluated value is true.
        assertEquals(0, query("transactional").length);
        ref.create_account("first").credit(100);
        Offer[] found = query("transactional and bank_name == 'BriraBank'");
        assertEquals(1, found.length);
        assertTrue(found[0].properties[1].value.extract_boolean());
        assertEquals(100f, BankHelper.narrow(found[0].reference).get_account("first").balance(), 0f);

        // describe raising UnknownOfferId proves that remove withdrew the offer from the trader.
        service.remove(id);
        try
        {
            lookup.register_if().describe(id);
            fail("offer still there");
        }
        catch (UnknownOfferId expected)
        {
        }
    }

    @Test
    public void failuresReachTheCallerAsNullFalseOrNotExistingAccount() throws Exception
    {
        BankServer.addType(orb, lookup);
        BankService service = new BankService(orb, lookup);
        service.bank_name("BriraBank");
        // Failures surface as return values: export(null) gives null, modify of an unknown id
        // gives false, and remove of an unknown id must not throw.
        assertNull(service.export(null));
        assertFalse(service.modify("no such offer"));
        service.remove("no such offer");
        try
        {
            // through the trader's ORB, so the exception comes back in a reply
            Bank remote = BankHelper.narrow(traderOrb.string_to_object(
                orb.object_to_string(new BankServer("BriraBank")._this(orb))));
            remote.get_account("nobody");
            fail("no NotExistingAccount");
        }
        catch (NotExistingAccount expected)
        {
        }
    }
}
