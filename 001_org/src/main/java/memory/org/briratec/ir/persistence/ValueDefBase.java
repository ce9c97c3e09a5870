/*
 * Store operations and the object-valued setters both go through the owning home, cast to
 * PersistentObjectHome. setPersistentLinks supplies the pid and home, and must come first for a
 * non-embedded object, or destroy_object, object_exists and the pid getters dereference null.
 * markAsEmbedded switches those operations to fixed embedded behaviour. Reference attributes such
 * as defined_in and base_value are kept as refs and resolved with deref on each read. Their
 * object-taking setters turn an object into a ref through the target's home, or mutate the ref
 * already held.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CORBA.PERSIST_STORE;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.AttributeDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.OperationDefRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.ir.persistence.ValueMemberDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

/**
 * In-memory state of a ValueDef, kept as plain fields: a Container that is also Contained. Each
 * ForUpdate getter returns the same field as the plain getter. Arrays are returned and stored as
 * given, not copied, so callers share them with this object.
 */
public class ValueDefBase
    implements ValueDef,
               PersistentObject
{
    /**
     * Holds null until def_kind(value) is called, since nothing in this class assigns a kind on
     * construction.
     */
    protected org.omg.CORBA.DefinitionKind _def_kind_state;

    protected String _id_state;

    /**
     * Every relation array stays null until it is set. ValueDefHomeBase.create leaves the container
     * relations null.
     */
    protected ContainedRef[] _all_state;

    protected ModuleDefRef[] _modules_state;

    protected ConstantDefRef[] _constants_state;

    protected StructDefRef[] _structs_state;

    protected UnionDefRef[] _unions_state;

    protected EnumDefRef[] _enums_state;

    protected AliasDefRef[] _aliases_state;

    protected InterfaceDefRef[] _interfaces_state;

    protected ValueDefRef[] _values_state;

    protected ValueBoxDefRef[] _value_boxes_state;

    protected ExceptionDefRef[] _exceptions_state;

    protected NativeDefRef[] _natives_state;

    protected String _name_state;

    protected String _version_state;

    protected ContainerRef _defined_in_state;

    protected String _absolute_name_state;

    protected RepositoryRef _containing_repository_state;

    protected boolean _is_custom_state;

    protected boolean _is_abstract_state;

    protected ValueDefRef _base_value_state;

    protected boolean _is_truncatable_state;

    protected ValueDefRef[] _abstract_base_values_state;

    protected InterfaceDefRef[] _supported_interfaces_state;

    protected OperationDefRef[] _operations_state;

    protected AttributeDefRef[] _attributes_state;

    protected ValueMemberDefRef[] _members_state;

    protected org.omg.CORBA.Initializer[] _initializers_state;

    protected org.omg.CORBA.TypeCode _type_state;

    /**
     * Pid and home stay null until setPersistentLinks. destroy_object, object_exists and the pid
     * getters rely on them unless the object is embedded.
     */
    private PID _pid;

    /**
     * Must be a PersistentObjectHome, because every store operation casts it; another
     * StorageHomeBase would fail with ClassCastException at that cast.
     */
    private StorageHomeBase _home_base;

    /**
     * Set when this object is embedded in another one; an embedded
     * object has no pid of its own.
     */
    private PersistentObject _container = null;

    /**
     * The body is empty, so calling this changes no field, including the embedded marker.
     */
    public void embeddedBuilder()
    {
    }

    public void destroy_object()
    {
        // An embedded object has no pid of its own, so there is nothing for the home to remove.
        if ( _container != null ) {
            // Returning here means _home_base and _pid are never read, so an embedded object works
            // even if setPersistentLinks was never called.
            return;
        }
        // A missing entry is ignored, so destroying twice does not throw.
        try
        {
            ((PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch ( NotFoundException exc)
        {
            // no error
        }
    }

    public boolean object_exists()
    {
        // An embedded object counts as existing without asking the home.
        if ( _container != null )
            return true;
        // With no home set, this line throws NullPointerException rather than returning false.
        return ((PersistentObjectHome)_home_base).is_stored( _pid );
    }

    public byte[] get_pid()
    {
        // An embedded object has no pid to report. The request fails with PERSIST_STORE,
        // COMPLETED_NO, before the object is touched.
        if ( _container != null ) {
            // Minor code 10 is the same value the other shown base classes use for this case.
            throw new PERSIST_STORE
                ( 10,
                  org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        return _pid.value();
    }

    public byte[] get_short_pid()
    {
        // The same rule as get_pid: an embedded object has no short pid either.
        if ( _container != null ) {
            throw new PERSIST_STORE
                ( 10,
                  org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        return _pid.short_value();
    }

    public StorageHomeBase get_storage_home()
    {
        // Returned even for an embedded object, and null before setPersistentLinks; unlike
        // get_pid, this never throws.
        return _home_base;
    }

    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * The ForUpdate argument is not read, so a null argument gives the same result as def_kind().
     */
    public final org.omg.CORBA.DefinitionKind def_kind( final ForUpdate cb )
    {
        return _def_kind_state;
    }

    public final void def_kind( final org.omg.CORBA.DefinitionKind value )
    {
        _def_kind_state = value;
    }

    public final String id()
    {
        return _id_state;
    }

    public final void id( final String value )
    {
        _id_state = value;
    }

    /**
     * This array is kept apart from the per-kind arrays below; setting modules or constants does
     * not add entries here, so callers keep the two views in step themselves.
     */
    public final ContainedRef[] all()
    {
        return _all_state;
    }

    public final ContainedRef[] all( final ForUpdate cb )
    {
        return _all_state;
    }

    public final void all( ContainedRef[] value )
    {
        _all_state = value;
    }

    public final ModuleDefRef[] modules()
    {
        return _modules_state;
    }

    public final ModuleDefRef[] modules( final ForUpdate cb )
    {
        return _modules_state;
    }

    public final void modules( ModuleDefRef[] value )
    {
        _modules_state = value;
    }

    public final ConstantDefRef[] constants()
    {
        return _constants_state;
    }

    public final ConstantDefRef[] constants( final ForUpdate cb )
    {
        return _constants_state;
    }

    public final void constants( ConstantDefRef[] value )
    {
        _constants_state = value;
    }

    public final StructDefRef[] structs()
    {
        return _structs_state;
    }

    public final StructDefRef[] structs( final ForUpdate cb )
    {
        return _structs_state;
    }

    public final void structs( StructDefRef[] value )
    {
        _structs_state = value;
    }

    public final UnionDefRef[] unions()
    {
        return _unions_state;
    }

    public final UnionDefRef[] unions( final ForUpdate cb )
    {
        return _unions_state;
    }

    public final void unions( UnionDefRef[] value )
    {
        _unions_state = value;
    }

    public final EnumDefRef[] enums()
    {
        return _enums_state;
    }

    public final EnumDefRef[] enums( final ForUpdate cb )
    {
        return _enums_state;
    }

    public final void enums( EnumDefRef[] value )
    {
        _enums_state = value;
    }

    public final AliasDefRef[] aliases()
    {
        return _aliases_state;
    }

    public final AliasDefRef[] aliases( final ForUpdate cb )
    {
        return _aliases_state;
    }

    public final void aliases( AliasDefRef[] value )
    {
        _aliases_state = value;
    }

    public final InterfaceDefRef[] interfaces()
    {
        return _interfaces_state;
    }

    public final InterfaceDefRef[] interfaces( final ForUpdate cb )
    {
        return _interfaces_state;
    }

    public final void interfaces( InterfaceDefRef[] value )
    {
        _interfaces_state = value;
    }

    public final ValueDefRef[] values()
    {
        return _values_state;
    }

    public final ValueDefRef[] values( final ForUpdate cb )
    {
        return _values_state;
    }

    public final void values( ValueDefRef[] value )
    {
        _values_state = value;
    }

    public final ValueBoxDefRef[] value_boxes()
    {
        return _value_boxes_state;
    }

    public final ValueBoxDefRef[] value_boxes( final ForUpdate cb )
    {
        return _value_boxes_state;
    }

    public final void value_boxes( ValueBoxDefRef[] value )
    {
        _value_boxes_state = value;
    }

    public final ExceptionDefRef[] exceptions()
    {
        return _exceptions_state;
    }

    public final ExceptionDefRef[] exceptions( final ForUpdate cb )
    {
        return _exceptions_state;
    }

    public final void exceptions( ExceptionDefRef[] value )
    {
        _exceptions_state = value;
    }

    public final NativeDefRef[] natives()
    {
        return _natives_state;
    }

    public final NativeDefRef[] natives( final ForUpdate cb )
    {
        return _natives_state;
    }

    public final void natives( NativeDefRef[] value )
    {
        _natives_state = value;
    }

    public final String name()
    {
        return _name_state;
    }

    public final void name( final String value )
    {
        _name_state = value;
    }

    /**
     * Version, name and absolute_name are independent fields; renaming through name(value) leaves
     * absolute_name as it was.
     */
    public final String version()
    {
        return _version_state;
    }

    public final void version( final String value )
    {
        _version_state = value;
    }

    /**
     * Returns the stored ref without deref, so no home lookup happens and the YieldRef argument is
     * ignored.
     */
    public final ContainerRef defined_in( final YieldRef yr )
    {
        return _defined_in_state;
    }

    public final Container defined_in()
    {
        // Null when no reference is set or when its home no longer finds the object.
        if ( _defined_in_state != null )
            return (Container)((StorageObjectRef)_defined_in_state).deref();
        return null;
    }

    public final void defined_in( final ContainerRef value )
    {
        _defined_in_state = value;
    }

    public final void defined_in( final Container value )
    {
        // Repoints a reference of the object's home at its pid, else takes a new reference.
        StorageHomeBase target = ((StorageObject)value).get_storage_home();
        // Homes are compared by identity. Example: the held ref is from home H1 and the new object
        // is also in H1, so update mutates that same ref object and any holder sharing it sees the
        // new pid. If the object is in H2, a fresh ref comes from H2 and the old ref object is
        // left unchanged. A null argument throws NullPointerException at the get_storage_home
        // call.
        if (_defined_in_state != null && _defined_in_state.get_storage_home() == target)
            ((PersistentRef)_defined_in_state).update( ((StorageObject)value).get_pid() );
        else
            _defined_in_state = (ContainerRef)((PersistentObjectHome)target).create_reference( ((StorageObject)value).get_pid() );
    }

    public final String absolute_name()
    {
        return _absolute_name_state;
    }

    public final void absolute_name( final String value )
    {
        _absolute_name_state = value;
    }

    public final RepositoryRef containing_repository( final YieldRef yr )
    {
        return _containing_repository_state;
    }

    /**
     * Each call derefs again, so two calls may return different objects if the ref was updated in
     * between.
     */
    public final Repository containing_repository()
    {
        // Null when no reference is set or when its home no longer finds the object.
        if ( _containing_repository_state != null )
            return (Repository)((StorageObjectRef)_containing_repository_state).deref();
        return null;
    }

    public final void containing_repository( final RepositoryRef value )
    {
        _containing_repository_state = value;
    }

    public final void containing_repository( final Repository value )
    {
        // Repoints a reference of the object's home at its pid, else takes a new reference.
        StorageHomeBase target = ((StorageObject)value).get_storage_home();
        // As for defined_in, a value in the same home as the held ref mutates that ref in place
        // through update.
        if (_containing_repository_state != null && _containing_repository_state.get_storage_home() == target)
            ((PersistentRef)_containing_repository_state).update( ((StorageObject)value).get_pid() );
        else
            _containing_repository_state = (RepositoryRef)((PersistentObjectHome)target).create_reference( ((StorageObject)value).get_pid() );
    }

    /**
     * A primitive boolean, so an unset flag reads as false and cannot be told apart from an
     * explicit false.
     */
    public final boolean is_custom()
    {
        return _is_custom_state;
    }

    public final void is_custom( final boolean value )
    {
        _is_custom_state = value;
    }

    public final boolean is_abstract()
    {
        return _is_abstract_state;
    }

    public final void is_abstract( final boolean value )
    {
        _is_abstract_state = value;
    }

    /**
     * Returns the raw ref, or null when no base value is set; the YieldRef argument is not read.
     */
    public final ValueDefRef base_value( final YieldRef yr )
    {
        return _base_value_state;
    }

    public final ValueDef base_value()
    {
        // Null when there is no base value or when its home no longer finds it.
        if ( _base_value_state != null )
            return (ValueDef)((StorageObjectRef)_base_value_state).deref();
        return null;
    }

    public final void base_value( final ValueDefRef value )
    {
        _base_value_state = value;
    }

    public final void base_value( final ValueDef value )
    {
        // Repoints a reference of the object's home at its pid, else takes a new reference.
        StorageHomeBase target = ((StorageObject)value).get_storage_home();
        // If value's get_pid throws, as it does for an embedded object of the shown base classes,
        // neither branch assigns and the held ref is unchanged.
        if (_base_value_state != null && _base_value_state.get_storage_home() == target)
            ((PersistentRef)_base_value_state).update( ((StorageObject)value).get_pid() );
        else
            _base_value_state = (ValueDefRef)((PersistentObjectHome)target).create_reference( ((StorageObject)value).get_pid() );
    }

    public final boolean is_truncatable()
    {
        return _is_truncatable_state;
    }

    public final void is_truncatable( final boolean value )
    {
        _is_truncatable_state = value;
    }

    /**
     * Kept apart from base_value; setting either one leaves the other as it was.
     */
    public final ValueDefRef[] abstract_base_values()
    {
        return _abstract_base_values_state;
    }

    public final ValueDefRef[] abstract_base_values( final ForUpdate cb )
    {
        return _abstract_base_values_state;
    }

    public final void abstract_base_values( ValueDefRef[] value )
    {
        _abstract_base_values_state = value;
    }

    public final InterfaceDefRef[] supported_interfaces()
    {
        return _supported_interfaces_state;
    }

    public final InterfaceDefRef[] supported_interfaces( final ForUpdate cb )
    {
        return _supported_interfaces_state;
    }

    public final void supported_interfaces( InterfaceDefRef[] value )
    {
        _supported_interfaces_state = value;
    }

    /**
     * Operations, attributes and members are stored apart from all; adding an entry here does not
     * change the all array.
     */
    public final OperationDefRef[] operations()
    {
        return _operations_state;
    }

    public final OperationDefRef[] operations( final ForUpdate cb )
    {
        return _operations_state;
    }

    public final void operations( OperationDefRef[] value )
    {
        _operations_state = value;
    }

    public final AttributeDefRef[] attributes()
    {
        return _attributes_state;
    }

    public final AttributeDefRef[] attributes( final ForUpdate cb )
    {
        return _attributes_state;
    }

    public final void attributes( AttributeDefRef[] value )
    {
        _attributes_state = value;
    }

    public final ValueMemberDefRef[] members()
    {
        return _members_state;
    }

    public final ValueMemberDefRef[] members( final ForUpdate cb )
    {
        return _members_state;
    }

    public final void members( ValueMemberDefRef[] value )
    {
        _members_state = value;
    }

    /**
     * These are CORBA Initializer structs held by value in the array, not refs, so they need no
     * deref and no home.
     */
    public final org.omg.CORBA.Initializer[] initializers()
    {
        return _initializers_state;
    }

    public final org.omg.CORBA.Initializer[] initializers( final ForUpdate cb )
    {
        return _initializers_state;
    }

    public final void initializers( org.omg.CORBA.Initializer[] value )
    {
        _initializers_state = value;
    }

    /**
     * The TypeCode is stored as given; it is not rebuilt when members, base_value or other fields
     * change.
     */
    public final org.omg.CORBA.TypeCode type()
    {
        return _type_state;
    }

    public final void type( final org.omg.CORBA.TypeCode value )
    {
        _type_state = value;
    }

    /**
     * Unlike get_pid, this returns the stored pid even after markAsEmbedded, or null if none was
     * ever set.
     */
    public PID getPID()
    {
        return _pid;
    }

    public void setPersistentLinks( final PID pid, final StorageHomeBase home )
    {
        // Argument order here is pid, then home. This is the reverse of setPersistentLinks on the
        // reference classes.
        _pid = pid;
        // Both fields are overwritten with no check, so a later call rebinds the object to another
        // pid and home.
        _home_base = home;
    }

    /**
     * Only the null check on the container is read anywhere; passing null makes the object
     * non-embedded again, and the store operations then use the pid and home.
     */
    public void markAsEmbedded( final PersistentObject container )
    {
        // From here on, get_pid and get_short_pid throw and destroy_object does nothing. A pid set
        // earlier is kept, but those methods no longer read it.
        _container = container;
    }
}
