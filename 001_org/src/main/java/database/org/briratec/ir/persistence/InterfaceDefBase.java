/*
 * Caches an interface definition in twenty-four members: the fourteen container members, then
 * name, version, a defining-container reference, absolute name, a repository reference, a
 * TypeCode, three more reference arrays and a short interface type. Each setter stores its value
 * and calls flushIncarnation. That call forwards to the owning container once markAsEmbedded has
 * run; otherwise it asks the PersistentObjectHome to flush this object when checkForFlush finds
 * the required members non-null. The ForUpdate getters refresh first through the same route, while
 * plain getters read the cache. write and read map member i to stream i for i from 0 to 23, so
 * setPersistentLinks must supply the PID and home before read or any store access.
 */
package database.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * Storage object for an interface definition: the module definition's members, then its type,
 * base interfaces, operations, attributes and interface type. It writes them through its storage
 * home, or through its container when embedded.
 */
public class InterfaceDefBase implements org.briratec.ir.persistence.InterfaceDef, PersistentObject
{
    /**
     * Streams 0 to 13 use the same layout as the container storage object, and each of these
     * members must be non-null before a flush.
     */
    protected org.omg.CORBA.DefinitionKind _def_kind_state;
    protected java.lang.String _id_state;
    protected org.briratec.ir.persistence.ContainedRef[] _all_state;
    protected org.briratec.ir.persistence.ModuleDefRef[] _modules_state;
    protected org.briratec.ir.persistence.ConstantDefRef[] _constants_state;
    protected org.briratec.ir.persistence.StructDefRef[] _structs_state;
    protected org.briratec.ir.persistence.UnionDefRef[] _unions_state;
    protected org.briratec.ir.persistence.EnumDefRef[] _enums_state;
    protected org.briratec.ir.persistence.AliasDefRef[] _aliases_state;
    protected org.briratec.ir.persistence.InterfaceDefRef[] _interfaces_state;
    protected org.briratec.ir.persistence.ValueDefRef[] _values_state;
    protected org.briratec.ir.persistence.ValueBoxDefRef[] _value_boxes_state;
    protected org.briratec.ir.persistence.ExceptionDefRef[] _exceptions_state;
    protected org.briratec.ir.persistence.NativeDefRef[] _natives_state;
    /**
     * name, version and absolute_name are required strings carried on streams 14, 15 and 17.
     */
    protected java.lang.String _name_state;
    protected java.lang.String _version_state;
    /**
     * Reference to the defining container on stream 16. It may stay null without blocking a flush.
     */
    protected org.briratec.ir.persistence.ContainerRef _defined_in_state;
    protected java.lang.String _absolute_name_state;
    /**
     * Reference to the containing repository on stream 18; it is also left out of checkForFlush.
     */
    protected org.briratec.ir.persistence.RepositoryRef _containing_repository_state;
    /**
     * TypeCode on stream 19, required non-null before a flush.
     */
    protected org.omg.CORBA.TypeCode _type_state;
    /**
     * base_interfaces, operations and attributes are arrays on streams 20, 21 and 22, each
     * required non-null.
     */
    protected org.briratec.ir.persistence.InterfaceDefRef[] _base_interfaces_state;
    protected org.briratec.ir.persistence.OperationDefRef[] _operations_state;
    protected org.briratec.ir.persistence.AttributeDefRef[] _attributes_state;
    /**
     * A primitive that starts at 0 and cannot be null, so checkForFlush never waits for it and a
     * flush can store 0 before it is ever set.
     */
    protected short _interface_type_state;

    /**
     * Null until setPersistentLinks; get_pid refuses to return it for an embedded instance.
     */
    private PID _pid;
    /**
     * Cast to PersistentObjectHome for remove, lookup, refresh and flush, and handed to
     * unmarshalRef to resolve references read back from the streams.
     */
    private StorageHomeBase _home_base;


    /**
     * The reference to the owning object if this instance is embedded
     */
    private PersistentObject _container = null;


    /**
     * Leaves all object members null and interface_type at 0, so no flush reaches the home until
     * every checked member has been assigned.
     */
    public InterfaceDefBase()
    {
    }


    /**
     * Empty body; _container is assigned only by markAsEmbedded.
     */
    public void embeddedBuilder()
    {
    }

