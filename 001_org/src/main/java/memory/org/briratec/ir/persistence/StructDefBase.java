package memory.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

/**
 * Implements the persistent base implementation of StructDef.
 *
 * @see org.briratec.ir.persistence.StructDef
 *
 */
public class StructDefBase implements StructDef, PersistentObject
{
    /**
     * Persistent state for the DefinitionKind attribute
     */
    protected DefinitionKind _def_kind_state;

    /**
     * Persistent state for the string attribute
     */
    protected String _id_state;

    /**
     * Persistent state for the ContainedSequence attribute
     */
    protected ContainedRef[] _all_state;

    /**
     * Persistent state for the ModuleDefSequence attribute
     */
    protected ModuleDefRef[] _modules_state;

    /**
     * Persistent state for the ConstantDefSequence attribute
     */
    protected ConstantDefRef[] _constants_state;

    /**
     * Persistent state for the StructDefSequence attribute
     */
    protected StructDefRef[] _structs_state;

    /**
     * Persistent state for the UnionDefSequence attribute
     */
    protected UnionDefRef[] _unions_state;

    /**
     * Persistent state for the EnumDefSequence attribute
     */
    protected EnumDefRef[] _enums_state;

    /**
     * Persistent state for the AliasDefSequence attribute
     */
    protected AliasDefRef[] _aliases_state;

    /**
     * Persistent state for the InterfaceDefSequence attribute
     */
    protected InterfaceDefRef[] _interfaces_state;

    /**
     * Persistent state for the ValueDefSequence attribute
     */
    protected ValueDefRef[] _values_state;

    /**
     * Persistent state for the ValueBoxDefSequence attribute
     */
    protected ValueBoxDefRef[] _value_boxes_state;

    /**
     * Persistent state for the ExceptionDefSequence attribute
     */
    protected ExceptionDefRef[] _exceptions_state;

    /**
     * Persistent state for the NativeDefSequence attribute
     */
    protected NativeDefRef[] _natives_state;

    /**
     * Persistent state for the string attribute
     */
    protected String _name_state;

    /**
     * Persistent state for the string attribute
     */
    protected String _version_state;

    /**
     * Persistent state for the ContainerRef attribute
     */
    protected ContainerRef _defined_in_state;

    /**
     * Persistent state for the string attribute
     */
    protected String _absolute_name_state;

    /**
     * Persistent state for the RepositoryRef attribute
     */
    protected RepositoryRef _containing_repository_state;

    /**
     * Persistent state for the TypeCode attribute
     */
    protected org.omg.CORBA.TypeCode _type_state;

    /**
     * Persistent state for the StructMemberSeq attribute
     */
    protected org.omg.CORBA.StructMember[] _members_state;


    /**
     * The persistent id.
     */
    private PID _pid;

    /**
     * The persistent storage home for this object.
     */
    private StorageHomeBase _home_base;

    /**
     * The containing object if we ourself are embedded.
     */
    private PersistentObject _container = null;


    /**
     * Called by the PSS service after the object was initialized by an
     * embedded storage.
     *
     * @see org.briratec.pss.connector.memory.PersistentObject
     */
    public void embeddedBuilder()
    {
    }

    /**
     * Removes an object instance from its storage. The object identifier of
     * the referred object may not be used any longer after this operation.
     * Does nothing for an embedded storage object.
     */
    public void destroy_object()
    {
        // An embedded object is never removed through the home. The call returns here without
        // touching storage, whatever _pid holds.
        if( this._container != null )
            return;

        // A NotFoundException from the home is swallowed. Destroying an object that is already
        // gone therefore does nothing and raises no error, so calling this twice is allowed.
        try
        {
            ((PersistentObjectHome)this._home_base).
               remove_storage_type( this._pid );
        }
        catch( NotFoundException ex )
        {
            //not found is fine, this object didn't even exist
        }
    }

    /**
     * Checks if an object instance has a persistent state within its storage.
     * An embedded object always exists.
     *
     * @return True, if this object has a persistent state within its storage,
     * otherwise false.
     */
    public boolean object_exists()
    {
        // Embedded objects report true without asking the home. Only standalone objects are looked
        // up by PID.
        if( this._container != null )
            return true;

        // The answer comes from the home's catalog, not from this instance. It can be false after
        // destroy_object even while this Java object is still reachable.
        return ((PersistentObjectHome)this._home_base).is_stored( this._pid );
    }

