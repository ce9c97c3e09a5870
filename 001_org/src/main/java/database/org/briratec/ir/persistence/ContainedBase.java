package database.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.Contained;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * Storage object for a contained definition. It keeps the same first seven members at the same
 * stream indexes 0 to 6 as ConstantDefBase, without type_def and value. Five mandatory members
 * gate the flush.
 */
public class ContainedBase
    implements Contained, PersistentObject
{
    /**
     * the 'def_kind' state member for ContainedBase StorageHome
     */
    protected DefinitionKind _def_kind_state;

    /**
     * the 'id' state member for ContainedBase StorageHome
     */
    protected String _id_state;

    /**
     * the 'name' state member for ContainedBase StorageHome
     */
    protected String _name_state;

    /**
     * the 'version' state member for ContainedBase StorageHome
     */
    protected String _version_state;

    /**
     * the 'defined_in' state member for ContainedBase StorageHome
     */
    protected ContainerRef _defined_in_state;

    /**
     * the 'absolute_name' state member for ContainedBase StorageHome
     */
    protected String _absolute_name_state;

    /**
     * the 'containing_repository' state member for ContainedBase StorageHome
     */
    protected RepositoryRef _containing_repository_state;

    /**
     * the PID for this ContainedBase
     */
    private PID _pid;

    /**
     * our storage home
     */
    private StorageHomeBase _home_base;

    /**
     * if we are contained to another persistent object.
     */
    private PersistentObject _container = null;

    public void embeddedBuilder()
    {
    }

    /**
     * An embedded object is not removed here. A NotFoundException is swallowed, so destroying an
     * object that is already gone is silent.
     */
    public void destroy_object()
    {
        if (_container == null)
        {
            try
            {
                ( (PersistentObjectHome) _home_base ).remove_storage_type(_pid);
            }
            catch (org.briratec.pss.connector.database.NotFoundException ex)
            {
            }
        }
    }

    public boolean object_exists()
    {
        // An embedded object reports that it exists without consulting the store.
        if (_container != null)
        {
            return true;
        }

        return ( (PersistentObjectHome) _home_base ).is_stored(_pid);
    }

    public byte[] get_pid()
    {
        // An embedded object has no pid of its own to hand out, so this throws PERSIST_STORE
        // instead.
        if (_container != null)
        {
            throw new org.omg.CORBA.PERSIST_STORE(10, CompletionStatus.COMPLETED_NO);
        }

        return _pid.value();
    }

    public byte[] get_short_pid()
    {
        // Same rule as get_pid: an embedded object throws rather than returning a short pid.
        if (_container != null)
        {
            throw new org.omg.CORBA.PERSIST_STORE(10, CompletionStatus.COMPLETED_NO);
        }

        return _pid.short_value();
    }

    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * This operation returns the 'def_kind' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * This operation returns the 'def_kind' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final DefinitionKind def_kind( ForUpdate for_update )
    {
        // The ForUpdate variant first re-reads every member from the store, replacing the
        // in-memory values.
        refreshIncarnation();
        return _def_kind_state;
    }

    /**
     * This operation sets the 'def_kind' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void def_kind( DefinitionKind value )
    {
        // The value is assigned before flushing so the write sees it. The flush does nothing while
        // a mandatory member is still null.
        _def_kind_state = value;
        flushIncarnation();
    }

    /**
     * This operation returns the 'id' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final String id()
    {
        return _id_state;
    }

    /**
     * This operation sets the 'id' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void id( String value )
    {
        _id_state = value;
        flushIncarnation();
    }

    /**
     * This operation returns the 'name' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final String name()
    {
        return _name_state;
    }

    /**
     * This operation sets the 'name' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void name( String value )
    {
        _name_state = value;
        flushIncarnation();
    }

    /**
     * This operation returns the 'version' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final String version()
    {
        return _version_state;
    }

    /**
     * This operation sets the 'version' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void version( String value )
    {
        _version_state = value;
        flushIncarnation();
    }

    /**
     * This operation returns the 'defined_in' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final ContainerRef defined_in( YieldRef yield )
    {
        // Returns the stored ref itself without loading the container.
        return _defined_in_state;
    }

    /**
     * This operation returns the 'defined_in' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final Container defined_in()
    {
        // A null ref means no container has been set. Otherwise deref yields null if the container
        // is no longer stored.
        if (_defined_in_state != null)
        {
            return (Container) ( (org.omg.CosPersistentState.StorageObjectRef) _defined_in_state ).deref();
        }

        return null;
    }

    /**
     * This operation sets the 'defined_in' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void defined_in( ContainerRef value )
    {
        // defined_in is not mandatory, so null is accepted and does not block a flush.
        _defined_in_state = value;
        flushIncarnation();
    }

    /**
     * This operation sets the 'defined_in' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void defined_in( Container value )
    {
        StorageHomeBase target = ( (StorageObject) value ).get_storage_home();
        _defined_in_state = (ContainerRef)org.briratec.pss.connector.database.DatabaseUtil.repoint(_defined_in_state, ( (StorageObject) value ).get_pid(), target);
        flushIncarnation();
    }

    /**
     * This operation returns the 'absolute_name' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final String absolute_name()
    {
        return _absolute_name_state;
    }

    /**
     * This operation sets the 'absolute_name' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void absolute_name( String value )
    {
        _absolute_name_state = value;
        flushIncarnation();
    }

    /**
     * This operation returns the 'containing_repository' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final RepositoryRef containing_repository( YieldRef yield )
    {
        return _containing_repository_state;
    }

    /**
     * This operation returns the 'containing_repository' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final Repository containing_repository()
    {
        if (_containing_repository_state != null)
        {
            return (Repository) ( (org.omg.CosPersistentState.StorageObjectRef) _containing_repository_state ).deref();
        }

        return null;
    }

    /**
     * This operation sets the 'containing_repository' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void containing_repository( RepositoryRef value )
    {
        _containing_repository_state = value;
        flushIncarnation();
    }

    /**
     * This operation sets the 'containing_repository' state member for ContainedBase StorageHome &lt;org/briratec/ir/persistence/ContainedHome&gt;
     */
    public final void containing_repository( Repository value )
    {
        StorageHomeBase target = ( (StorageObject) value ).get_storage_home();
        _containing_repository_state = (RepositoryRef)org.briratec.pss.connector.database.DatabaseUtil.repoint(_containing_repository_state, ( (StorageObject) value ).get_pid(), target);
        flushIncarnation();
    }

    /**
     * this performs the shortcut access to the pid.
     *
     * @return the pid for this ref.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * set the way to refresh this object.
     *
     * @param pid the pid for this object.
     * @param storage_base the home base, if we are not embedded.
     */
    public void setPersistentLinks( PID pid, StorageHomeBase storage_base )
    {
        _pid = pid;
        _home_base = storage_base;
    }

    /**
     * writes the state to the streams.
     *
     * @param outs the stream array.
     */
    public void write( OutputStream[] outs )
    {
        // Stream indexes 0 to 6 here must match read, member by member. Reordering only one side
        // mixes up members on reload.
        DefinitionKindHelper.write( outs[0], def_kind() );
        outs[1].write_string( id() );
        outs[2].write_string( name() );
        outs[3].write_string( version() );

        // Refs go through DatabaseUtil instead of being written as plain values.
        org.briratec.pss.connector.database.DatabaseUtil.marshalRef( defined_in( YieldRef.YIELD_REF ), outs[4] );

        outs[5].write_string( absolute_name() );

        org.briratec.pss.connector.database.DatabaseUtil.marshalRef( containing_repository( YieldRef.YIELD_REF ), outs[6] );

    }

    /**
     * reads the state from the streams.
     *
     * @param ins the stream array.
     */
    public void read( InputStream[] ins )
    {
        _def_kind_state = DefinitionKindHelper.read( ins[0] );
        _id_state = ins[1].read_string();
        _name_state = ins[2].read_string();
        _version_state = ins[3].read_string();
        // The current ref and this object's home are passed along with the stream.
        _defined_in_state = (ContainerRef) org.briratec.pss.connector.database.DatabaseUtil.unmarshalRef( _defined_in_state, ins[4], _home_base );
        _absolute_name_state = ins[5].read_string();
        _containing_repository_state = (RepositoryRef) org.briratec.pss.connector.database.DatabaseUtil.unmarshalRef( _containing_repository_state, ins[6], _home_base );

    }

    /**
     * set the container type for this object. This object will not be flushed directly.
     *
     * @param container the type that contains this object.
     */
    public void markAsEmbedded( PersistentObject container )
    {
        // Once a container is set, refresh and flush delegate to it, and get_pid and get_short_pid
        // throw.
        _container = container;
    }

    /**
     * reread the state from the database.
     */
    public void refreshIncarnation()
    {
        // An embedded object is reloaded as part of its container.
        if (_container == null)
        {
            ( (PersistentObjectHome) _home_base ).refresh(this);
        }
        else
        {
            _container.refreshIncarnation();
        }
    }

    /**
     * check if all mandatory values are available.
     * @return false if data is missing.
     */
    public boolean checkForFlush()
    {
        /* check: def_kind */
        if (_def_kind_state == null)
        {
            return false;
        }

        /* check: id */
        if (_id_state == null)
        {
            return false;
        }

        /* check: name */
        if (_name_state == null)
        {
            return false;
        }

        /* check: version */
        if (_version_state == null)
        {
            return false;
        }

        /* check: absolute_name */
        if (_absolute_name_state == null)
        {
            return false;
        }

        // defined_in and containing_repository are not checked, so those refs may stay null and
        // the object still flushes.
        return true;
    }

    /**
     * flush the current state to the database.
     */
    public void flushIncarnation()
    {
        if (_container == null)
        {
            // With five mandatory members, setting def_kind, id, name, version and absolute_name
            // in turn writes only on the fifth call. Setting either ref before that writes
            // nothing.
            if (!checkForFlush())
            {
                /* not finished initializing */
                return;
            }
            ( (PersistentObjectHome) _home_base ).flush(this);
        }
        else
        {
            // An embedded object is written as part of its container.
            _container.flushIncarnation();
        }
    }
}
