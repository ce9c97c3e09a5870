package memory.org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.OperationDef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.pss.connector.memory.NotFoundException;

/**
 * Implementation of OperationDefSpec for ::org::briratec::ir::persistence::OperationDef<br>
 * <br> Complex Type.
 */

public class OperationDefBase
    implements OperationDef,
               org.briratec.pss.connector.memory.PersistentObject
{


    /**
     * Persistent state for attribute Contained::def_kind
     */

    protected DefinitionKind _def_kind_state;


    /**
     * Persistent state for attribute Contained::id
     */

    protected String _id_state;


    /**
     * Persistent state for attribute Contained::name
     */

    protected String _name_state;


    /**
     * Persistent state for attribute Contained::version
     */

    protected String _version_state;


    /**
     * Persistent state for attribute ContainedRef::defined_in
     */

    protected ContainerRef _defined_in_state;


    /**
     * Persistent state for attribute Contained::absolute_name
     */

    protected String _absolute_name_state;


    /**
     * Persistent state for attribute ContainedRef::containing_repository
     */

    protected RepositoryRef _containing_repository_state;


    /**
     * Persistent state for attribute OperationDef::result_def
     */

    protected org.omg.CORBA.IDLType _result_def_state;


    /**
     * Persistent state for attribute OperationDef::mode
     */

    protected org.omg.CORBA.OperationMode _mode_state;


    /**
     * Persistent state for attribute OperationDef::exceptions
     */

    protected ExceptionDefRef[] _exceptions_state;


    /**
     * Persistent state for attribute OperationDef::params
     */

    protected org.omg.CORBA.ParameterDescription[] _params_state;


    /**
     * Persistent state for attribute OperationDef::contexts
     */

    protected String[] _contexts_state;


    /**
     * PID of this persistent object
     */

    private org.briratec.pss.connector.PID _pid;


    /**
     * Storage home of this object
     */

    private org.omg.CosPersistentState.StorageHomeBase _home_base;


    /**
     * Container of this embedded object
     */

    private org.briratec.pss.connector.memory.PersistentObject _container = null;


    /**
     * Builder hook for embedded objects; does nothing.
     */

    public void embeddedBuilder()
    {
    }


    /**
     * Delete my self from the persistent store. 
     */

    public void destroy_object()
    {
        // Embedded objects are never removed through the home; the call returns without effect.
        if ( _container != null )
        {
            // i am an embedded object
            return;
        }
        // A missing entry in the home is ignored, so a second destroy does nothing.
        try
        {
            ((org.briratec.pss.connector.memory.PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch ( NotFoundException e ) { /* ignored */ }
    }


    /**
     * Checks the existence of this OperationDef object in the database. 
     */

    public boolean object_exists()
    {
        // An embedded object always reports that it exists, without asking the home.
        if ( _container != null )
        {
            return true;
        }
        return ((org.briratec.pss.connector.memory.PersistentObjectHome)_home_base).is_stored( _pid );
    }


    /**
     * Obtain the PID of this OperationDef. 
     */

    public byte[] get_pid()
    {
        if ( _container != null )
        {
            // Embedded objects have no PID of their own. Callers get PERSIST_STORE with minor code
            // 10 and COMPLETED_NO, so nothing was done.
            throw new org.omg.CORBA.PERSIST_STORE( 10, org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        return _pid.value();
    }


    /**
     * Obtain the short PID of this OperationDef. 
     */

    public byte[] get_short_pid()
    {
        if ( _container != null )
        {
            // The short form follows the same rule as get_pid for embedded objects.
            throw new org.omg.CORBA.PERSIST_STORE( 10, org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        return _pid.short_value();
    }


    /**
     * Obtain the home base of this OperationDef. 
     */

    public StorageHomeBase get_storage_home()
    {
        // The home is returned even for embedded objects, whose PID accessors throw.
        return _home_base;
    }


    /**
     * Access attribute def_kind 
     */

    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }


    /**
     * Access attribute def_kind using ForUpdate position 
     */

    public final org.omg.CORBA.DefinitionKind def_kind( final org.omg.CosPersistentState.ForUpdate fu )
    {
        // The ForUpdate argument is ignored, and this returns the same value as def_kind().
        return _def_kind_state;
    }


    /**
     * Set attribute def_kind 
     */

    public final void def_kind( final org.omg.CORBA.DefinitionKind _arg )
    {
        _def_kind_state = _arg;
    }


    /**
     * Access attribute id 
     */

    public final String id()
    {
        return _id_state;
    }


    /**
     * Set attribute id 
     */

    public final void id( final String _arg )
    {
        _id_state = _arg;
    }


    /**
     * Access attribute name 
     */

    public final String name()
    {
        return _name_state;
    }


    /**
     * Set attribute name 
     */

    public final void name( final String _arg )
    {
        _name_state = _arg;
    }


    /**
     * Access attribute version 
     */

    public final String version()
    {
        return _version_state;
    }


    /**
     * Set attribute version 
     */

    public final void version( final String _arg )
    {
        _version_state = _arg;
    }


    /**
     * Access attribute defined_in 
     */

    public final ContainerRef defined_in( final org.omg.CosPersistentState.YieldRef yr )
    {
        return _defined_in_state;
    }

    /**
     * Returns null when no reference is set. Otherwise it returns whatever the reference's deref
     * yields, cast to Container.
     */
    public final Container defined_in()
    {
        if ( _defined_in_state != null )
        {
            return (Container)((StorageObjectRef)_defined_in_state).deref();
        }
        else
        {
            return null;
        }
    }


    /**
     * Set attribute defined_in 
     */

    public final void defined_in( final ContainerRef _arg_ref )
    {
        _defined_in_state = _arg_ref;
    }

    /**
     * Retargets the reference already held in place when it is of the object's home, and every
     * holder of that same reference object sees the new PID; else a new reference is taken.
     */
    public final void defined_in( final Container _arg )
    {
        StorageHomeBase target = ((StorageObject)_arg).get_storage_home();
        if (_defined_in_state != null && _defined_in_state.get_storage_home() == target)
            ((org.briratec.pss.connector.memory.PersistentRef)_defined_in_state).update( ((StorageObject)_arg).get_pid() );
        else
            _defined_in_state = (ContainerRef)((org.briratec.pss.connector.memory.PersistentObjectHome)target).create_reference( ((StorageObject)_arg).get_pid() );
    }


    /**
     * Access attribute absolute_name 
     */

    public final String absolute_name()
    {
        return _absolute_name_state;
    }


    /**
     * Set attribute absolute_name 
     */

    public final void absolute_name( final String _arg )
    {
        _absolute_name_state = _arg;
    }


    /**
     * Access attribute containing_repository 
     */

    public final RepositoryRef containing_repository( final org.omg.CosPersistentState.YieldRef yr )
    {
        return _containing_repository_state;
    }

    /**
     * Returns null when no reference is set. Otherwise it returns the reference's deref result,
     * cast to Repository.
     */
    public final Repository containing_repository()
    {
        if ( _containing_repository_state != null )
        {
            return (Repository)((StorageObjectRef)_containing_repository_state).deref();
        }
        else
        {
            return null;
        }
    }


    /**
     * Set attribute containing_repository 
     */

    public final void containing_repository( final RepositoryRef _arg_ref )
    {
        _containing_repository_state = _arg_ref;
    }

    /**
     * Retargets the reference already held in place when it is of the object's home, else takes a
     * new one.
     */
    public final void containing_repository( final Repository _arg )
    {
        StorageHomeBase target = ((StorageObject)_arg).get_storage_home();
        if (_containing_repository_state != null && _containing_repository_state.get_storage_home() == target)
            ((org.briratec.pss.connector.memory.PersistentRef)_containing_repository_state).update( ((StorageObject)_arg).get_pid() );
        else
            _containing_repository_state = (RepositoryRef)((org.briratec.pss.connector.memory.PersistentObjectHome)target).create_reference( ((StorageObject)_arg).get_pid() );
    }


    /**
     * Access attribute result_def 
     */

    public final org.omg.CORBA.IDLType result_def()
    {
        return _result_def_state;
    }


    /**
     * Access attribute result_def using ForUpdate position 
     */

    public final org.omg.CORBA.IDLType result_def( final org.omg.CosPersistentState.ForUpdate fu )
    {
        // The ForUpdate argument is ignored; this returns the same value as result_def().
        return _result_def_state;
    }


    /**
     * Set attribute result_def 
     */

    public final void result_def( final org.omg.CORBA.IDLType _arg )
    {
        _result_def_state = _arg;
    }


    /**
     * Access attribute mode 
     */

    public final org.omg.CORBA.OperationMode mode()
    {
        return _mode_state;
    }


    /**
     * Access attribute mode using ForUpdate position 
     */

    public final org.omg.CORBA.OperationMode mode( final org.omg.CosPersistentState.ForUpdate fu )
    {
        return _mode_state;
    }


    /**
     * Set attribute mode 
     */

    public final void mode( final org.omg.CORBA.OperationMode _arg )
    {
        _mode_state = _arg;
    }


    /**
     * Access attribute exceptions 
     */

    public final ExceptionDefRef[] exceptions()
    {
        return _exceptions_state;
    }


    /**
     * Access attribute exceptions using ForUpdate position 
     */

    public final ExceptionDefRef[] exceptions( final org.omg.CosPersistentState.ForUpdate fu )
    {
        return _exceptions_state;
    }


    /**
     * Set attribute exceptions 
     */

    public final void exceptions( final ExceptionDefRef[] _arg )
    {
        // Stores the caller's array itself, not a copy, so later changes to that array show
        // through.
        _exceptions_state = _arg;
    }


    /**
     * Access attribute params 
     */

    public final org.omg.CORBA.ParameterDescription[] params()
    {
        return _params_state;
    }


    /**
     * Access attribute params using ForUpdate position 
     */

    public final org.omg.CORBA.ParameterDescription[] params( final org.omg.CosPersistentState.ForUpdate fu )
    {
        return _params_state;
    }


    /**
     * Set attribute params 
     */

    public final void params( final org.omg.CORBA.ParameterDescription[] _arg )
    {
        // The array is kept by reference, as with exceptions.
        _params_state = _arg;
    }


    /**
     * Access attribute contexts 
     */

    public final String[] contexts()
    {
        return _contexts_state;
    }


    /**
     * Access attribute contexts using ForUpdate position 
     */

    public final String[] contexts( final org.omg.CosPersistentState.ForUpdate fu )
    {
        return _contexts_state;
    }


    /**
     * Set attribute contexts 
     */

    public final void contexts( final String[] _arg )
    {
        // The array is kept by reference, as with exceptions.
        _contexts_state = _arg;
    }


    /**
     * Obtain the PID of the components. Will normally only be used internal,
     * but could be usefull for other purpose. 
     */

    public org.briratec.pss.connector.PID getPID()
    {
        return _pid;
    }


    /**
     * Define the location of the PID. 
     */

    public void setPersistentLinks( final org.briratec.pss.connector.PID pid,
                                    final org.omg.CosPersistentState.StorageHomeBase home_base )
    {
        // The argument order here is PID then home, the reverse of setPersistentLinks in the
        // reference classes.
        _pid = pid;
        _home_base = home_base;
    }


    /**
     * Mark this object as embedded in the given container. 
     */

    public void markAsEmbedded( final org.briratec.pss.connector.memory.PersistentObject container )
    {
      // After this, get_pid and get_short_pid throw, destroy_object does nothing and object_exists
      // is always true.
      this._container = container;
    }


}
