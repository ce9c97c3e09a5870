/*
 * Stand-in: a small working Trading Service (no package serves one), in memory, with the
 * members that the bank example (007_bank) and the trader plugin (008_plugin) call.
 * - Lookup.query over the constraint and preference subset of Constraint, evaluating dynamic
 *   properties through DynamicPropEval.evalDP; offers of the exact type only; at most how_many
 *   offers are returned, the rest are dropped (no OfferIterator); policies are ignored.
 * - Register: export, withdraw, describe, modify.
 * - Admin: list_offers (with an OfferIdIterator for the rest), the attributes; list_proxies
 *   answers NotImplemented: this trader has no proxy offers and no links.
 * - The ServiceTypeRepository is TypeRepository.
 * main serves it on the ORB's address (set -DOAIAddr=127.0.0.1 -DOAPort=P) under the corbaloc
 * key TradingService, and writes its IOR to the file named by the first argument, if any.
 */
package org.briratec.stubs.trader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CosTrading.*;
import org.omg.CosTrading.LookupPackage.HowManyProps;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTradingDynamic.DPEvalFailure;
import org.omg.CosTradingDynamic.DynamicProp;
import org.omg.CosTradingDynamic.DynamicPropHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class Trader implements LookupOperations, RegisterOperations, AdminOperations
{
    private final POA poa;
    private final TypeRepository types = new TypeRepository();
    private final Map<String, OfferInfo> offers = new LinkedHashMap<>();
    private int lastId;
    private org.omg.CORBA.Object repos;
    private Lookup lookup;
    private Register register;
    private Admin admin;

    private Trader(POA poa)
    {
        this.poa = poa;
    }

    /** Activates a trader on an active POA and returns its Lookup. */
    public static Lookup serve(POA poa) throws Exception
    {
        Trader t = new Trader(poa);
        t.repos = poa.servant_to_reference(t.types);
        t.lookup = LookupHelper.narrow(poa.servant_to_reference(new LookupPOATie(t)));
        t.register = RegisterHelper.narrow(poa.servant_to_reference(new RegisterPOATie(t)));
        t.admin = AdminHelper.narrow(poa.servant_to_reference(new AdminPOATie(t)));
        return t.lookup;
    }

    public static void main(String[] args) throws Exception
    {
        ORB orb = ORB.init(args, null);
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        String ior = orb.object_to_string(serve(poa));
        ((org.jacorb.orb.ORB) orb).addObjectKey("TradingService", ior);
        if (args.length > 0 && !args[0].startsWith("-"))
            Files.writeString(Path.of(args[0]), ior);
        System.out.println("TradingService ready");
        orb.run();
    }

    // Lookup

    public void query(String type, String constr, String pref, Policy[] policies, SpecifiedProps desired_props,
                      int how_many, OfferSeqHolder offers, OfferIteratorHolder offer_itr,
                      PolicyNameSeqHolder limits_applied)
        throws IllegalServiceType, UnknownServiceType, IllegalConstraint, IllegalPreference
    {
        types.describe_type(type);
        Constraint.Expr c;
        try
        {
            c = Constraint.parse(constr);
        }
        catch (RuntimeException ex)
        {
            throw new IllegalConstraint(constr);
        }
        String[] p = pref.trim().split("\\s+", 2);
        Constraint.Expr key = null;
        try
        {
            if (List.of("min", "max", "with").contains(p[0]) && p.length == 2)
                key = Constraint.parse(p[1]);
            else if (!List.of("", "first", "random").contains(p[0]))
                throw new IllegalArgumentException(pref);
        }
        catch (RuntimeException ex)
        {
            throw new IllegalPreference(pref);
        }

        List<Candidate> found = new ArrayList<>();
        for (OfferInfo o : snapshot())
        {
            Candidate cand = new Candidate(o);
            // Only offers of exactly this type are found. The OMG trader also returns offers of
            // subtypes unless the exact_type_match policy is set, and this stub ignores all
            // policies.
            if (o.type.equals(type) && Constraint.matches(c, cand::value))
                found.add(cand);
        }
        if (p[0].equals("random"))
            Collections.shuffle(found);
        else if (key != null)
        {
            Constraint.Expr k = key;
            found.sort(Comparator.comparingDouble(cand -> cand.rank(p[0], k)));
        }

        Offer[] result = new Offer[Math.max(0, Math.min(how_many, found.size()))];
        for (int i = 0; i < result.length; i++)
            result[i] = new Offer(found.get(i).info.reference, found.get(i).returned(desired_props));
        offers.value = result;
        // Offers past how_many are dropped, with no OfferIterator and no limits reported, where
        // the OMG Lookup hands the rest back through offer_itr.
        offer_itr.value = null;
        limits_applied.value = new String[0];
    }

    /** One offer during a query, with its dynamic properties evaluated at most once. */
    private static final class Candidate
    {
        final OfferInfo info;
        private final Map<String, Any> evaluated = new HashMap<>();

        Candidate(OfferInfo info)
        {
            this.info = info;
        }

        Any evaluated(String name)
        {
            if (evaluated.containsKey(name))
                return evaluated.get(name);
            Any v = null;
            for (Property p : info.properties)
                if (p.name.equals(name))
                    v = p.value;
            if (v != null && v.type().equivalent(DynamicPropHelper.type()))
            {
                DynamicProp dp = DynamicPropHelper.extract(v);
                try
                {
                    v = dp.eval_if.evalDP(name, dp.returned_type, dp.extra_info);
                }
                catch (DPEvalFailure | SystemException ex)
                {
                    v = null;
                }
            }
            evaluated.put(name, v);
            return v;
        }

        /** The property as a constraint value: Double, String, Boolean, else the Any itself. */
        Object value(String name)
        {
            Any a = evaluated(name);
            if (a == null)
                return null;
            switch (a.type().kind().value())
            {
                case TCKind._tk_string: return a.extract_string();
                case TCKind._tk_boolean: return a.extract_boolean();
                case TCKind._tk_short: return (double) a.extract_short();
                case TCKind._tk_ushort: return (double) (a.extract_ushort() & 0xffff);
                case TCKind._tk_long: return (double) a.extract_long();
                case TCKind._tk_ulong: return (double) (a.extract_ulong() & 0xffffffffL);
                case TCKind._tk_float: return (double) a.extract_float();
                case TCKind._tk_double: return a.extract_double();
                default: return a;
            }
        }

        double rank(String kind, Constraint.Expr key)
        {
            try
            {
                Object v = key.eval(this::value);
                if (kind.equals("with"))
                    return Boolean.TRUE.equals(v) ? 0 : 1;
                return kind.equals("max") ? -(Double) v : (Double) v;
            }
            catch (RuntimeException ex)
            {
                return Double.POSITIVE_INFINITY;
            }
        }

        Property[] returned(SpecifiedProps desired)
        {
            List<Property> props = new ArrayList<>();
            if (desired.discriminator() != HowManyProps.none)
                for (Property p : info.properties)
                    if ((desired.discriminator() == HowManyProps.all
                         || Arrays.asList(desired.prop_names()).contains(p.name)) && evaluated(p.name) != null)
                        props.add(new Property(p.name, evaluated(p.name)));
            return props.toArray(new Property[0]);
        }
    }

    // Register

    public String export(org.omg.CORBA.Object reference, String type, Property[] properties)
        throws InvalidObjectRef, IllegalServiceType, UnknownServiceType, DuplicatePropertyName
    {
        if (reference == null)
            throw new InvalidObjectRef(reference);
        types.describe_type(type);
        // Only duplicate names are checked here. The OMG Register also checks the properties
        // against the service type, covering mandatory properties, value types and read-only
        // dynamic ones, which this stub does not.
        checkDuplicates(properties);
        synchronized (offers)
        {
            String id = String.valueOf(++lastId);
            offers.put(id, new OfferInfo(reference, type, properties));
            return id;
        }
    }

    public void withdraw(String id) throws UnknownOfferId
    {
        synchronized (offers)
        {
            if (offers.remove(id) == null)
                throw new UnknownOfferId(id);
        }
    }

    public OfferInfo describe(String id) throws UnknownOfferId
    {
        synchronized (offers)
        {
            OfferInfo o = offers.get(id);
            if (o == null)
                throw new UnknownOfferId(id);
            return o;
        }
    }

    public void modify(String id, String[] del_list, Property[] modify_list)
        throws UnknownOfferId, UnknownPropertyName, DuplicatePropertyName
    {
        // As with export, there are no type checks, so mandatory or read-only properties can be
        // deleted or replaced here, which the OMG Register refuses.
        checkDuplicates(modify_list);
        synchronized (offers)
        {
            OfferInfo o = describe(id);
            Map<String, Property> props = new LinkedHashMap<>();
            for (Property p : o.properties)
                props.put(p.name, p);
            for (String name : del_list)
                if (props.remove(name) == null)
                    throw new UnknownPropertyName(name);
            for (Property p : modify_list)
                props.put(p.name, p);
            offers.put(id, new OfferInfo(o.reference, o.type, props.values().toArray(new Property[0])));
        }
    }

    private static void checkDuplicates(Property[] properties) throws DuplicatePropertyName
    {
        for (int i = 0; i < properties.length; i++)
            for (int j = 0; j < i; j++)
                if (properties[i].name.equals(properties[j].name))
                    throw new DuplicatePropertyName(properties[i].name);
    }

    private OfferInfo[] snapshot()
    {
        synchronized (offers)
        {
            return offers.values().toArray(new OfferInfo[0]);
        }
    }

    /**
     * This throws NO_IMPLEMENT, where the OMG Register withdraws every offer of the type that
     * satisfies the constraint.
     */
    public void withdraw_using_constraint(String type, String constr)
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * This throws NO_IMPLEMENT, unlike the OMG Register, which follows the given link names to
     * another trader's Register.
     */
    public Register resolve(String[] name)
    {
        throw new NO_IMPLEMENT();
    }

    // Admin

    public void list_offers(int how_many, OfferIdSeqHolder ids, OfferIdIteratorHolder id_itr)
    {
        String[] all;
        synchronized (offers)
        {
            all = offers.keySet().toArray(new String[0]);
        }
        int n = Math.max(0, Math.min(how_many, all.length));
        ids.value = Arrays.copyOf(all, n);
        id_itr.value = null;
        if (n < all.length)
        {
            try
            {
                id_itr.value = OfferIdIteratorHelper.narrow(
                    poa.servant_to_reference(new OfferIds(Arrays.copyOfRange(all, n, all.length))));
            }
            catch (Exception ex)
            {
                throw new org.omg.CORBA.INTERNAL(ex.toString());
            }
        }
    }

    public void list_proxies(int how_many, OfferIdSeqHolder ids, OfferIdIteratorHolder id_itr) throws NotImplemented
    {
        throw new NotImplemented();
    }

    public byte[] request_id_stem() { return "TradingService".getBytes(); }
    public int def_search_card() { return 200; }
    public int max_search_card() { return 500; }
    public int def_match_card() { return 200; }
    public int max_match_card() { return 500; }
    public int def_return_card() { return 200; }
    public int max_return_card() { return 500; }
    public int max_list() { return 200; }
    public int def_hop_count() { return 0; }
    public int max_hop_count() { return 0; }
    public FollowOption def_follow_policy() { return FollowOption.local_only; }
    public FollowOption max_follow_policy() { return FollowOption.local_only; }
    public FollowOption max_link_follow_policy() { return FollowOption.local_only; }
    public boolean supports_modifiable_properties() { return true; }
    public boolean supports_dynamic_properties() { return true; }
    public boolean supports_proxy_offers() { return false; }
    public org.omg.CORBA.Object type_repos() { return repos; }
    public Lookup lookup_if() { return lookup; }
    public Register register_if() { return register; }
    public Admin admin_if() { return admin; }
    public Link link_if() { return null; }
    public Proxy proxy_if() { return null; }

    /**
     * The attribute setters all throw NO_IMPLEMENT, so the values above stay fixed, whereas the
     * OMG Admin stores the new value and returns the old one.
     */
    public int set_def_search_card(int value) { throw new NO_IMPLEMENT(); }
    public int set_max_search_card(int value) { throw new NO_IMPLEMENT(); }
    public int set_def_match_card(int value) { throw new NO_IMPLEMENT(); }
    public int set_max_match_card(int value) { throw new NO_IMPLEMENT(); }
    public int set_def_return_card(int value) { throw new NO_IMPLEMENT(); }
    public int set_max_return_card(int value) { throw new NO_IMPLEMENT(); }
    public int set_max_list(int value) { throw new NO_IMPLEMENT(); }
    public boolean set_supports_modifiable_properties(boolean value) { throw new NO_IMPLEMENT(); }
    public boolean set_supports_dynamic_properties(boolean value) { throw new NO_IMPLEMENT(); }
    public boolean set_supports_proxy_offers(boolean value) { throw new NO_IMPLEMENT(); }
    public int set_def_hop_count(int value) { throw new NO_IMPLEMENT(); }
    public int set_max_hop_count(int value) { throw new NO_IMPLEMENT(); }
    public FollowOption set_def_follow_policy(FollowOption value) { throw new NO_IMPLEMENT(); }
    public FollowOption set_max_follow_policy(FollowOption value) { throw new NO_IMPLEMENT(); }
    public FollowOption set_max_link_follow_policy(FollowOption value) { throw new NO_IMPLEMENT(); }
    public org.omg.CORBA.Object set_type_repos(org.omg.CORBA.Object value) { throw new NO_IMPLEMENT(); }
    public byte[] set_request_id_stem(byte[] value) { throw new NO_IMPLEMENT(); }
}