    /**
     * Removes the stored record. For an embedded instance this does nothing, because the record
     * belongs to the container.
     */
    public void destroy_object()
    {
        if (_container != null) return;

        // A NotFoundException from the home is swallowed, so removing an absent record is not an
        // error.
        try
        {
            ((PersistentObjectHome)_home_base).remove_storage_type(
                _pid);
        }
        catch (NotFoundException nfe)
        {
            // ignored
        }
    }

    /**
     * An embedded instance has no record of its own and answers true; otherwise the home is asked
     * about the PID.
     */
    public boolean object_exists()
    {
        if (_container != null) return true;
        return ((PersistentObjectHome)_home_base).is_stored(_pid);
    }

    /**
     * An embedded instance raises PERSIST_STORE with COMPLETED_NO instead of reading _pid. The
     * defined_in and containing_repository setters that take objects call this on their argument.
     */
    public byte[] get_pid()
    {
        if (_container != null)
            throw new PERSIST_STORE(10,
                CompletionStatus.COMPLETED_NO);
        return _pid.value();
    }

    /**
     * Same embedded guard as get_pid, then returns the short form of the PID.
     */
    public byte[] get_short_pid()
    {
        if (_container != null)
            throw new PERSIST_STORE(10,
                CompletionStatus.COMPLETED_NO);
        return _pid.short_value();
    }

    public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
    {
        return _home_base;
    }


