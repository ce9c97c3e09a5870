/*
 * Serves a Bank over CORBA and advertises it through the trading service. main registers the
 * service type, activates the bank and exports an offer with fixed values. It then switches the
 * offer to dynamic properties that the trader asks for through evalDP on a tie around the same
 * servant. create_account and evalDP share the synchronized accounts map, so transactional changes
 * once the first account exists.
 */
package org.briratec.trader.examples.bank;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupHelper;
import org.omg.CosTradingDynamic.DPEvalFailure;
import org.omg.CosTradingDynamic.DynamicPropEval;
import org.omg.CosTradingDynamic.DynamicPropEvalOperations;
import org.omg.CosTradingDynamic.DynamicPropEvalPOATie;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The caller's part of the bank example: a Bank servant with its accounts in memory, which also
 * evaluates the offer's dynamic properties (bank_name: its name; transactional: whether it holds
 * an account). main makes the BankService type known to the trader found as TradingService,
 * exports the bank with fixed properties, modifies the offer to dynamic ones, and withdraws it
 * when Enter is pressed.
 */
public class BankServer
    extends BankPOA
    implements DynamicPropEvalOperations
{
    private final String name;
    /**
     * Account references by id; every access goes through a synchronized method.
     */
    private final Map<String, Account> accounts = new HashMap<>();

    public BankServer( String name )
    {
        this.name = name;
    }

    public synchronized Account create_account( String id )
    {
        // The new servant is activated on the bank's ORB; reusing an id replaces its map entry.
        Account account = new AccountServant()._this( _orb() );
        accounts.put( id, account );
        return account;
    }

    public synchronized Account get_account( String id ) throws NotExistingAccount
    {
        Account account = accounts.get( id );
        if( account == null )
            throw new NotExistingAccount( id );
        return account;
    }

    public synchronized Any evalDP( String property, TypeCode returned_type, Any extra_info ) throws DPEvalFailure
    {
        // Any other property name than the two raises DPEvalFailure with the caller's own
        // arguments.
        Any value = _orb().create_any();
        if( property.equals( "bank_name" ) )
            value.insert_string( name );
        else if( property.equals( "transactional" ) )
            value.insert_boolean( !accounts.isEmpty() );
        else
            throw new DPEvalFailure( property, returned_type, extra_info );
        return value;
    }

    /**
     * Balance starts at 0; credit and debit apply amounts unchecked, so it can go negative.
     */
    static class AccountServant extends AccountPOA
    {
        private float balance;

        public synchronized void credit( float amount )
        {
            balance += amount;
        }

        public synchronized void debit( float amount )
        {
            balance -= amount;
        }

        public synchronized float balance()
        {
            return balance;
        }
    }

    /** Makes the BankService type, with its bank_name and transactional properties, known to the trader. */
    public static void addType( ORB orb, Lookup lookup ) throws Exception
    {
        ServiceTypeRepository repository = ServiceTypeRepositoryHelper.narrow( lookup.type_repos() );
        PropStruct[] props = {
            new PropStruct( "bank_name", orb.get_primitive_tc( TCKind.tk_string ), PropertyMode.PROP_NORMAL ),
            new PropStruct( "transactional", orb.get_primitive_tc( TCKind.tk_boolean ), PropertyMode.PROP_NORMAL ) };
        try
        {
            // No super types; ServiceTypeExists is ignored, so a restarted server reuses the type
            // already in the repository.
            repository.add_type( "BankService", BankHelper.id(), props, new String[0] );
        }
        catch( ServiceTypeExists ex )
        {
        }
    }

    public static void main( String[] args ) throws Exception
    {
        ORB orb = ORB.init( args, null );
        POA poa = POAHelper.narrow( orb.resolve_initial_references( "RootPOA" ) );
        // Activated before any reference is handed out, so incoming calls are served.
        poa.the_POAManager().activate();
        Lookup lookup = LookupHelper.narrow( orb.resolve_initial_references( "TradingService" ) );
        addType( orb, lookup );

        // The first argument names the bank unless it starts with "-" like an ORB option, e.g.
        // "-ORBInitRef" leaves BriraBank.
        BankServer bank = new BankServer( args.length > 0 && !args[0].startsWith( "-" ) ? args[0] : "BriraBank" );
        Bank ref = bank._this( orb );
        BankService service = new BankService( orb, lookup );
        service.bank_name( bank.name );
        service.transactional( false );
        // The offer first carries plain values: the name and false.
        String offerId = service.export( ref );
        System.out.println( "exported offer " + offerId + " with fixed properties" );

        // The tie lets the bank itself answer evalDP; both properties then point at this
        // evaluator.
        DynamicPropEval evaluator = new DynamicPropEvalPOATie( bank )._this( orb );
        service.bank_name( evaluator );
        service.transactional( evaluator );
        System.out.println( "modified offer " + offerId + " to dynamic properties: " + service.modify( offerId ) );
        // Creating an account through the reference makes transactional evaluate to true from then
        // on.
        ref.create_account( "first" ).credit( 100 );

        System.out.println( "press Enter to withdraw the offer and stop" );
        System.in.read();
        // The offer is withdrawn before shutdown, which waits for requests in progress.
        service.remove( offerId );
        orb.shutdown( true );
    }
}
