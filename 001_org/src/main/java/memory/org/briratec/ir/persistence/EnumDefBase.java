package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

/**
 * Storage object for one enum definition in the memory connector. It either lives under its own
 * PID through its home, or is embedded in a container and has no PID of its own.
 */
public class EnumDefBase implements EnumDef, PersistentObject
{
    // persistent state
    protected org.omg.CORBA.DefinitionKind _def_kind_state;     // Contained state variable
    protected String _id_state;                                 // Contained state variable
    protected String _name_state;                               // Contained state variable
    protected String _version_state;                            // Contained state variable
    protected ContainerRef _defined_in_state;                   // Contained state variable
    protected String _absolute_name_state;                      // Contained state variable
    protected RepositoryRef _containing_repository_state;       // Contained state variable
    protected org.omg.CORBA.TypeCode _type_state;        // TypeDef state variable
    protected String[] _members_state;                          // EnumDef state variable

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
        // The home's find_by_short_pid matches incarnations on this short form.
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
        // Returns the same field as the plain getter. No copy is made and no lock is taken here.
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
    public final ContainerRef defined_in( YieldRef yr )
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
            return (Container) ( (StorageObjectRef) _defined_in_state ).deref();
        }
        return null;
    }
    /**
     * Set the definition-context.
     */
    public final void defined_in( ContainerRef _arg )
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
        StorageHomeBase target = ((StorageObject) _arg).get_storage_home();
        if( _defined_in_state != null && _defined_in_state.get_storage_home() == target )
            ( (PersistentRef) _defined_in_state ).update( ((StorageObject) _arg).get_pid() );
        else
            _defined_in_state = (ContainerRef)((PersistentObjectHome)target).create_reference( ((StorageObject) _arg).get_pid() );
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
    public final RepositoryRef containing_repository( YieldRef yr )
    {
        return _containing_repository_state;
    }
    /**
     * Get the containing-repository.
     */
    public final Repository containing_repository()
    {
        if( _containing_repository_state != null )
        {
            // Resolution goes through the referenced object's home, and the cast assumes the
            // target is a Repository.
            return (Repository) ( (StorageObjectRef) _containing_repository_state ).deref();
        }
        return null;
    }
    /**
     * Set the containing-repository.
     */
    public final void containing_repository( RepositoryRef _arg )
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
        StorageHomeBase target = ((StorageObject) _arg).get_storage_home();
        if( _containing_repository_state != null && _containing_repository_state.get_storage_home() == target )
            ( (PersistentRef) _containing_repository_state ).update( ((StorageObject) _arg).get_pid() );
        else
            _containing_repository_state = (RepositoryRef)((PersistentObjectHome)target).create_reference( ((StorageObject) _arg).get_pid() );
    }

    // IDLType interface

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

    // EnumDef interface

    /**
     * Get the members.
     */
    public final String[] members()
    {
        // Returns the stored array itself, so changes the caller makes to it change this state.
        return _members_state;
    }
    /**
     * Get the members.
     */
    public final String[] members( ForUpdate fu )
    {
        return _members_state;
    }
    /**
     * Set the members.
     */
    public final void members( String[] _arg )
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
    public void setPersistentLinks( PID pid, StorageHomeBase home_base )
    {
        // Must run before get_pid, get_short_pid, object_exists or destroy_object are used.
        _pid = pid;
        _home_base = home_base;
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
