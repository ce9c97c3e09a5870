package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ExceptionDef;
import org.briratec.ir.persistence.Repository;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

/**
 * Storage object for one exception definition. It is both Contained and Container, so it keeps one
 * reference array for each kind of nested definition besides its own member list. It either lives
 * under its own PID through its home or is embedded in a container.
 */
public class ExceptionDefBase implements ExceptionDef, PersistentObject
{
    // persistent state
    protected org.omg.CORBA.DefinitionKind _def_kind_state;     // Contained state variable
    protected String _id_state;                                 // Contained state variable
    protected org.briratec.ir.persistence.ContainedRef[] _all_state;     // Container state variable
    protected org.briratec.ir.persistence.ModuleDefRef[] _modules_state;     // Container state variable
    protected org.briratec.ir.persistence.ConstantDefRef[] _constants_state;     // Container state variable
    protected org.briratec.ir.persistence.StructDefRef[] _structs_state;     // Container state variable
    protected org.briratec.ir.persistence.UnionDefRef[] _unions_state;     // Container state variable
    protected org.briratec.ir.persistence.EnumDefRef[] _enums_state;     // Container state variable
    protected org.briratec.ir.persistence.AliasDefRef[] _aliases_state;     // Container state variable
    protected org.briratec.ir.persistence.InterfaceDefRef[] _interfaces_state;     // Container state variable
    protected org.briratec.ir.persistence.ValueDefRef[] _values_state;     // Container state variable
    protected org.briratec.ir.persistence.ValueBoxDefRef[] _value_boxes_state;     // Container state variable
    protected org.briratec.ir.persistence.ExceptionDefRef[] _exceptions_state;     // Container state variable
    protected org.briratec.ir.persistence.NativeDefRef[] _natives_state;     // Container state variable
    protected String _name_state;                               // Contained state variable
    protected String _version_state;                            // Contained state variable
    protected org.briratec.ir.persistence.ContainerRef _defined_in_state;     // Contained state variable
    protected String _absolute_name_state;                      // Contained state variable
    protected org.briratec.ir.persistence.RepositoryRef _containing_repository_state;     // Contained state variable
    protected org.omg.CORBA.TypeCode _type_state;        // ExceptionDef state variable
    protected org.omg.CORBA.StructMember[] _members_state;      // ExceptionDef state variable

    /** persistent identifier */
    private PID _pid;
    /** homebase for local calls */
    private StorageHomeBase _home_base;
    /** container for embedded objects */
    private PersistentObject _container = null;


    /**
     * Has an empty body. Only markAsEmbedded switches this object into embedded behaviour.
     */
    public void embeddedBuilder()
    { }

    /**
     * Deletes the state of the <code>StorageObject</code> object from
     * persistent storage. Does nothing for embedded objects.
     */
    public void destroy_object()
    {
        // The container holds an embedded object's state, so there is no entry of this object's
        // own for the home to remove.
        if( _container != null )
        {
            return;   // ignore
        }

        // A missing entry counts as already removed, so a repeated call returns quietly.
        try
        {
            ( (PersistentObjectHome) _home_base ).remove_storage_type( _pid );
        }
        catch( org.briratec.pss.connector.memory.NotFoundException nfex )
        {
            // not stored; ignore
        }
    }

    /**
     * Indicates if the state of the object exists in a persistent
     * storage medium.
     * @return true if the persistent state exists,
     * false if the object has no persistent state.
     */
    public boolean object_exists()
    {
        // An embedded object is reported as existing without asking the home, because its state is
        // held by the container.
        if( _container != null )
        {
            return true;
        }

        // Needs setPersistentLinks first, since both the home and the PID are read here.
        return ( (PersistentObjectHome) _home_base ).is_stored( _pid );
    }

