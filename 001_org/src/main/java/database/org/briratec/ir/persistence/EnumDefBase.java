package database.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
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
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/** 
 * The skeleton class for persistent storage of the {@link EnumDef} interface
 * type. This skeleton implements all the needed methods to work with such
 * storage types.
 *
 */
public class EnumDefBase
    implements EnumDef,
    org.briratec.pss.connector.database.PersistentObject
{

    ////// CORBA attributes
    protected org.omg.CORBA.DefinitionKind _def_kind_state;
    /**
     * Field order matches the stream index in write and read: def_kind 0, id 1, name 2, version 3,
     * defined_in 4, absolute_name 5, containing_repository 6, type 7, members 8.
     */
    protected java.lang.String _id_state;
    protected java.lang.String _name_state;
    protected java.lang.String _version_state;
    protected ContainerRef _defined_in_state;
    protected java.lang.String _absolute_name_state;
    protected RepositoryRef _containing_repository_state;
    protected org.omg.CORBA.TypeCode _type_state;
    protected java.lang.String[] _members_state;

    ////// Persistent attributes
    /**
     * The persistent id.
     */
    private PID _pid;

    /**
     * The home base.
     */
    private StorageHomeBase _home_base;

    /**
     * The parent for embedded object. null if this is not an embedded object.
     */
    private PersistentObject _container = null;

    /**
     * The default constructor sets the persistent id and the home base to null.
     */
    public EnumDefBase()
    {
    }

    /**
     * Initializes embedded members; this type has none.
     */
    public void embeddedBuilder()
    {
    }

    /**
     * Removes the corresponding object from the storage. For embedded objects
     * this does nothing.
     */
    public void destroy_object()
    {
        // An embedded object's state lives inside its container, so there is no separate record to
        // remove.
        if (_container != null)
        {
            // It's an embedded object and the PID is same as the
            // outer storage object PID
            return;
        }

        // It's a shared object so remove the persistent state from the store
        try
        {
            ((PersistentObjectHome)_home_base).remove_storage_type(_pid);
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            // OK
        }
    }

    /**
     * Test the existence of the object in the storage. For embedded objects
     * this always returns true.
     * @return true if the object exists in the store, otherwise false
     */
    public boolean object_exists()
    {
        if (_container != null)
        {
            // It's an embedded object and the PID is same as the
            // outer storage object PID
            return true;
        }

        // It's a shared object so search for the persistent state in the store
        return ((PersistentObjectHome)_home_base).is_stored(_pid);
    }

    /**
     * Returns the pid of this object. For embedded objects this throws a
     * PERSIST_STORE exception.
     * @return the PID
     */
    public byte[] get_pid()
    {
        // An embedded object has no PID of its own to return.
        if (_container != null)
        {
            // It's an embedded object and the PID is same as the
            // outer storage object PID
            throw new PERSIST_STORE(
                10,
                CompletionStatus.COMPLETED_NO);
        }

        // It's a shared object so it has it's own PID
        return _pid.value();
    }

    /**
     * Returns the short pid of this object. For embedded objects this throws
     * a PERSIST_STORE exception.
     * @return the short PID
     */
    public byte[] get_short_pid()
    {
        if (_container != null)
        {
            // It's an embedded object and the PID is same as the
            // outer storage object PID
            throw new PERSIST_STORE(
                10,
                CompletionStatus.COMPLETED_NO);
        }

        // It's a shared object so it has it's own short PID
        return _pid.short_value();
    }

    /**
     * Return the home base for the referce.
     * @return the home base.
     */
    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * The ForUpdate variant rereads the state from the store before returning. The plain getter
     * returns the cached value.
     */
    public final org.omg.CORBA.DefinitionKind def_kind
        (ForUpdate for_update)
    {
        refreshIncarnation();
        return _def_kind_state;
    }

    public final void def_kind(org.omg.CORBA.DefinitionKind value)
    {
        // Each setter writes at once. While any field that checkForFlush tests is still null, the
        // write is skipped, so a fresh object is stored only once all of them are set.
        _def_kind_state = value;
        flushIncarnation();
    }

    public final java.lang.String id()
    {
        return _id_state;
    }

    public final void id(java.lang.String value)
    {
        _id_state = value;
        flushIncarnation();
    }

    public final java.lang.String name()
    {
        return _name_state;
    }

    public final void name(java.lang.String value)
    {
        _name_state = value;
        flushIncarnation();
    }

    public final java.lang.String version()
    {
        return _version_state;
    }

    public final void version(java.lang.String value)
    {
        _version_state = value;
        flushIncarnation();
    }

    public final ContainerRef defined_in(YieldRef yr)
    {
        return _defined_in_state;
    }

    public final Container defined_in()
    {
        if (_defined_in_state != null)
        {
            // The stored reference is dereferenced on each call. Null is returned when no
            // reference is held.
            return (Container)((StorageObjectRef)_defined_in_state).deref();
        }

        return null;
    }

    public final void defined_in(ContainerRef value)
    {
        _defined_in_state = value;
        flushIncarnation();
    }

    /**
     * A reference already set in the object's home has only the PID it holds changed; else a new
     * one is taken.
     */
    public final void defined_in(Container value)
    {
        // Point the existing persistent reference of that home at the given object's PID.
        StorageHomeBase target = ( (StorageObject)value).get_storage_home();
        _defined_in_state = (ContainerRef)DatabaseUtil.repoint(_defined_in_state, ( (StorageObject)value).get_pid(), target);
        flushIncarnation();
    }

    public final java.lang.String absolute_name()
    {
        return _absolute_name_state;
    }

    public final void absolute_name(java.lang.String value)
    {
        _absolute_name_state = value;
        flushIncarnation();
    }

    public final RepositoryRef containing_repository(YieldRef yr)
    {
        return _containing_repository_state;
    }

    public final Repository containing_repository()
    {
        if (_containing_repository_state != null)
        {
            return (Repository)
                ((StorageObjectRef)_containing_repository_state).deref();
        }

        return null;
    }

    public final void containing_repository(RepositoryRef value)
    {
        _containing_repository_state = value;
        flushIncarnation();
    }

    /**
     * A reference already set in the object's home has only the PID it holds changed; else a new
     * one is taken.
     */
    public final void containing_repository(Repository value)
    {
        // Point the existing persistent reference of that home at the given object's PID.
        StorageHomeBase target = ( (StorageObject)value).get_storage_home();
        _containing_repository_state = (RepositoryRef)DatabaseUtil.repoint(_containing_repository_state, ( (StorageObject)value).get_pid(), target);
        flushIncarnation();
    }

    public final org.omg.CORBA.TypeCode type()
    {
        return _type_state;
    }

    public final void type(org.omg.CORBA.TypeCode value)
    {
        _type_state = value;
        flushIncarnation();
    }

    public final java.lang.String[] members()
    {
        return _members_state;
    }

    public final java.lang.String[] members
        (ForUpdate for_update)
    {
        refreshIncarnation();
        return _members_state;
    }

    public final void members(java.lang.String[] value)
    {
        _members_state = value;
        flushIncarnation();
    }

    /**
     * Returns the PID.
     * @return the PID.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * Set the PID and the home base from the storage object.
     * @param pid The PID of the storage object.
     * @param home_base The home base for the storage home.
     */
    public void setPersistentLinks(PID pid, StorageHomeBase home_base)
    {
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * Writes the persistent state to the given output stream array. This method
     * marshals all primitives or calls the write methods of the storage object
     * members.
     * @param output The output strams for the marshaling.
     */
    public void write(OutputStream[] output)
    {
        // The home must supply at least nine streams, indexed as the fields are listed above.
        org.omg.CORBA.DefinitionKindHelper.write(output[0], def_kind());
        output[1].write_string(id());
        output[2].write_string(name());
        output[3].write_string(version());
        // YIELD_REF writes the reference itself without dereferencing the target.
        DatabaseUtil.marshalRef(defined_in(YieldRef.YIELD_REF), output[4]);
        output[5].write_string(absolute_name());
        DatabaseUtil.marshalRef(containing_repository(YieldRef.YIELD_REF), output[6]);
        output[7].write_TypeCode(type());
        // The count goes first, then each identifier into the same stream. For example, {"A", "B"}
        // writes 2, then "A", then "B". members must not be null here.
        output[8].write_ulong(members().length);

        for (int i = 0;i < members().length; i++)
        {
            org.omg.CORBA.IdentifierHelper.write(output[8], members()[i]);
        }

    }

    /**
     * Reads the persistent state from the given input stream array. This method
     * un-marshals all primitives or calls the read methods of the storage
     * object members.
     * @param input The input strams for the un-marshaling.
     */
    public void read(InputStream[] input)
    {
        _def_kind_state = org.omg.CORBA.DefinitionKindHelper.read(input[0]);
        _id_state = input[1].read_string();
        _name_state = input[2].read_string();
        _version_state = input[3].read_string();
        // The current reference and this object's home are passed along with the stream.
        _defined_in_state = (ContainerRef)
            DatabaseUtil.unmarshalRef(_defined_in_state, input[4], _home_base);

        _absolute_name_state = input[5].read_string();
        _containing_repository_state = (RepositoryRef)
            DatabaseUtil.unmarshalRef(_containing_repository_state, input[6], _home_base);

        _type_state = input[7].read_TypeCode();
        // read_ulong returns an int, so a count above Integer.MAX_VALUE arrives negative and the
        // array creation throws NegativeArraySizeException.
        int size = input[8].read_ulong();
        _members_state = new java.lang.String[size];

        for (int i = 0;i < _members_state.length; i++)
        {
            _members_state[i] = org.omg.CORBA.IdentifierHelper.read(input[8]);
        }

    }

    /**
     * Mark the persistent state as embedded to the given container object.
     * @param container The container for the embedded object.
     */
    public void markAsEmbedded(PersistentObject container)
    {
        _container = container;
    }

    /**
     * Refresh the state of the object from the database. For embedded objects
     * it calls the outer persistent objects refreshIncarnation method to
     * refresh the state.
     */
    public void refreshIncarnation()
    {
        // An embedded object is refreshed through its container, which owns the stored state.
        if (_container != null)
        {
            _container.refreshIncarnation();
            return;
        }

        ((PersistentObjectHome)_home_base).refresh(this);
    }

    /**
     * Test the validity of all data members on null.
     * @return false if at least one data member is null, otherwise true.
     */
    public boolean checkForFlush()
    {
        // The two reference fields are not tested, so they may still be null when the state is
        // written.
        if (_def_kind_state == null)
            return false;

        if (_id_state == null)
            return false;

        if (_name_state == null)
            return false;

        if (_version_state == null)
            return false;

        if (_absolute_name_state == null)
            return false;

        if (_type_state == null)
            return false;

        if (_members_state == null)
            return false;

        return true;
    }

    /**
     * Flush the state of the object to the database. For embedded objects it
     * calls the outer persistent objects flushIncarnation method to write the
     * state.
     */
    public void flushIncarnation()
    {
        // An embedded object never writes itself. The container's flush governs when its state
        // reaches the store.
        if (_container != null)
        {
            _container.flushIncarnation();
            return;
        }

        // Only write if no data member is null.
        if (! checkForFlush())
           return;

        ((PersistentObjectHome)_home_base).flush(this);
    }

}
