/*
 * Storage home for container objects in the in-memory store. Each _create asks the catalog for a
 * new object of the container type and records it in a locked list of incarnations; the full form
 * also sets the definition kind, the id and twelve reference arrays. The YieldRef forms wrap the
 * result in a reference built from its full pid. Lookups by short pid and deref search that list,
 * while is_stored and remove_storage_type consult the catalog using this home's pid, which
 * setPersistentLinks must supply before any of them run.
 */
package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.ContainerHome;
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
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

public class ContainerHomeBase
    extends org.omg.CORBA.LocalObject
    implements ContainerHome,
               PersistentObjectHome
{
    /**
     * Holds every object this home created and has not removed; all reads and writes lock on the
     * list itself.
     */
    private final ArrayList _incarnations = new ArrayList();

    private CatalogBase _catalog;

    /**
     * Pid of this home; it is paired with an object pid when the catalog is asked about storage,
     * and references use it to expand short pids.
     */
    private PID _pid;

    /**
     * @exception NotFound if no incarnation has the given short pid
     */
    public Object find_by_short_pid( final byte [] short_pid )
        throws NotFound
    {
        // The lock is held for the whole scan, so a concurrent create or removal cannot change the
        // list mid-iteration.
        synchronized(_incarnations)
        {
            for ( Iterator ii = _incarnations.iterator(); ii.hasNext(); ) {
                final PersistentObject obj = (PersistentObject)ii.next();
                if ( obj.getPID().is_same_short( short_pid ) )
                    return obj;
            }
            // Thrown only after every incarnation has been compared; deref turns this into a null
            // result.
            throw new NotFound();
        }
    }

    public CatalogBase get_catalog()
    {
        return _catalog;
    }

    public ContainerBase _create( final org.omg.CORBA.DefinitionKind def_kind_attr,
                                  final String id_attr,
                                  final ContainedRef[] all_rel,
                                  final ModuleDefRef[] modules_rel,
                                  final ConstantDefRef[] constants_rel,
                                  final StructDefRef[] structs_rel,
                                  final UnionDefRef[] unions_rel,
                                  final EnumDefRef[] enums_rel,
                                  final AliasDefRef[] aliases_rel,
                                  final InterfaceDefRef[] interfaces_rel,
                                  final ValueDefRef[] values_rel,
                                  final ValueBoxDefRef[] value_boxes_rel,
                                  final ExceptionDefRef[] exceptions_rel,
                                  final NativeDefRef[] natives_rel )
    {
        // The catalog is given this home and the PSDL type id string, and its result is cast to
        // ContainerBase, so a catalog returning another type makes this throw ClassCastException.
        final ContainerBase obj =
            (ContainerBase)((MemoryCatalogBase)_catalog).create_object
                           ( this, "PSDL:briratec.org/ir/persistence/ContainerBase:1.0");
        // Registered first, so the object can be found by short pid before its fields are filled
        // in.
        register_type_incarnation(obj);
        obj.def_kind( def_kind_attr );
        obj.id( id_attr );
        // Arrays are stored as passed, without copies, so the caller's arrays become the object's
        // state.
        obj.all( all_rel );
        obj.modules( modules_rel );
        obj.constants( constants_rel );
        obj.structs( structs_rel );
        obj.unions( unions_rel );
        obj.enums( enums_rel );
        obj.aliases( aliases_rel );
        obj.interfaces( interfaces_rel );
        obj.values( values_rel );
        obj.value_boxes( value_boxes_rel );
        obj.exceptions( exceptions_rel );
        obj.natives( natives_rel );
        return obj;
    }

    public ContainerBase _create()
    {
        final ContainerBase obj =
            (ContainerBase)((MemoryCatalogBase)_catalog).create_object
                           ( this, "PSDL:briratec.org/ir/persistence/ContainerBase:1.0");
        // This form leaves every field at its Java default: null for the arrays, the id and the
        // definition kind.
        register_type_incarnation(obj);
        return obj;
    }

    public ContainerBaseRef _create( final org.omg.CORBA.DefinitionKind def_kind_attr,
                                     final String id_attr,
                                     final ContainedRef[] all_rel,
                                     final ModuleDefRef[] modules_rel,
                                     final ConstantDefRef[] constants_rel,
                                     final StructDefRef[] structs_rel,
                                     final UnionDefRef[] unions_rel,
                                     final EnumDefRef[] enums_rel,
                                     final AliasDefRef[] aliases_rel,
                                     final InterfaceDefRef[] interfaces_rel,
                                     final ValueDefRef[] values_rel,
                                     final ValueBoxDefRef[] value_boxes_rel,
                                     final ExceptionDefRef[] exceptions_rel,
                                     final NativeDefRef[] natives_rel,
                                     final YieldRef yield_ref )
    {
        final ContainerBase obj =
            _create( def_kind_attr, id_attr, all_rel, modules_rel, constants_rel,
                     structs_rel, unions_rel, enums_rel, aliases_rel, interfaces_rel,
                     values_rel, value_boxes_rel, exceptions_rel, natives_rel );
        // The new object's full pid is passed back through the catalog, which looks up the home
        // again instead of using this one directly.
        return new ContainerBaseRef( obj.get_pid(), _catalog );
    }

    public ContainerBaseRef _create( final YieldRef yield_ref )
    {
        final ContainerBase obj = _create();
        return new ContainerBaseRef( obj.get_pid(), _catalog );
    }

    public Object[] get_incarnations()
    {
        synchronized(_incarnations)
        {
            return _incarnations.toArray();
        }
    }

    public void setPersistentLinks( final CatalogBase catalog,
                                    final PID pid )
    {
        _catalog = catalog;
        _pid = pid;
    }

    public StorageObjectRef create_reference( final byte[] pid )
    {
        return new ContainerBaseRef( pid, _catalog );
    }

    public PID getPID()
    {
        return _pid;
    }

    public void remove_storage_type( final PID pid )
        throws org.briratec.pss.connector.memory.NotFoundException
    {
        // The incarnation is removed before the catalog delete, so if the catalog throws
        // NotFoundException the list entry is already gone; the exception still reaches the
        // caller.
        unregister_type_incarnation( pid );
        ((MemoryCatalogBase)_catalog).delete( _pid, pid );
    }

    public boolean is_stored( final PID pid )
    {
        // Answers from the catalog, not from the incarnation list, using this home's pid and the
        // object's pid.
        return ((MemoryCatalogBase)_catalog).stored( _pid, pid );
    }

    public org.omg.CosPersistentState.StorageObject deref( final PID pid )
    {
        try
        {
            // Matches only the short part of the pid, and only among incarnations of this home.
            return (org.omg.CosPersistentState.StorageObject)
                find_by_short_pid( pid.short_value() );
        }
        catch( org.omg.CosPersistentState.NotFound exc )
        {
            return null;
        }
    }

    private void register_type_incarnation( final Object type )
    {
        synchronized(_incarnations)
        {
            _incarnations.add( type );
        }
    }

    private void unregister_type_incarnation( final PID pid )
    {
        synchronized(_incarnations)
        {
            for ( Iterator ii = _incarnations.iterator(); ii.hasNext(); ) {
                final PersistentObject obj = (PersistentObject)ii.next();
                // Compares full pids and removes every match; trimToSize then shrinks the backing
                // array to the remaining count.
                if ( obj.getPID().is_same(pid) )
                    ii.remove();
            }
            _incarnations.trimToSize();
        }
    }
}