    /**
     * Reads the cache with no refresh; use the ForUpdate overload to reload first.
     */
    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return this._def_kind_state;
    }

    /**
     * The lock argument only selects the overload; refreshIncarnation runs before the field is
     * read.
     */
    public final org.omg.CORBA.DefinitionKind def_kind(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._def_kind_state;
    }

    /**
     * On a new standalone instance, setting the twenty-one checked members in turn means the first
     * twenty setters only cache their values and the twenty-first reaches the home's flush.
     * Setting defined_in, containing_repository or interface_type earlier does not change this
     * count.
     */
    public final void def_kind(org.omg.CORBA.DefinitionKind value)
    {
        this._def_kind_state = value;
        flushIncarnation();
    }

    public final java.lang.String id()
    {
        return this._id_state;
    }

    /**
     * id has no ForUpdate getter, so it is only ever returned from the cache.
     */
    public final void id(java.lang.String value)
    {
        this._id_state = value;
        flushIncarnation();
    }

    /**
     * The cached array itself is returned. Changing its elements in place skips flushIncarnation,
     * so replace the array through the setter to store a change.
     */
    public final org.briratec.ir.persistence.ContainedRef[] all()
    {
        return this._all_state;
    }

    public final org.briratec.ir.persistence.ContainedRef[] all(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._all_state;
    }

    /**
     * A null array is kept but blocks every later flush until it is replaced; an empty array
     * passes checkForFlush.
     */
    public final void all(org.briratec.ir.persistence.ContainedRef[] value)
    {
        this._all_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.ModuleDefRef[] modules()
    {
        return this._modules_state;
    }

    public final org.briratec.ir.persistence.ModuleDefRef[] modules(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._modules_state;
    }

    public final void modules(org.briratec.ir.persistence.ModuleDefRef[] value)
    {
        this._modules_state = value;
        flushIncarnation();
    }

    /**
     * Same pattern as all(): a cached read, refresh on update, flush on set. It repeats for each
     * container array down to natives.
     */
    public final org.briratec.ir.persistence.ConstantDefRef[] constants()
    {
        return this._constants_state;
    }

    public final org.briratec.ir.persistence.ConstantDefRef[] constants(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._constants_state;
    }

    public final void constants(org.briratec.ir.persistence.ConstantDefRef[] value)
    {
        this._constants_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.StructDefRef[] structs()
    {
        return this._structs_state;
    }

    public final org.briratec.ir.persistence.StructDefRef[] structs(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._structs_state;
    }

    public final void structs(org.briratec.ir.persistence.StructDefRef[] value)
    {
        this._structs_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.UnionDefRef[] unions()
    {
        return this._unions_state;
    }

    public final org.briratec.ir.persistence.UnionDefRef[] unions(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._unions_state;
    }

    public final void unions(org.briratec.ir.persistence.UnionDefRef[] value)
    {
        this._unions_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.EnumDefRef[] enums()
    {
        return this._enums_state;
    }

    public final org.briratec.ir.persistence.EnumDefRef[] enums(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._enums_state;
    }

    public final void enums(org.briratec.ir.persistence.EnumDefRef[] value)
    {
        this._enums_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.AliasDefRef[] aliases()
    {
        return this._aliases_state;
    }

    public final org.briratec.ir.persistence.AliasDefRef[] aliases(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._aliases_state;
    }

    public final void aliases(org.briratec.ir.persistence.AliasDefRef[] value)
    {
        this._aliases_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.InterfaceDefRef[] interfaces()
    {
        return this._interfaces_state;
    }

    public final org.briratec.ir.persistence.InterfaceDefRef[] interfaces(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._interfaces_state;
    }

    public final void interfaces(org.briratec.ir.persistence.InterfaceDefRef[] value)
    {
        this._interfaces_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.ValueDefRef[] values()
    {
        return this._values_state;
    }

    public final org.briratec.ir.persistence.ValueDefRef[] values(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._values_state;
    }

    public final void values(org.briratec.ir.persistence.ValueDefRef[] value)
    {
        this._values_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes()
    {
        return this._value_boxes_state;
    }

    public final org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._value_boxes_state;
    }

    public final void value_boxes(org.briratec.ir.persistence.ValueBoxDefRef[] value)
    {
        this._value_boxes_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.ExceptionDefRef[] exceptions()
    {
        return this._exceptions_state;
    }

    public final org.briratec.ir.persistence.ExceptionDefRef[] exceptions(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._exceptions_state;
    }

    public final void exceptions(org.briratec.ir.persistence.ExceptionDefRef[] value)
    {
        this._exceptions_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.NativeDefRef[] natives()
    {
        return this._natives_state;
    }

    public final org.briratec.ir.persistence.NativeDefRef[] natives(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._natives_state;
    }

    public final void natives(org.briratec.ir.persistence.NativeDefRef[] value)
    {
        this._natives_state = value;
        flushIncarnation();
    }

    /**
     * name, version, absolute_name, type and interface_type have no ForUpdate overload, so their
     * getters never refresh.
     */
    public final java.lang.String name()
    {
        return this._name_state;
    }

    /**
     * Setting name to null stops every later flush until a non-null name is stored.
     */
    public final void name(java.lang.String value)
    {
        this._name_state = value;
        flushIncarnation();
    }

    public final java.lang.String version()
    {
        return this._version_state;
    }

    public final void version(java.lang.String value)
    {
        this._version_state = value;
        flushIncarnation();
    }

    /**
     * Returns the stored reference as it is, possibly null, without dereferencing. write uses this
     * overload so that marshalling does not go through deref.
     */
    public final org.briratec.ir.persistence.ContainerRef defined_in(org.omg.CosPersistentState.YieldRef a_lock)
    {
        return this._defined_in_state;
    }

    /**
     * Dereferences the stored reference through StorageObjectRef.deref and casts the result to
     * Container; with no reference set it returns null rather than throwing.
     */
    public final org.briratec.ir.persistence.Container defined_in()
    {
        if (this._defined_in_state != null)
            return (org.briratec.ir.persistence.Container)((org.omg.CosPersistentState.StorageObjectRef)this._defined_in_state).deref();

        return null;
    }

    /**
     * Replaces the reference object outright, while the Container overload below repoints the
     * existing one.
     */
    public final void defined_in(org.briratec.ir.persistence.ContainerRef value)
    {
        this._defined_in_state = value;
        flushIncarnation();
    }

    /**
     * The target's storage home and PID are read before anything changes, then
     * DatabaseUtil.repoint receives the current reference together with both. A null value throws
     * NullPointerException, and a target whose get_pid throws (as an embedded instance of these
     * classes does) leaves the old reference in place.
     */
    public final void defined_in(org.briratec.ir.persistence.Container value)
    {
        StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)value).get_storage_home();
        this._defined_in_state = (org.briratec.ir.persistence.ContainerRef)DatabaseUtil.repoint(this._defined_in_state, ((org.omg.CosPersistentState.StorageObject)value).get_pid(), target);
        flushIncarnation();
    }

    public final java.lang.String absolute_name()
    {
        return this._absolute_name_state;
    }

    public final void absolute_name(java.lang.String value)
    {
        this._absolute_name_state = value;
        flushIncarnation();
    }

    /**
     * Raw reference for write; it is not dereferenced.
     */
    public final org.briratec.ir.persistence.RepositoryRef containing_repository(org.omg.CosPersistentState.YieldRef a_lock)
    {
        return this._containing_repository_state;
    }

    /**
     * Dereferences and casts to Repository, or returns null when no repository reference is
     * stored.
     */
    public final org.briratec.ir.persistence.Repository containing_repository()
    {
        if (this._containing_repository_state != null)
            return (org.briratec.ir.persistence.Repository)((org.omg.CosPersistentState.StorageObjectRef)this._containing_repository_state).deref();

        return null;
    }

    /**
     * Stores the given reference object itself; null is allowed and does not block a flush.
     */
    public final void containing_repository(org.briratec.ir.persistence.RepositoryRef value)
    {
        this._containing_repository_state = value;
        flushIncarnation();
    }

    /**
     * Same sequence as the Container overload of defined_in: home and PID come from the argument,
     * then repoint updates the current reference before the flush.
     */
    public final void containing_repository(org.briratec.ir.persistence.Repository value)
    {
        StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)value).get_storage_home();
        this._containing_repository_state = (org.briratec.ir.persistence.RepositoryRef)DatabaseUtil.repoint(this._containing_repository_state, ((org.omg.CosPersistentState.StorageObject)value).get_pid(), target);
        flushIncarnation();
    }

    /**
     * Cached TypeCode, written to stream 19 by write_TypeCode.
     */
    public final org.omg.CORBA.TypeCode type()
    {
        return this._type_state;
    }

    /**
     * A null TypeCode blocks flushing like any other required member.
     */
    public final void type(org.omg.CORBA.TypeCode value)
    {
        this._type_state = value;
        flushIncarnation();
    }

    /**
     * Cached array of base interface references, with no refresh.
     */
    public final org.briratec.ir.persistence.InterfaceDefRef[] base_interfaces()
    {
        return this._base_interfaces_state;
    }

    public final org.briratec.ir.persistence.InterfaceDefRef[] base_interfaces(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._base_interfaces_state;
    }

    /**
     * Replacing the array, not editing its elements, is what triggers a flush.
     */
    public final void base_interfaces(org.briratec.ir.persistence.InterfaceDefRef[] value)
    {
        this._base_interfaces_state = value;
        flushIncarnation();
    }

    /**
     * Operations follow the same cached-read, refresh-on-update, flush-on-set pattern as the
     * arrays above, as do attributes below.
     */
    public final org.briratec.ir.persistence.OperationDefRef[] operations()
    {
        return this._operations_state;
    }

    public final org.briratec.ir.persistence.OperationDefRef[] operations(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._operations_state;
    }

    public final void operations(org.briratec.ir.persistence.OperationDefRef[] value)
    {
        this._operations_state = value;
        flushIncarnation();
    }

    public final org.briratec.ir.persistence.AttributeDefRef[] attributes()
    {
        return this._attributes_state;
    }

    public final org.briratec.ir.persistence.AttributeDefRef[] attributes(org.omg.CosPersistentState.ForUpdate a_lock)
    {
        refreshIncarnation();
        return this._attributes_state;
    }

    public final void attributes(org.briratec.ir.persistence.AttributeDefRef[] value)
    {
        this._attributes_state = value;
        flushIncarnation();
    }

    /**
     * Returns 0 if never set, since the field is a primitive.
     */
    public final short interface_type()
    {
        return this._interface_type_state;
    }

    /**
     * Any short is accepted, and because checkForFlush ignores this member, this setter alone
     * never holds back a flush.
     */
    public final void interface_type(short value)
    {
        this._interface_type_state = value;
        flushIncarnation();
    }


    /**
     * Returns the PID object even when embedded, unlike get_pid.
     */
    public PID getPID()
    {
        return this._pid;
    }

    /**
     * read and every store call depend on these two values, so this must run before the instance
     * is used with its home.
     */
    public void setPersistentLinks(PID pid, StorageHomeBase a_home_base)
    {
        this._pid = pid;
        this._home_base = a_home_base;
    }

    /**
     * Stream index i holds member i of the home's getHomeMembers(), in the order that read() uses.
     */
    public void write(OutputStream[] out)
    {
        // Only plain getters are used, so writing never causes a refresh.
        org.omg.CORBA.DefinitionKindHelper.write(out[0], this.def_kind());
        out[1].write_string(this.id());
        // Each array is written as its length, then its references on the same stream. For
        // example, three operations give write_ulong(3) and then three marshalRef calls on
        // out[21]. A null array throws NullPointerException at its length.
        out[2].write_ulong(all().length);
        for (int i = 0; i < all().length; i++)
                DatabaseUtil.marshalRef(all()[i], out[2]);
        out[3].write_ulong(modules().length);
        for (int i = 0; i < modules().length; i++)
                DatabaseUtil.marshalRef(modules()[i], out[3]);
        out[4].write_ulong(constants().length);
        for (int i = 0; i < constants().length; i++)
                DatabaseUtil.marshalRef(constants()[i], out[4]);
        out[5].write_ulong(structs().length);
        for (int i = 0; i < structs().length; i++)
                DatabaseUtil.marshalRef(structs()[i], out[5]);
        out[6].write_ulong(unions().length);
        for (int i = 0; i < unions().length; i++)
                DatabaseUtil.marshalRef(unions()[i], out[6]);
        out[7].write_ulong(enums().length);
        for (int i = 0; i < enums().length; i++)
                DatabaseUtil.marshalRef(enums()[i], out[7]);
        out[8].write_ulong(aliases().length);
        for (int i = 0; i < aliases().length; i++)
                DatabaseUtil.marshalRef(aliases()[i], out[8]);
        out[9].write_ulong(interfaces().length);
        for (int i = 0; i < interfaces().length; i++)
                DatabaseUtil.marshalRef(interfaces()[i], out[9]);
        out[10].write_ulong(values().length);
        for (int i = 0; i < values().length; i++)
                DatabaseUtil.marshalRef(values()[i], out[10]);
        out[11].write_ulong(value_boxes().length);
        for (int i = 0; i < value_boxes().length; i++)
                DatabaseUtil.marshalRef(value_boxes()[i], out[11]);
        out[12].write_ulong(exceptions().length);
        for (int i = 0; i < exceptions().length; i++)
                DatabaseUtil.marshalRef(exceptions()[i], out[12]);
        out[13].write_ulong(natives().length);
        for (int i = 0; i < natives().length; i++)
                DatabaseUtil.marshalRef(natives()[i], out[13]);
        // Name and version follow the container members on streams 14 and 15, and absolute_name
        // goes on 17.
        out[14].write_string(this.name());
        out[15].write_string(this.version());
        // The YieldRef overloads hand marshalRef the raw reference, possibly null, for streams 16
        // and 18, instead of a dereferenced object.
        DatabaseUtil.marshalRef(this.defined_in(org.omg.CosPersistentState.YieldRef.YIELD_REF), out[16]);
        out[17].write_string(this.absolute_name());
        DatabaseUtil.marshalRef(this.containing_repository(org.omg.CosPersistentState.YieldRef.YIELD_REF), out[18]);
        // The TypeCode is written on its own stream; read_TypeCode on in[19] must stay paired with
        // it.
        out[19].write_TypeCode(this.type());
        // Base interfaces, operations and attributes use the same length-then-references layout on
        // streams 20 to 22.
        out[20].write_ulong(base_interfaces().length);
        for (int i = 0; i < base_interfaces().length; i++)
                DatabaseUtil.marshalRef(base_interfaces()[i], out[20]);
        out[21].write_ulong(operations().length);
        for (int i = 0; i < operations().length; i++)
                DatabaseUtil.marshalRef(operations()[i], out[21]);
        out[22].write_ulong(attributes().length);
        for (int i = 0; i < attributes().length; i++)
                DatabaseUtil.marshalRef(attributes()[i], out[22]);
        // The interface type is always written, as 0 if it was never set.
        out[23].write_short(this.interface_type());
    }

    /**
     * Rebuilds every member from the streams written by write(), without a flush.
     */
    public void read(InputStream[] in)
    {
        // Members are assigned directly instead of through setters, because each setter would try
        // to flush while later streams are still unread.
        this._def_kind_state = org.omg.CORBA.DefinitionKindHelper.read(in[0]);
        this._id_state = in[1].read_string();
        // The count sizes a fresh array, so each slot given to unmarshalRef is null. A count above
        // the int range comes back negative and the allocation throws NegativeArraySizeException.
        int _all_stateSize = in[2].read_ulong();
        this._all_state = new org.briratec.ir.persistence.ContainedRef[_all_stateSize];
        for (int i = 0; i < this._all_state.length; i++)
                this._all_state[i] = (org.briratec.ir.persistence.ContainedRef)DatabaseUtil.unmarshalRef(this._all_state[i], in[2], this._home_base);
        int _modules_stateSize = in[3].read_ulong();
        this._modules_state = new org.briratec.ir.persistence.ModuleDefRef[_modules_stateSize];
        for (int i = 0; i < this._modules_state.length; i++)
                this._modules_state[i] = (org.briratec.ir.persistence.ModuleDefRef)DatabaseUtil.unmarshalRef(this._modules_state[i], in[3], this._home_base);
        int _constants_stateSize = in[4].read_ulong();
        this._constants_state = new org.briratec.ir.persistence.ConstantDefRef[_constants_stateSize];
        for (int i = 0; i < this._constants_state.length; i++)
                this._constants_state[i] = (org.briratec.ir.persistence.ConstantDefRef)DatabaseUtil.unmarshalRef(this._constants_state[i], in[4], this._home_base);
        int _structs_stateSize = in[5].read_ulong();
        this._structs_state = new org.briratec.ir.persistence.StructDefRef[_structs_stateSize];
        for (int i = 0; i < this._structs_state.length; i++)
                this._structs_state[i] = (org.briratec.ir.persistence.StructDefRef)DatabaseUtil.unmarshalRef(this._structs_state[i], in[5], this._home_base);
        int _unions_stateSize = in[6].read_ulong();
        this._unions_state = new org.briratec.ir.persistence.UnionDefRef[_unions_stateSize];
        for (int i = 0; i < this._unions_state.length; i++)
                this._unions_state[i] = (org.briratec.ir.persistence.UnionDefRef)DatabaseUtil.unmarshalRef(this._unions_state[i], in[6], this._home_base);
        int _enums_stateSize = in[7].read_ulong();
        this._enums_state = new org.briratec.ir.persistence.EnumDefRef[_enums_stateSize];
        for (int i = 0; i < this._enums_state.length; i++)
                this._enums_state[i] = (org.briratec.ir.persistence.EnumDefRef)DatabaseUtil.unmarshalRef(this._enums_state[i], in[7], this._home_base);
        int _aliases_stateSize = in[8].read_ulong();
        this._aliases_state = new org.briratec.ir.persistence.AliasDefRef[_aliases_stateSize];
        for (int i = 0; i < this._aliases_state.length; i++)
                this._aliases_state[i] = (org.briratec.ir.persistence.AliasDefRef)DatabaseUtil.unmarshalRef(this._aliases_state[i], in[8], this._home_base);
        int _interfaces_stateSize = in[9].read_ulong();
        this._interfaces_state = new org.briratec.ir.persistence.InterfaceDefRef[_interfaces_stateSize];
        for (int i = 0; i < this._interfaces_state.length; i++)
                this._interfaces_state[i] = (org.briratec.ir.persistence.InterfaceDefRef)DatabaseUtil.unmarshalRef(this._interfaces_state[i], in[9], this._home_base);
        int _values_stateSize = in[10].read_ulong();
        this._values_state = new org.briratec.ir.persistence.ValueDefRef[_values_stateSize];
        for (int i = 0; i < this._values_state.length; i++)
                this._values_state[i] = (org.briratec.ir.persistence.ValueDefRef)DatabaseUtil.unmarshalRef(this._values_state[i], in[10], this._home_base);
        int _value_boxes_stateSize = in[11].read_ulong();
        this._value_boxes_state = new org.briratec.ir.persistence.ValueBoxDefRef[_value_boxes_stateSize];
        for (int i = 0; i < this._value_boxes_state.length; i++)
                this._value_boxes_state[i] = (org.briratec.ir.persistence.ValueBoxDefRef)DatabaseUtil.unmarshalRef(this._value_boxes_state[i], in[11], this._home_base);
        int _exceptions_stateSize = in[12].read_ulong();
        this._exceptions_state = new org.briratec.ir.persistence.ExceptionDefRef[_exceptions_stateSize];
        for (int i = 0; i < this._exceptions_state.length; i++)
                this._exceptions_state[i] = (org.briratec.ir.persistence.ExceptionDefRef)DatabaseUtil.unmarshalRef(this._exceptions_state[i], in[12], this._home_base);
        int _natives_stateSize = in[13].read_ulong();
        this._natives_state = new org.briratec.ir.persistence.NativeDefRef[_natives_stateSize];
        for (int i = 0; i < this._natives_state.length; i++)
                this._natives_state[i] = (org.briratec.ir.persistence.NativeDefRef)DatabaseUtil.unmarshalRef(this._natives_state[i], in[13], this._home_base);
        this._name_state = in[14].read_string();
        this._version_state = in[15].read_string();
        // Unlike the array slots, the two single references pass their current field value to
        // unmarshalRef as the first argument, which may already hold an earlier reference.
        this._defined_in_state = (org.briratec.ir.persistence.ContainerRef)DatabaseUtil.unmarshalRef(this._defined_in_state, in[16], this._home_base);
        this._absolute_name_state = in[17].read_string();
        this._containing_repository_state = (org.briratec.ir.persistence.RepositoryRef)DatabaseUtil.unmarshalRef(this._containing_repository_state, in[18], this._home_base);
        // Streams 19 to 23 are read in the same order write produced them; reordering either side
        // shifts every later member.
        this._type_state = in[19].read_TypeCode();
        int _base_interfaces_stateSize = in[20].read_ulong();
        this._base_interfaces_state = new org.briratec.ir.persistence.InterfaceDefRef[_base_interfaces_stateSize];
        for (int i = 0; i < this._base_interfaces_state.length; i++)
                this._base_interfaces_state[i] = (org.briratec.ir.persistence.InterfaceDefRef)DatabaseUtil.unmarshalRef(this._base_interfaces_state[i], in[20], this._home_base);
        int _operations_stateSize = in[21].read_ulong();
        this._operations_state = new org.briratec.ir.persistence.OperationDefRef[_operations_stateSize];
        for (int i = 0; i < this._operations_state.length; i++)
                this._operations_state[i] = (org.briratec.ir.persistence.OperationDefRef)DatabaseUtil.unmarshalRef(this._operations_state[i], in[21], this._home_base);
        int _attributes_stateSize = in[22].read_ulong();
        this._attributes_state = new org.briratec.ir.persistence.AttributeDefRef[_attributes_stateSize];
        for (int i = 0; i < this._attributes_state.length; i++)
                this._attributes_state[i] = (org.briratec.ir.persistence.AttributeDefRef)DatabaseUtil.unmarshalRef(this._attributes_state[i], in[22], this._home_base);
        this._interface_type_state = in[23].read_short();
    }

    /**
     * From here on refresh and flush go to the container, destroy_object does nothing,
     * object_exists is true and get_pid throws. Passing null restores standalone behaviour.
     */
    public void markAsEmbedded(PersistentObject container)
    {
        _container = container;
    }

    /**
     * An embedded instance forwards to its container and stops; a standalone one asks the home to
     * refresh this object.
     */
    public void refreshIncarnation()
    {
        if (_container != null)
        {
            _container.refreshIncarnation();
            return;
        }

        ((PersistentObjectHome)_home_base).refresh(this);
    }

    /**
     * True only when every member that write() needs is set; defined_in and
     * containing_repository are optional.
     */
    public boolean checkForFlush()
    {
        // Twenty-one members are checked here. interface_type cannot be null, so it is not among
        // them.
        if (this._def_kind_state == null) return false;

        if (this._id_state == null) return false;

        if (this._all_state == null) return false;

        if (this._modules_state == null) return false;

        if (this._constants_state == null) return false;

        if (this._structs_state == null) return false;

        if (this._unions_state == null) return false;

        if (this._enums_state == null) return false;

        if (this._aliases_state == null) return false;

        if (this._interfaces_state == null) return false;

        if (this._values_state == null) return false;

        if (this._value_boxes_state == null) return false;

        if (this._exceptions_state == null) return false;

        if (this._natives_state == null) return false;

        if (this._name_state == null) return false;

        if (this._version_state == null) return false;

        if (this._absolute_name_state == null) return false;

        if (this._type_state == null) return false;

        if (this._base_interfaces_state == null) return false;

        if (this._operations_state == null) return false;

        if (this._attributes_state == null) return false;

        return true;
    }

    /**
     * An embedded instance forwards without checking its own fields. A standalone one with any
     * checked member null returns quietly, so the change stays only in the cache.
     */
    public void flushIncarnation()
    {
        if (_container != null)
        {
            _container.flushIncarnation();
            return;
        }

        if (!checkForFlush()) return;

        ((PersistentObjectHome)_home_base).flush(this);
    }
}
