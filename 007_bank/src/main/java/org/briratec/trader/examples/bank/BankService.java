package org.briratec.trader.examples.bank;

import org.omg.CORBA.ORB;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterOperations;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.MandatoryProperty;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.ReadonlyProperty;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTrading.TraderComponentsOperations;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingDynamic.DynamicProp;
import org.omg.CosTradingDynamic.DynamicPropEval;
import org.omg.CosTradingDynamic.DynamicPropHelper;

/**
 * BankService wraps the registration/update/deregistration of a BankService.
 * It is additionally responsible for handling hard-coded and dynamic values.
 */
public class BankService
{
    /**
     * Each property has a fixed value and an optional evaluator. When the evaluator is non-null,
     * export and modify send it as a dynamic property and ignore the fixed value.
     */
    private String        _bank_name;
    private DynamicPropEval  _bank_name_eval;
    /**
     * False until transactional(boolean) is called.
     */
    private boolean       _transactional;
    private DynamicPropEval  _transactional_eval;

    Register register;
    ORB orb;

    public BankService( ORB orb, Lookup lookup)
    {
        // Assumes lookup also implements TraderComponentsOperations. The Register reference
        // obtained here is reused by export, modify and remove.
        TraderComponentsOperations components = (TraderComponentsOperations)lookup;
        register = components.register_if();
        this.orb = orb;
    }
    
    //
    //  'set' methods
    //

    public void bank_name( final String newValue)
    {
         _bank_name = newValue;
    }

    /**
     * A non-null evaluator takes precedence over the string value, and passing null returns to the
     * fixed value.
     */
    public void bank_name( final DynamicPropEval dpEval)
    {
         _bank_name_eval = dpEval;
    }

    public void transactional( final boolean newValue)
    {
         _transactional = newValue;
    }

    public void transactional( final DynamicPropEval dpEval)
    {
         _transactional_eval = dpEval;
    }

    /**
        Export the current property values to the trader through the
        'register' interface. If no evaluator is set for a property,
        its hard-coded value is exported; otherwise a Dynamic Property
        is exported instead.

        @return OfferId of the created offer, or null if the export failed.
     */
    public String export(final org.omg.CORBA.Object serviceReference )
    {
        String offerId = null;

        // Always exactly these two properties, bank_name at index 0 and transactional at index 1.
        Property[] exportedProps = new Property[2];

        exportedProps[0] = new Property();
        exportedProps[0].name = "bank_name";
        exportedProps[0].value = orb.create_any();
        // With an evaluator, the trader calls eval_if at query time and expects a string, as
        // returned_type states. extra_info is an empty Any.
        if ( _bank_name_eval!=null )
        {
            DynamicProp dynBankName = new DynamicProp();
            dynBankName.eval_if     = _bank_name_eval;
            dynBankName.returned_type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            dynBankName.extra_info    = orb.create_any();
            // insert value into Any
            DynamicPropHelper.insert( exportedProps[0].value, dynBankName );
        }
        else
        {
            // The fixed value is copied at export time. Later calls to bank_name reach the trader
            // only through modify.
            exportedProps[0].value.insert_string( _bank_name );
        }

        exportedProps[1] = new Property();
        exportedProps[1].name = "transactional";
        exportedProps[1].value = orb.create_any();
        if ( _transactional_eval!=null )
        {
            DynamicProp dynTransactional = new DynamicProp();
            dynTransactional.eval_if      = _transactional_eval;
            // The evaluator must yield a boolean to match returned_type.
            dynTransactional.returned_type= orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean );
            dynTransactional.extra_info   = orb.create_any( );
            // insert value into Any
            DynamicPropHelper.insert( exportedProps[1].value, dynTransactional );
        }
        else
        {
            exportedProps[1].value.insert_boolean( _transactional );
        }