    /**
     * Returns the object identifier, as it is used within the storage type.
     *
     * @return The persistent identifier of this object instance.
     * @exception PERSIST_STORE Raised when a request is not possible on an
     * embedded storage object.
     */
    public byte[] get_pid()
    {
        // Embedded objects expose no PID of their own. The exception uses minor code 10 and
        // COMPLETED_NO, so the caller knows nothing was changed. Callers that may hold an embedded
        // object must expect this.
        if( this._container != null )
            throw new PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );

        // These are the full PID bytes. StructDefBaseRef(byte[], CatalogBase) turns them back into
        // a PID and asks the catalog which home owns it.
        return this._pid.value();
    }

    /**
     * Returns the object identifier of the containing storage type,
     * as it is used within the storage type.
     *
     * @return The short persistent id of this object instance.
     * @exception PERSIST_STORE Raised when a request is not possible on an
     * embedded storage object.
     */
    public byte[] get_short_pid()
    {
        // This follows the same rule as get_pid: an embedded object has no short PID either.
        if( this._container != null )
            throw new PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );

        // The short form is resolved relative to one home. StructDefBaseRef(byte[],
        // StorageHomeBase) rebuilds the full PID by combining it with that home's own PID.
        return this._pid.short_value();
    }

    /**
     * Returns a reference to the PSDL defined storage home base of an
     * object instance.
     *
     * @return A reference to the StorageHomeBase object within its
     * Catalog.
     */
    public StorageHomeBase get_storage_home()
    {
        // This is null until setPersistentLinks has been called.
        return this._home_base;
    }

    /**
     * Returns the value of the DefinitionKind attribute.
     *
     * @return The requested attribute value.
     */
    public final DefinitionKind def_kind()
    {
        return this._def_kind_state;
    }

    /**
     * Returns the value of the DefinitionKind attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final DefinitionKind def_kind(ForUpdate cookie)
    {
        // The ForUpdate cookie is not consulted. This returns exactly what the plain getter
        // returns.
        return this._def_kind_state;
    }

    /**
     * Sets new value for the DefinitionKind attribute.
     *
     * @param _arg The new DefinitionKind attribute value.
     */
    public final void def_kind(DefinitionKind _arg)
    {
        this._def_kind_state = _arg;
    }

    /**
     * Returns the value of the string attribute.
     *
     * @return The requested attribute value.
     */
    public final String id()
    {
        return this._id_state;
    }

    /**
     * Sets new value for the string attribute.
     *
     * @param _arg The new string attribute value.
     */
    public final void id(String _arg)
    {
        // StructDefHomeBase.find_by_id and find_ref_by_id compare against this value. Changing it
        // changes which lookups find this object, and a null id is never matched.
        this._id_state = _arg;
    }

    /**
     * Returns the value of the ContainedSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final ContainedRef[] all()
    {
        // The stored array is returned itself, not a copy. Changing its elements changes the
        // persistent state directly.
        return this._all_state;
    }

    /**
     * Returns the value of the ContainedSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final ContainedRef[] all(ForUpdate cookie)
    {
        // The same array reference is returned as by all(). The cookie is ignored, so no
        // per-transaction copy is made.
        return this._all_state;
    }

    /**
     * Sets new value for the ContainedSequence attribute.
     *
     * @param _arg The new ContainedSequence attribute value.
     */
    public final void all(ContainedRef[] _arg)
    {
        // The array is stored by reference, and null is accepted. If the caller modifies the array
        // later, those changes show up in this object's state.
        this._all_state = _arg;
    }

    /**
     * Returns the value of the ModuleDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final ModuleDefRef[] modules()
    {
        return this._modules_state;
    }

    /**
     * Returns the value of the ModuleDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final ModuleDefRef[] modules(ForUpdate cookie)
    {
        return this._modules_state;
    }

    /**
     * Sets new value for the ModuleDefSequence attribute.
     *
     * @param _arg The new ModuleDefSequence attribute value.
     */
    public final void modules(ModuleDefRef[] _arg)
    {
        this._modules_state = _arg;
    }

    /**
     * Returns the value of the ConstantDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final ConstantDefRef[] constants()
    {
        return this._constants_state;
    }

    /**
     * Returns the value of the ConstantDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final ConstantDefRef[] constants(ForUpdate cookie)
    {
        return this._constants_state;
    }

    /**
     * Sets new value for the ConstantDefSequence attribute.
     *
     * @param _arg The new ConstantDefSequence attribute value.
     */
    public final void constants(ConstantDefRef[] _arg)
    {
        this._constants_state = _arg;
    }

    /**
     * Returns the value of the StructDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final StructDefRef[] structs()
    {
        return this._structs_state;
    }

    /**
     * Returns the value of the StructDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final StructDefRef[] structs(ForUpdate cookie)
    {
        return this._structs_state;
    }

    /**
     * Sets new value for the StructDefSequence attribute.
     *
     * @param _arg The new StructDefSequence attribute value.
     */
    public final void structs(StructDefRef[] _arg)
    {
        this._structs_state = _arg;
    }

    /**
     * Returns the value of the UnionDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final UnionDefRef[] unions()
    {
        return this._unions_state;
    }

    /**
     * Returns the value of the UnionDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final UnionDefRef[] unions(ForUpdate cookie)
    {
        return this._unions_state;
    }

    /**
     * Sets new value for the UnionDefSequence attribute.
     *
     * @param _arg The new UnionDefSequence attribute value.
     */
    public final void unions(UnionDefRef[] _arg)
    {
        this._unions_state = _arg;
    }

    /**
     * Returns the value of the EnumDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final EnumDefRef[] enums()
    {
        return this._enums_state;
    }

    /**
     * Returns the value of the EnumDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final EnumDefRef[] enums(ForUpdate cookie)
    {
        return this._enums_state;
    }

    /**
     * Sets new value for the EnumDefSequence attribute.
     *
     * @param _arg The new EnumDefSequence attribute value.
     */
    public final void enums(EnumDefRef[] _arg)
    {
        this._enums_state = _arg;
    }

    /**
     * Returns the value of the AliasDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final AliasDefRef[] aliases()
    {
        return this._aliases_state;
    }

    /**
     * Returns the value of the AliasDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final AliasDefRef[] aliases(ForUpdate cookie)
    {
        return this._aliases_state;
    }

    /**
     * Sets new value for the AliasDefSequence attribute.
     *
     * @param _arg The new AliasDefSequence attribute value.
     */
    public final void aliases(AliasDefRef[] _arg)
    {
        this._aliases_state = _arg;
    }

    /**
     * Returns the value of the InterfaceDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final InterfaceDefRef[] interfaces()
    {
        return this._interfaces_state;
    }

    /**
     * Returns the value of the InterfaceDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final InterfaceDefRef[] interfaces(ForUpdate cookie)
    {
        return this._interfaces_state;
    }

    /**
     * Sets new value for the InterfaceDefSequence attribute.
     *
     * @param _arg The new InterfaceDefSequence attribute value.
     */
    public final void interfaces(InterfaceDefRef[] _arg)
    {
        this._interfaces_state = _arg;
    }

    /**
     * Returns the value of the ValueDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final ValueDefRef[] values()
    {
        return this._values_state;
    }

    /**
     * Returns the value of the ValueDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final ValueDefRef[] values(ForUpdate cookie)
    {
        return this._values_state;
    }

    /**
     * Sets new value for the ValueDefSequence attribute.
     *
     * @param _arg The new ValueDefSequence attribute value.
     */
    public final void values(ValueDefRef[] _arg)
    {
        this._values_state = _arg;
    }

    /**
     * Returns the value of the ValueBoxDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final ValueBoxDefRef[] value_boxes()
    {
        return this._value_boxes_state;
    }

    /**
     * Returns the value of the ValueBoxDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final ValueBoxDefRef[] value_boxes(ForUpdate cookie)
    {
        return this._value_boxes_state;
    }

    /**
     * Sets new value for the ValueBoxDefSequence attribute.
     *
     * @param _arg The new ValueBoxDefSequence attribute value.
     */
    public final void value_boxes(ValueBoxDefRef[] _arg)
    {
        this._value_boxes_state = _arg;
    }

    /**
     * Returns the value of the ExceptionDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final ExceptionDefRef[] exceptions()
    {
        return this._exceptions_state;
    }

    /**
     * Returns the value of the ExceptionDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final ExceptionDefRef[] exceptions(ForUpdate cookie)
    {
        return this._exceptions_state;
    }

    /**
     * Sets new value for the ExceptionDefSequence attribute.
     *
     * @param _arg The new ExceptionDefSequence attribute value.
     */
    public final void exceptions(ExceptionDefRef[] _arg)
    {
        this._exceptions_state = _arg;
    }

    /**
     * Returns the value of the NativeDefSequence attribute.
     *
     * @return The requested attribute value.
     */
    public final NativeDefRef[] natives()
    {
        return this._natives_state;
    }

    /**
     * Returns the value of the NativeDefSequence attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final NativeDefRef[] natives(ForUpdate cookie)
    {
        return this._natives_state;
    }

    /**
     * Sets new value for the NativeDefSequence attribute.
     *
     * @param _arg The new NativeDefSequence attribute value.
     */
    public final void natives(NativeDefRef[] _arg)
    {
        this._natives_state = _arg;
    }

    /**
     * Returns the value of the string attribute.
     *
     * @return The requested attribute value.
     */
    public final String name()
    {
        return this._name_state;
    }

    /**
     * Sets new value for the string attribute.
     *
     * @param _arg The new string attribute value.
     */
    public final void name(String _arg)
    {
        this._name_state = _arg;
    }

    /**
     * Returns the value of the string attribute.
     *
     * @return The requested attribute value.
     */
    public final String version()
    {
        return this._version_state;
    }

    /**
     * Sets new value for the string attribute.
     *
     * @param _arg The new string attribute value.
     */
    public final void version(String _arg)
    {
        this._version_state = _arg;
    }

    /**
     * Returns the value of the ContainerRef attribute.
     *
     * @return The requested attribute value.
     */
    public final ContainerRef defined_in( YieldRef yield )
    {
        // This returns the stored reference without dereferencing it, or null when none is set.
        // The YieldRef argument is not used.
        return this._defined_in_state;
    }

    /**
     * Returns the value of the ContainerRef attribute.
     *
     * @return The requested attribute value.
     */
    public final Container defined_in()
    {
        // Null is returned only when no reference is stored. Otherwise the result is whatever the
        // reference's deref returns, cast to Container.
        if( this._defined_in_state != null )
            return (Container)((StorageObjectRef)this._defined_in_state).deref();
        else
            return null;
    }

    /**
     * Sets new value for the ContainerRef attribute.
     *
     * @param _arg The new ContainerRef attribute value.
     */
    public final void defined_in(ContainerRef _arg)
    {
        // This replaces the stored reference object itself. The overload taking a Container
        // instead retargets the reference already stored here when it is of the object's home.
        this._defined_in_state = _arg;
    }

    /**
     * Sets new value for the ContainerRef attribute.
     *
     * @param _arg The new ContainerRef attribute value.
     */
    public final void defined_in( Container _arg )
    {
        StorageHomeBase target = ((StorageObject)_arg).get_storage_home();
        if( this._defined_in_state != null && this._defined_in_state.get_storage_home() == target )
            ((PersistentRef)this._defined_in_state).update( ((StorageObject)_arg).get_pid() );
        else
            this._defined_in_state = (ContainerRef)((PersistentObjectHome)target).create_reference( ((StorageObject)_arg).get_pid() );
    }

    /**
     * Returns the value of the string attribute.
     *
     * @return The requested attribute value.
     */
    public final String absolute_name()
    {
        return this._absolute_name_state;
    }

    /**
     * Sets new value for the string attribute.
     *
     * @param _arg The new string attribute value.
     */
    public final void absolute_name(String _arg)
    {
        this._absolute_name_state = _arg;
    }

    /**
     * Returns the value of the RepositoryRef attribute.
     *
     * @return The requested attribute value.
     */
    public final RepositoryRef containing_repository( YieldRef yield )
    {
        // This returns the stored reference as is. The YieldRef argument is not used.
        return this._containing_repository_state;
    }

    /**
     * Returns the value of the RepositoryRef attribute.
     *
     * @return The requested attribute value.
     */
    public final Repository containing_repository()
    {
        // Null is returned only when no reference is stored. Otherwise the result is whatever the
        // reference's deref returns, cast to Repository.
        if( this._containing_repository_state != null )
            return (Repository)((StorageObjectRef)this._containing_repository_state).deref();
        else
            return null;
    }

    /**
     * Sets new value for the RepositoryRef attribute.
     *
     * @param _arg The new RepositoryRef attribute value.
     */
    public final void containing_repository( RepositoryRef _arg )
    {
        // This replaces the reference object. The Repository overload retargets the reference
        // stored here when it is of the object's home.
        this._containing_repository_state = _arg;
    }

    /**
     * Sets new value for the RepositoryRef attribute.
     *
     * @param _arg The new RepositoryRef attribute value.
     */
    public final void containing_repository( Repository _arg )
    {
        StorageHomeBase target = ((StorageObject)_arg).get_storage_home();
        if( this._containing_repository_state != null && this._containing_repository_state.get_storage_home() == target )
            ((PersistentRef)this._containing_repository_state).update( ((StorageObject)_arg).get_pid() );
        else
            this._containing_repository_state = (RepositoryRef)((PersistentObjectHome)target).create_reference( ((StorageObject)_arg).get_pid() );
    }

    /**
     * Returns the value of the TypeCode attribute.
     *
     * @return The requested attribute value.
     */
    public final org.omg.CORBA.TypeCode type()
    {
        return this._type_state;
    }

    /**
     * Sets new value for the TypeCode attribute.
     *
     * @param _arg The new TypeCode attribute value.
     */
    public final void type(org.omg.CORBA.TypeCode _arg)
    {
        this._type_state = _arg;
    }

    /**
     * Returns the value of the StructMemberSeq attribute.
     *
     * @return The requested attribute value.
     */
    public final org.omg.CORBA.StructMember[] members()
    {
        // The member array is returned by reference, like the sequence attributes.
        return this._members_state;
    }

    /**
     * Returns the value of the StructMemberSeq attribute for further updates.
     *
     * @param cookie A ForUpdate instance which is used to identify the
     * current transaction.
     *
     * @return The requested attribute value.
     */
    public final org.omg.CORBA.StructMember[] members(ForUpdate cookie)
    {
        return this._members_state;
    }

    /**
     * Sets new value for the StructMemberSeq attribute.
     *
     * @param _arg The new StructMemberSeq attribute value.
     */
    public final void members(org.omg.CORBA.StructMember[] _arg)
    {
        // The array is kept as given, not copied, and null is accepted.
        this._members_state = _arg;
    }



    /**
     * Retrieves the persistent object identifier of this object.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     *
     * @return The PID of this object.
     */
    public PID getPID()
    {
        // The home matches incarnations against this value in find_by_short_pid and
        // unregister_type_incarnation. It must be set before the object is looked up or removed.
        return this._pid;
    }

    /**
     * Links with the persistence service and the home.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @param pid The persistent id of this object.
     * @param home The home to which this object belongs to.
     */
    public void setPersistentLinks( PID pid, StorageHomeBase home )
    {
        // The catalog calls this after construction. Until it runs, _pid and _home_base are null,
        // and get_pid, get_short_pid, object_exists and destroy_object fail with a
        // NullPointerException on a standalone object.
        this._pid = pid;
        this._home_base = home;
    }

    /**
     * Marks this object as embedded and links it to its container
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @param container The containing object for this.
     */
    public void markAsEmbedded( PersistentObject container )
    {
        // Once a non-null container is set, the object counts as embedded. From then on
        // destroy_object does nothing, object_exists returns true, and get_pid and get_short_pid
        // throw PERSIST_STORE. Passing null makes it standalone again.
        this._container = container;
    }
}
