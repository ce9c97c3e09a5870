/*
 * In-memory state of a container object: a definition kind, an id and twelve reference arrays. The
 * owning home creates it through the catalog and fills each field through the one-argument
 * setters. setPersistentLinks attaches the pid and home that destroy_object, object_exists and the
 * pid getters use. Once markAsEmbedded gives it a container, the object cannot be destroyed on its
 * own, always reports that it exists, and refuses to hand out a pid.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CORBA.PERSIST_STORE;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

public class ContainerBase
    implements Container,
               PersistentObject
{
    /**
     * State is open to subclasses; the accessors below read and write these fields directly, with
     * no copying or validation.
     */
    protected org.omg.CORBA.DefinitionKind _def_kind_state;

    protected String _id_state;

    /**
     * Getters return this array itself and setters store the caller's array as given, so changes
     * to its elements on either side show up in this object; null is kept as is.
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

    private PID _pid;

    /**
     * Cast to PersistentObjectHome whenever it is used, so whatever is linked here must implement
     * that interface.
     */
    private StorageHomeBase _home_base;

    /**
     * Set when this object is embedded in another one; an embedded
     * object has no pid of its own.
     */
    private PersistentObject _container = null;

    public void embeddedBuilder()
    {
    }

    public void destroy_object()
    {
        // For an embedded object the call returns without touching the home, so nothing is
        // deleted.
        if ( _container != null ) {
            return;
        }
        // A missing entry in the home is ignored, so a second destroy ends quietly.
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
        // Embedded objects report that they exist without asking the home, since they have no pid
        // to look up.
        if ( _container != null )
            return true;
        return ((PersistentObjectHome)_home_base).is_stored( _pid );
    }

    public byte[] get_pid()
    {
        if ( _container != null ) {
            // Asking an embedded object for its pid fails with PERSIST_STORE, minor code 10,
            // completed-no; get_short_pid behaves the same way.
            throw new PERSIST_STORE
                ( 10,
                  org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        return _pid.value();
    }

    public byte[] get_short_pid()
    {
        if ( _container != null ) {
            throw new PERSIST_STORE
                ( 10,
                  org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }
        return _pid.short_value();
    }

    public StorageHomeBase get_storage_home()
    {
        // Returned even for an embedded object, unlike the pid getters.
        return _home_base;
    }

    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * This and the other ForUpdate overloads do not read cb and return the same state as the
     * matching no-argument getter.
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

    /**
     * Returns the raw pid field with no embedding check, so an embedded object yields whatever was
     * last linked, possibly null.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * Only sets fields; on a non-embedded object the home must be set before destroy_object or
     * object_exists, and the pid before get_pid or get_short_pid.
     */
    public void setPersistentLinks( final PID pid, final StorageHomeBase home )
    {
        _pid = pid;
        _home_base = home;
    }

    /**
     * A non-null container switches on the embedded behaviour above; passing null switches it off
     * again.
     */
    public void markAsEmbedded( final PersistentObject container )
    {
        _container = container;
    }
}