        try
        {
            // The "BankService" type must already be known to the trader, otherwise
            // UnknownServiceType is raised and caught below.
            offerId =
                ((RegisterOperations)register).export(
                serviceReference,
                "BankService",
                exportedProps );
        }
        catch( InvalidObjectRef ex1)       // Object reference was null
        {
        }
        catch( IllegalServiceType ex2)     // Service type name has illegal syntax
        {
        }
        catch( UnknownServiceType ex3)     // Service type is not known by the trader
        {
        }
        catch( InterfaceTypeMismatch ex4)  // Object doesn't support type supported by Offer
        {
        }
        catch( IllegalPropertyName ex5)
        {
        }
        catch( PropertyTypeMismatch ex5)
        {
        }
        catch( ReadonlyDynamicProperty ex7)
        {
        }
        catch( MissingMandatoryProperty ex8)//Didn't export a property marked mandatory
        {
        }
        catch( DuplicatePropertyName ex9)
        {
        }
        // Every caught registration error is discarded and leaves offerId null, so a null return
        // is the only sign of failure.
        return offerId;
    }

    /**
        Modify the properties of a given offer, setting their hard-coded
        values or dynamic props to the current state.
     */
    public boolean modify( final String offerId )
    {
        // Deletes nothing; it only resends the current two properties.
        return modify( offerId, new String[0] );
    }

    /**
        Modify the properties of a given offer, setting their hard-coded
        values or dynamic props to the current state, and possibly deleting
        a set of properties.
     */
    public boolean modify( final String offerId, final String[] deletePropertyNames )
    {
        // Stays true unless the trader raises one of the exceptions caught below.
        boolean ret = true;

        // Built the same way as in export, so the offer takes the values and evaluators present at
        // the time of this call.
        Property[] modifyProps = new Property[2];

        modifyProps[0] = new Property();
        modifyProps[0].name = "bank_name";
        modifyProps[0].value = orb.create_any();
        if ( _bank_name_eval!=null )
        {
            DynamicProp dynBankName = new DynamicProp();
            dynBankName.eval_if     = _bank_name_eval;
            dynBankName.returned_type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            dynBankName.extra_info    = orb.create_any();
            // insert value into Any
            DynamicPropHelper.insert( modifyProps[0].value, dynBankName );
        }
        else
        {
            modifyProps[0].value.insert_string( _bank_name );
        }

        modifyProps[1] = new Property();
        modifyProps[1].name = "transactional";
        modifyProps[1].value = orb.create_any();
        if ( _transactional_eval!=null )
        {
            DynamicProp dynTransactional = new DynamicProp();
            dynTransactional.eval_if      = _transactional_eval;
            dynTransactional.returned_type= orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean );
            dynTransactional.extra_info   = orb.create_any( );
            // insert value into Any
            DynamicPropHelper.insert( modifyProps[1].value, dynTransactional );
        }
        else
        {
            modifyProps[1].value.insert_boolean( _transactional );
        }

        // Deletions and updates go to the trader in a single modify call together with the same
        // offerId.
        try
        {
            ((RegisterOperations)register).modify(
                offerId,
                deletePropertyNames,
                modifyProps
                );
        }
        catch( NotImplemented ex1)
        {
            ret = false;
        }
        catch( IllegalOfferId ex2)
        {
            ret = false;
        }
        catch( UnknownOfferId ex3)
        {
            ret = false;
        }
        catch( ProxyOfferId ex4)
        {
            ret = false;
        }
        catch( IllegalPropertyName ex5)
        {
            ret = false;
        }
        catch( UnknownPropertyName ex6)
        {
            ret = false;
        }
        catch( PropertyTypeMismatch ex6)
        {
            ret = false;
        }
        catch( ReadonlyDynamicProperty ex7)
        {
            ret = false;
        }
        catch( ReadonlyProperty ex7)
        {
            ret = false;
        }
        catch( MandatoryProperty ex8)
        {
            ret = false;
        }
        catch( DuplicatePropertyName ex9)
        {
            ret = false;
        }

        // False covers every caught exception alike, so the caller cannot tell which rule was
        // broken.
        return ret;
    }

    /**
       Simple wrapper around the Register Withdraw mechanism
     */
    public void remove( final String offerId )
    {
        // Illegal, unknown and proxy offer ids are ignored, so withdrawing an offer that is
        // already gone raises no exception.
        try
        {
            ((RegisterOperations)register).withdraw( offerId );
        }
        catch( IllegalOfferId ex1)
        {
        }
        catch( UnknownOfferId ex2)
        {
        }
        catch( ProxyOfferId ex3)
        {
        }
    }
}
