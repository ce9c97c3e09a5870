package database.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * IDL:org/briratec/ir/persistence/NativeDef:1.0<p>
 * This class implements a base trait for a persistent storage instance.
 * <p>
 * Generated from IDL definition of storage type <code>NativeDef</code>
 */
public class NativeDefBase
    implements org.briratec.ir.persistence.NativeDef, PersistentObject
{
    /**
     * Attribute for state member def_kind.
     */
    protected org.omg.CORBA.DefinitionKind _def_kind_state;

    /**
     * Attribute for state member id.
     */
    protected java.lang.String _id_state;

    /**
     * Attribute for state member name.
     */
    protected java.lang.String _name_state;

    /**
     * Attribute for state member version.
     */
    protected java.lang.String _version_state;

    /**
     * Attribute for state member defined_in.
     */
    protected org.briratec.ir.persistence.ContainerRef _defined_in_state;

    /**
     * Attribute for state member absolute_name.
     */
    protected java.lang.String _absolute_name_state;

    /**
     * Attribute for state member containing_repository.
     */
    protected org.briratec.ir.persistence.RepositoryRef _containing_repository_state;

    /**
     * Attribute for state member type.
     */
    protected org.omg.CORBA.TypeCode _type_state;

    /**
     * PID of this storage object
     */
    private PID _pid;

    /**
     * storage home of this storage object
     */
    private org.omg.CosPersistentState.StorageHomeBase _home_base;

    /**
     * this is the associated container.
     * Used for embedded types.
     */
    private org.briratec.pss.connector.database.PersistentObject _container = null;

    /**
     * empty constructor.
     */
    public NativeDefBase()
    {
    }

    /**
     * builder for embedded collections; nothing to build for this type.
     */
    public void embeddedBuilder()
    {
    }

    /**
     * This operation removes the underlying persistent state associated with the
     * object on which it is called. Embedded objects are left untouched.
     */
    public void destroy_object()
    {
        // Embedded objects have no storage of their own, so removal is skipped. A
        // NotFoundException from the home is swallowed, so destroying an already removed object is
        // silent.
        if( _container != null )
            return;
        try
        {
            ((PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch( org.briratec.pss.connector.database.NotFoundException ex )
        {
            // could not remove
        }
    }

    /**
     * Returns true when the appropriate persistent state still exists for the
     * StorageObject on which this method is called; otherwise returns false.
     * Embedded objects always exist.
     */
    public boolean object_exists()
    {
        if( _container != null )
            return true;
        return ((PersistentObjectHome)_home_base).is_stored( _pid );
    }

    /**
     * Select the pid from Persistent Object Service.
     * @exception org.omg.CORBA.PERSIST_STORE for embedded objects.
     */
    public byte[] get_pid()
    {
        // Embedded objects have no PID of their own; asking for one raises PERSIST_STORE minor 10.
        if( _container != null )
            throw new org.omg.CORBA.PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );
        return _pid.value();
    }

    /**
     * Select the short pid from Persistent Object Service.
     * @exception org.omg.CORBA.PERSIST_STORE for embedded objects.
     */
    public byte[] get_short_pid()
    {
        if( _container != null )
            throw new org.omg.CORBA.PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );
        return _pid.short_value();
    }

    /**
     * get the storage home of this storage object
     */
    public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * Generated accessor method definition!<p>
     * access state for update
     */
    public final org.omg.CORBA.DefinitionKind def_kind( final org.omg.CosPersistentState.ForUpdate mode )
    {
        // The ForUpdate getter re-reads the whole object, or its container, from the store before
        // returning. The plain getter returns the cached field.
        refreshIncarnation();
        return _def_kind_state;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void def_kind( final org.omg.CORBA.DefinitionKind arg )
    {
        // Each setter writes the whole object through flushIncarnation. Until checkForFlush
        // passes, the change stays only in memory.
        _def_kind_state = arg;
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final java.lang.String id()
    {
        return _id_state;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void id( final java.lang.String arg )
    {
        _id_state = arg;
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final java.lang.String name()
    {
        return _name_state;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void name( final java.lang.String arg )
    {
        _name_state = arg;
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final java.lang.String version()
    {
        return _version_state;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void version( final java.lang.String arg )
    {
        _version_state = arg;
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * access state reference
     */
    public final org.briratec.ir.persistence.ContainerRef defined_in(org.omg.CosPersistentState.YieldRef yield)
    {
        // Returns the stored reference itself without dereferencing; write marshals this form.
        return _defined_in_state;
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final org.briratec.ir.persistence.Container defined_in()
    {
        // A null reference yields null. Otherwise deref resolves through the referenced object's
        // home.
        if( _defined_in_state != null )
            return (org.briratec.ir.persistence.Container)((org.omg.CosPersistentState.StorageObjectRef)_defined_in_state).deref();
        return null;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void defined_in( final org.briratec.ir.persistence.ContainerRef arg )
    {
        _defined_in_state = arg;
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for updating state reference
     */
    public final void defined_in( final org.briratec.ir.persistence.Container arg )
    {
        org.omg.CosPersistentState.StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)arg).get_storage_home();
        _defined_in_state = (org.briratec.ir.persistence.ContainerRef)DatabaseUtil.repoint(_defined_in_state, ((org.omg.CosPersistentState.StorageObject)arg).get_pid(), target);
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final java.lang.String absolute_name()
    {
        return _absolute_name_state;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void absolute_name( final java.lang.String arg )
    {
        _absolute_name_state = arg;
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * access state reference
     */
    public final org.briratec.ir.persistence.RepositoryRef containing_repository(org.omg.CosPersistentState.YieldRef yield)
    {
        return _containing_repository_state;
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final org.briratec.ir.persistence.Repository containing_repository()
    {
        if( _containing_repository_state != null )
            return (org.briratec.ir.persistence.Repository)((org.omg.CosPersistentState.StorageObjectRef)_containing_repository_state).deref();
        return null;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void containing_repository( final org.briratec.ir.persistence.RepositoryRef arg )
    {
        _containing_repository_state = arg;
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for updating state reference
     */
    public final void containing_repository( final org.briratec.ir.persistence.Repository arg )
    {
        org.omg.CosPersistentState.StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)arg).get_storage_home();
        _containing_repository_state = (org.briratec.ir.persistence.RepositoryRef)DatabaseUtil.repoint(_containing_repository_state, ((org.omg.CosPersistentState.StorageObject)arg).get_pid(), target);
        flushIncarnation();
    }

    /**
     * Generated accessor method definition!<p>
     * access state direct
     */
    public final org.omg.CORBA.TypeCode type()
    {
        return _type_state;
    }

    /**
     * Generated accessor method definition!<p>
     * state modifier method for non updating state access
     */
    public final void type( final org.omg.CORBA.TypeCode arg )
    {
        _type_state = arg;
        flushIncarnation();
    }

    /**
     * retrieve the PID of this incarnation instance.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * set transient links, called by home factory when created.
     */
    public void setPersistentLinks
        (
            PID pid,
            org.omg.CosPersistentState.StorageHomeBase home_base
        )
    {
        // Refresh and flush reach the home through _home_base, so this must run before any setter
        // or ForUpdate getter.
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * Store all simple states for persistence layer.
     */
    public void write
        (
           OutputStream[] persistence
        )
    {
        // Slot order must match read and the home's member list: 0 def_kind, 1 id, 2 name, 3
        // version, 4 defined_in, 5 absolute_name, 6 containing_repository, 7 type.
        org.omg.CORBA.DefinitionKindHelper.write( persistence[0], def_kind() );
        persistence[1].write_string( id() );
        persistence[2].write_string( name() );
        persistence[3].write_string( version() );
        DatabaseUtil.marshalRef( defined_in( org.omg.CosPersistentState.YieldRef.YIELD_REF ), persistence[4] );
        persistence[5].write_string( absolute_name() );
        DatabaseUtil.marshalRef( containing_repository( org.omg.CosPersistentState.YieldRef.YIELD_REF ), persistence[6] );
        persistence[7].write_TypeCode( type() );
    }

    /**
     * Retrieve all simple states for persistence layer.
     */
    public void read
        (
           InputStream[] persistence
        )
    {
        // Fields are assigned directly, not through the setters, so reading never triggers a flush
        // back to the store.
        _def_kind_state = org.omg.CORBA.DefinitionKindHelper.read( persistence[0] );
        _id_state = persistence[1].read_string();
        _name_state = persistence[2].read_string();
        _version_state = persistence[3].read_string();
        _defined_in_state = (org.briratec.ir.persistence.ContainerRef)DatabaseUtil.unmarshalRef( _defined_in_state, persistence[4], _home_base );
        _absolute_name_state = persistence[5].read_string();
        _containing_repository_state = (org.briratec.ir.persistence.RepositoryRef)DatabaseUtil.unmarshalRef( _containing_repository_state, persistence[6], _home_base );
        _type_state = persistence[7].read_TypeCode();
    }

    /**
     * mark this incarnation to be used together with a container.
     */
    public void markAsEmbedded
        (
            PersistentObject container
        )
    {
        // Once a container is set, get_pid and get_short_pid throw, destroy_object does nothing
        // and object_exists reports true. Refresh and flush also go to the container.
        _container = container;
    }

    /**
     * refresh this incarnation.
     * Refresh the incarnation state from persistent state.
     * If this incarnation is embedded, the container is refreshed
     * instead.
     */
    public void refreshIncarnation()
    {
        // An embedded object delegates to its container rather than to the home.
        if( _container != null )
            _container.refreshIncarnation();
        else
            ((PersistentObjectHome)_home_base).refresh( this );
    }

    /**
     * checks whether the object contains all the needed data
     * to flush it.
     */
    public boolean checkForFlush()
    {
        // The two reference members are not checked, so a flush can happen while defined_in or
        // containing_repository is still null. Any other null state member blocks the flush.
        if( _def_kind_state == null )
            return false;
        if( _id_state == null )
            return false;
        if( _name_state == null )
            return false;
        if( _version_state == null )
            return false;
        if( _absolute_name_state == null )
            return false;
        if( _type_state == null )
            return false;
        return true;
    }

    /**
     * flush this incarnation.
     * All non updated persistent values are stored to persistent state.
     * If this incarnation is embedded, the container is flushed
     * instead.
     */
    public void flushIncarnation()
    {
        if( _container != null )
            _container.flushIncarnation();
        else
        {
            // Incomplete objects are skipped without error. Their state is first written when the
            // last required member is set.
            if( ! checkForFlush() )
                return;
            ((PersistentObjectHome)_home_base).flush( this );
        }
    }

}