    /**
     * Fetches the <code>PID</code> (persistent identity) of the
     * <code>StorageObject</code> as a byte sequence.
     * @return PID the PID as a byte sequence.
     * @exception PERSIST_STORE - thrown if this object is embedded
     *            in a container.
     */
    public byte[] get_pid()
    {
        if( _container != null )
        {
            // An embedded object has no identity to hand out. The call fails before any state
            // changes, which is why it reports COMPLETED_NO.
            throw new org.omg.CORBA.PERSIST_STORE( 10, org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        // The PID is null until setPersistentLinks has run.
        return _pid.value();
    }

    /**
     * Fetches the <code>short PID</code> of the
     * <code>StorageObject</code> as a byte sequence.  A short PID
     * shall not contain information about the <code> StorageHome </code>.
     * @return PID the PID as a byte sequence.
     * @exception org.omg.CORBA.PERSIST_STORE thrown if this object is
     *            embedded in a container.
     */
    public byte[] get_short_pid()
    {
        if( _container != null )
        {
            throw new org.omg.CORBA.PERSIST_STORE( 10, org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        // The home matches incarnations on this short form.
        return _pid.short_value();
    }

    /**
     * Returns the <code>StorageHomeBase</code> for this
     * <code>StorageObject</code>.
     * @return StorageHome the <code>StorageHome</code> which
     * is responsible for the incarnation of this <code>StorageObject</code>.
     */
    public StorageHomeBase get_storage_home()
    {
        // This is null until setPersistentLinks has run.
        return _home_base;
    }


    // Contained interface

    /**
     * Get the definition kind.
     */
    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }
    /**
     * Get the definition kind.
     */
    public final org.omg.CORBA.DefinitionKind def_kind( ForUpdate fu )
    {
        return _def_kind_state;
    }
    /**
     * Set the definition kind.
     */
    public final void def_kind( org.omg.CORBA.DefinitionKind _arg )
    {
        _def_kind_state = _arg;
    }
    /**
     * Get the identifier.
     */
    public final String id()
    {
        return _id_state;
    }
    /**
     * Set the identifier.
     */
    public final void id( String _arg )
    {
        _id_state = _arg;
    }

    // Container interface


    /**
     * Get the contents.
     */
    public final org.briratec.ir.persistence.ContainedRef[] all()
    {
        // Returns the stored array itself, so changes the caller makes to it change this state.
        // The same holds for every array getter below.
        return _all_state;
    }
    /**
     * Get the contents.
     */
    public final org.briratec.ir.persistence.ContainedRef[] all( ForUpdate fu )
    {
        // Returns the same field as the plain getter. No copy is made and no lock is taken here.
        return _all_state;
    }
    /**
     * Set the contents.
     */
    public final void all( org.briratec.ir.persistence.ContainedRef[] _arg )
    {
        // Keeps the caller's array rather than a copy. The same holds for every array setter
        // below.
        _all_state = _arg;
    }
    /**
     * Get the modules.
     */
    public final org.briratec.ir.persistence.ModuleDefRef[] modules()
    {
        return _modules_state;
    }
    /**
     * Get the modules.
     */
    public final org.briratec.ir.persistence.ModuleDefRef[] modules( ForUpdate fu )
    {
        return _modules_state;
    }
    /**
     * Set the modules.
     */
    public final void modules( org.briratec.ir.persistence.ModuleDefRef[] _arg )
    {
        _modules_state = _arg;
    }
    /**
     * Get the constants.
     */
    public final org.briratec.ir.persistence.ConstantDefRef[] constants()
    {
        return _constants_state;
    }
    /**
     * Get the constants.
     */
    public final org.briratec.ir.persistence.ConstantDefRef[] constants( ForUpdate fu )
    {
        return _constants_state;
    }
    /**
     * Set the constants.
     */
    public final void constants( org.briratec.ir.persistence.ConstantDefRef[] _arg )
    {
        _constants_state = _arg;
    }
    /**
     * Get the structs.
     */
    public final org.briratec.ir.persistence.StructDefRef[] structs()
    {
        return _structs_state;
    }
    /**
     * Get the structs.
     */
    public final org.briratec.ir.persistence.StructDefRef[] structs( ForUpdate fu )
    {
        return _structs_state;
    }
    /**
     * Set the structs.
     */
    public final void structs( org.briratec.ir.persistence.StructDefRef[] _arg )
    {
        _structs_state = _arg;
    }
    /**
     * Get the unions.
     */
    public final org.briratec.ir.persistence.UnionDefRef[] unions()
    {
        return _unions_state;
    }
    /**
     * Get the unions.
     */
    public final org.briratec.ir.persistence.UnionDefRef[] unions( ForUpdate fu )
    {
        return _unions_state;
    }
    /**
     * Set the unions.
     */
    public final void unions( org.briratec.ir.persistence.UnionDefRef[] _arg )
    {
        _unions_state = _arg;
    }
    /**
     * Get the enums.
     */
    public final org.briratec.ir.persistence.EnumDefRef[] enums()
    {
        return _enums_state;
    }
    /**
     * Get the enums.
     */
    public final org.briratec.ir.persistence.EnumDefRef[] enums( ForUpdate fu )
    {
        return _enums_state;
    }
    /**
     * Set the enums.
     */
    public final void enums( org.briratec.ir.persistence.EnumDefRef[] _arg )
    {
        _enums_state = _arg;
    }
    /**
     * Get the aliases.
     */
    public final org.briratec.ir.persistence.AliasDefRef[] aliases()
    {
        return _aliases_state;
    }
    /**
     * Get the aliases.
     */
    public final org.briratec.ir.persistence.AliasDefRef[] aliases( ForUpdate fu )
    {
        return _aliases_state;
    }
    /**
     * Set the aliases.
     */
    public final void aliases( org.briratec.ir.persistence.AliasDefRef[] _arg )
    {
        _aliases_state = _arg;
    }
    /**
     * Get the interfaces.
     */
    public final org.briratec.ir.persistence.InterfaceDefRef[] interfaces()
    {
        return _interfaces_state;
    }
    /**
     * Get the interfaces.
     */
    public final org.briratec.ir.persistence.InterfaceDefRef[] interfaces( ForUpdate fu )
    {
        return _interfaces_state;
    }
    /**
     * Set the interfaces.
     */
    public final void interfaces( org.briratec.ir.persistence.InterfaceDefRef[] _arg )
    {
        _interfaces_state = _arg;
    }
    /**
     * Get the values.
     */
    public final org.briratec.ir.persistence.ValueDefRef[] values()
    {
        return _values_state;
    }
    /**
     * Get the values.
     */
    public final org.briratec.ir.persistence.ValueDefRef[] values( ForUpdate fu )
    {
        return _values_state;
    }
    /**
     * Set the values.
     */
    public final void values( org.briratec.ir.persistence.ValueDefRef[] _arg )
    {
        _values_state = _arg;
    }
    /**
     * Get the value-boxes.
     */
    public final org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes()
    {
        return _value_boxes_state;
    }
    /**
     * Get the value-boxes.
     */
    public final org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes( ForUpdate fu )
    {
        return _value_boxes_state;
    }
    /**
     * Set the value-boxes.
     */
    public final void value_boxes( org.briratec.ir.persistence.ValueBoxDefRef[] _arg )
    {
        _value_boxes_state = _arg;
    }
    /**
     * Get the exceptions.
     */
    public final org.briratec.ir.persistence.ExceptionDefRef[] exceptions()
    {
        return _exceptions_state;
    }
    /**
     * Get the exceptions.
     */
    public final org.briratec.ir.persistence.ExceptionDefRef[] exceptions( ForUpdate fu )
    {
        return _exceptions_state;
    }
    /**
     * Set the exceptions.
     */
    public final void exceptions( org.briratec.ir.persistence.ExceptionDefRef[] _arg )
    {
        _exceptions_state = _arg;
    }
    /**
     * Get the natives.
     */
    public final org.briratec.ir.persistence.NativeDefRef[] natives()
    {
        return _natives_state;
    }
    /**
     * Get the natives.
     */
    public final org.briratec.ir.persistence.NativeDefRef[] natives( ForUpdate fu )
    {
        return _natives_state;
    }
    /**
     * Set the natives.
     */
    public final void natives( org.briratec.ir.persistence.NativeDefRef[] _arg )
    {
        _natives_state = _arg;
    }
    /**
     * Get the name.
     */
    public final String name()
    {
        return _name_state;
    }
    /**
     * Set the name.
     */
    public final void name( String _arg )
    {
        _name_state = _arg;
    }

    // Contained interface

    /**
     * Get the version.
     */
    public final String version()
    {
        return _version_state;
    }
    /**
     * Set the version.
     */
    public final void version( String _arg )
    {
        _version_state = _arg;
    }
    /**
     * Get the definition-context.
     */
    public final org.briratec.ir.persistence.ContainerRef defined_in( org.omg.CosPersistentState.YieldRef yr )
    {
        return _defined_in_state;
    }
    /**
     * Get the definition-context.
     */
    public final Container defined_in()
    {
        // A null reference yields null instead of resolving anything.
        if( _defined_in_state != null )
        {
            // Resolution goes through the referenced object's home, and the cast assumes the
            // target is a Container.
            return (Container) ( (org.omg.CosPersistentState.StorageObjectRef) _defined_in_state ).deref();
        }
        return null;
    }
    /**
     * Set the definition-context.
     */
    public final void defined_in( org.briratec.ir.persistence.ContainerRef _arg )
    {
        // Stores the reference as given. The overload taking a Container re-points a reference
        // already set in the object's home.
        _defined_in_state = _arg;
    }
    /**
     * Set the definition-context.
     */
    public final void defined_in( Container _arg )
    {
        StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject) _arg).get_storage_home();
        if( _defined_in_state != null && _defined_in_state.get_storage_home() == target )
            ( (PersistentRef) _defined_in_state ).update( ((org.omg.CosPersistentState.StorageObject) _arg).get_pid() );
        else
            _defined_in_state = (org.briratec.ir.persistence.ContainerRef)((PersistentObjectHome)target).create_reference( ((org.omg.CosPersistentState.StorageObject) _arg).get_pid() );
    }
    /**
     * Get the absolute name.
     */
    public final String absolute_name()
    {
        return _absolute_name_state;
    }
    /**
     * Set the absolute name.
     */
    public final void absolute_name( String _arg )
    {
        _absolute_name_state = _arg;
    }
    /**
     * Get the containing-repository.
     */
    public final org.briratec.ir.persistence.RepositoryRef containing_repository( org.omg.CosPersistentState.YieldRef yr )
    {
        return _containing_repository_state;
    }
    /**
     * Get the containing-repository.
     */
    public final Repository containing_repository()
    {
        // A null reference yields null instead of resolving anything.
        if( _containing_repository_state != null )
        {
            // Resolution goes through the referenced object's home, and the cast assumes the
            // target is a Repository.
            return (Repository) ( (org.omg.CosPersistentState.StorageObjectRef) _containing_repository_state ).deref();
        }
        return null;
    }
    /**
     * Set the containing-repository.
     */
    public final void containing_repository( org.briratec.ir.persistence.RepositoryRef _arg )
    {
        // Stores the reference as given. The overload taking a Repository re-points a reference
        // already set in the object's home.
        _containing_repository_state = _arg;
    }
    /**
     * Set the containing-repository.
     */
    public final void containing_repository( Repository _arg )
    {
        StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject) _arg).get_storage_home();
        if( _containing_repository_state != null && _containing_repository_state.get_storage_home() == target )
            ( (PersistentRef) _containing_repository_state ).update( ((org.omg.CosPersistentState.StorageObject) _arg).get_pid() );
        else
            _containing_repository_state = (org.briratec.ir.persistence.RepositoryRef)((PersistentObjectHome)target).create_reference( ((org.omg.CosPersistentState.StorageObject) _arg).get_pid() );
    }

    // ExceptionDef interface

    /**
     * Get the typecode.
     */
    public final org.omg.CORBA.TypeCode type()
    {
        return _type_state;
    }
    /**
     * Set the typecode.
     */
    public final void type( org.omg.CORBA.TypeCode _arg )
    {
        _type_state = _arg;
    }

    /**
     * Get the members.
     */
    public final org.omg.CORBA.StructMember[] members()
    {
        // Returns the stored member array itself, not a copy.
        return _members_state;
    }
    /**
     * Get the members.
     */
    public final org.omg.CORBA.StructMember[] members( ForUpdate fu )
    {
        return _members_state;
    }
    /**
     * Set the members.
     */
    public final void members( org.omg.CORBA.StructMember[] _arg )
    {
        // Keeps the caller's array rather than a copy.
        _members_state = _arg;
    }


    // further methods

    /** direct PID accessor */
    public PID getPID()
    {
        // The home compares this PID when it looks up or unregisters incarnations.
        return _pid;
    }

    /**
     * Sets the PID and homebase values.
     */
    public void setPersistentLinks( PID pid , StorageHomeBase homebase )
    {
        // Must run before get_pid, get_short_pid, object_exists or destroy_object are used.
        // Parameters come PID first and home second.
        _pid = pid;
        _home_base = homebase;
    }


    /**
     * Marks this object as embedded in the given container. Embedded
     * objects have no PID of their own and are not removed on their own.
     */
    public void markAsEmbedded( PersistentObject container )
    {
         // Once a container is set, get_pid and get_short_pid throw, destroy_object does nothing
         // and object_exists returns true. Passing null restores standalone behaviour.
         _container = container;
    }

}
