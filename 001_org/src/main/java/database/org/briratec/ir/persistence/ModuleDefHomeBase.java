/*
 * Serves as the storage home for ModuleDef objects held in a database catalog. It keeps a list of
 * live incarnations so that a lookup by short pid returns the object already in memory, and only
 * asks the catalog to build one when none matches. The creation methods ask the catalog for a new
 * object, register it, and then fill its state through the object's setters. The refresh and flush
 * methods move state through stream arrays with one slot per name in _home_members.
 * setPersistentLinks must run first, because nearly every method casts _catalog to
 * DatabaseCatalogBase or uses _pid.
 */
package database.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.CatalogBaseOperations;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalogBase;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.KeyBag;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * IDL:org/briratec/ir/persistence/ModuleDefHome:1.0<p>
 * This class implements a base trait for a persistent StorageHome.
 * <p>
 * Generated from IDL definition of storage home <code>ModuleDefHome</code>
 */
public class ModuleDefHomeBase
    extends org.omg.CORBA.LocalObject
    implements org.briratec.ir.persistence.ModuleDefHome, PersistentObjectHome
{
    /** list containing all current incarnations in memory */
    private final java.util.ArrayList _incarnations = new java.util.ArrayList();

    /** catalog of this home */
    private CatalogBase _catalog;

    /**
     * PID of this storage home
     */
    private PID _pid;

    /**
     * find an incarnation by its short pid
     */
    public java.lang.Object find_by_short_pid
        (
            byte[] short_pid
        )
        throws org.omg.CosPersistentState.NotFound
    {
        // The list is locked while it is scanned because register_type_incarnation,
        // unregister_type_incarnation and refreshAll use the same lock from other threads.
        synchronized( _incarnations )
        {
            java.util.Iterator i = _incarnations.iterator();
            while( i.hasNext() )
            {
                PersistentObject pobj = (PersistentObject)i.next();
                // Matching uses only the short pid, so an object already in memory is returned
                // without touching the database.
                if( pobj.getPID().is_same_short( short_pid ) )
                    return pobj;
            }
        }
        // The catalog read runs outside the lock, so a slow database access does not block other
        // threads using this home.
        java.lang.Object ret;
        try
        {
            // The PSDL type id tells the catalog which storage type class to build for the stored
            // row.
            ret = ((DatabaseCatalogBase)_catalog).incarnate( this, short_pid, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        }
        catch( org.briratec.pss.connector.database.NotFoundException ex )
        {
            // The connector's own NotFoundException is turned into the CosPersistentState NotFound
            // that callers of this interface expect.
            throw new org.omg.CosPersistentState.NotFound();
        }
        // If another thread registered this short pid meanwhile, that object is returned instead.
        synchronized( _incarnations )
        {
            java.util.Iterator i = _incarnations.iterator();
            while( i.hasNext() )
            {
                PersistentObject pobj = (PersistentObject)i.next();
                if( pobj.getPID().is_same_short( short_pid ) )
                    return pobj;
            }
            // Registering inside the same lock as the second scan makes the check and the add one
            // step, so two racing callers end up sharing one incarnation.
            register_type_incarnation( ret );
        }
        return ret;
    }

    /**
     * get the catalog of this home
     */
    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        return _catalog;
    }

    /**
     * connector specific create method
     * <p>
     * returns the factory incarnation
     */
    public ModuleDefBase _create
        (
          org.omg.CORBA.DefinitionKind def_kind_state,
          java.lang.String id_state,
          org.briratec.ir.persistence.ContainedRef[] all_state,
          org.briratec.ir.persistence.ModuleDefRef[] modules_state,
          org.briratec.ir.persistence.ConstantDefRef[] constants_state,
          org.briratec.ir.persistence.StructDefRef[] structs_state,
          org.briratec.ir.persistence.UnionDefRef[] unions_state,
          org.briratec.ir.persistence.EnumDefRef[] enums_state,
          org.briratec.ir.persistence.AliasDefRef[] aliases_state,
          org.briratec.ir.persistence.InterfaceDefRef[] interfaces_state,
          org.briratec.ir.persistence.ValueDefRef[] values_state,
          org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes_state,
          org.briratec.ir.persistence.ExceptionDefRef[] exceptions_state,
          org.briratec.ir.persistence.NativeDefRef[] natives_state,
          java.lang.String name_state,
          java.lang.String version_state,
          java.lang.String absolute_name_state
        )
    {
        // The object is registered before any state is set, so refreshAll and
        // unregister_type_incarnation already see it while the setters run.
        ModuleDefBase ret = (ModuleDefBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        register_type_incarnation( ret );
        // Each setter stores one member; this variant sets every name in _home_members except
        // defined_in and containing_repository.
        ret.def_kind( def_kind_state );
        ret.id( id_state );
        ret.all( all_state );
        ret.modules( modules_state );
        ret.constants( constants_state );
        ret.structs( structs_state );
        ret.unions( unions_state );
        ret.enums( enums_state );
        ret.aliases( aliases_state );
        ret.interfaces( interfaces_state );
        ret.values( values_state );
        ret.value_boxes( value_boxes_state );
        ret.exceptions( exceptions_state );
        ret.natives( natives_state );
        ret.name( name_state );
        ret.version( version_state );
        ret.absolute_name( absolute_name_state );
        return ret;
    }

    /**
     * connector specific create method
     * <p>
     * returns the factory incarnation
     */
    public ModuleDefBase _create
        (
          org.briratec.ir.persistence.ContainerRef defined_in,
          org.briratec.ir.persistence.RepositoryRef containing_repository_state
        )
    {
        // Only the two reference members are set here; every other member keeps whatever
        // create_object gave it.
        ModuleDefBase ret = (ModuleDefBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        register_type_incarnation( ret );
        ret.defined_in( defined_in );
        ret.containing_repository( containing_repository_state );
        return ret;
    }

    /**
     * connector specific create method
     * <p>
     * returns the factory reference
     */
    public ModuleDefBaseRef _create
        (
          org.omg.CORBA.DefinitionKind def_kind_state,
          java.lang.String id_state,
          org.briratec.ir.persistence.ContainedRef[] all_state,
          org.briratec.ir.persistence.ModuleDefRef[] modules_state,
          org.briratec.ir.persistence.ConstantDefRef[] constants_state,
          org.briratec.ir.persistence.StructDefRef[] structs_state,
          org.briratec.ir.persistence.UnionDefRef[] unions_state,
          org.briratec.ir.persistence.EnumDefRef[] enums_state,
          org.briratec.ir.persistence.AliasDefRef[] aliases_state,
          org.briratec.ir.persistence.InterfaceDefRef[] interfaces_state,
          org.briratec.ir.persistence.ValueDefRef[] values_state,
          org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes_state,
          org.briratec.ir.persistence.ExceptionDefRef[] exceptions_state,
          org.briratec.ir.persistence.NativeDefRef[] natives_state,
          java.lang.String name_state,
          java.lang.String version_state,
          java.lang.String absolute_name_state,
          org.omg.CosPersistentState.YieldRef yield
        )
    {
        // The reference variants delegate to the incarnation variants and wrap the full pid with
        // the catalog; the yield argument only selects the overload and is never read.
        ModuleDefBase obj = _create( def_kind_state, id_state, all_state, modules_state, constants_state, structs_state, unions_state, enums_state, aliases_state, interfaces_state, values_state, value_boxes_state, exceptions_state, natives_state, name_state, version_state, absolute_name_state );
        return new ModuleDefBaseRef( obj.get_pid(), _catalog );
    }

    /**
     * connector specific create method
     * <p>
     * returns the factory reference
     */
    public ModuleDefBaseRef _create
        (
          org.briratec.ir.persistence.ContainerRef defined_in,
          org.briratec.ir.persistence.RepositoryRef containing_repository_state,
          org.omg.CosPersistentState.YieldRef yield
        )
    {
        ModuleDefBase obj = _create( defined_in, containing_repository_state );
        return new ModuleDefBaseRef( obj.get_pid(), _catalog );
    }

    /**
     * create a new incarnation with the given state.
     */
    public org.briratec.ir.persistence.ModuleDef create
        (
          org.omg.CORBA.DefinitionKind def_kind_state,
          java.lang.String id_state,
          java.lang.String name_state,
          java.lang.String version_state
        )
    {
        // Only four members are set; the rest keep the values the catalog gave the new object.
        ModuleDefBase ret = (ModuleDefBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        register_type_incarnation( ret );
        ret.def_kind( def_kind_state );
        ret.id( id_state );
        ret.name( name_state );
        ret.version( version_state );
        return ret;
    }

    /**
     * find an incarnation by its repository id.
     */
    public org.briratec.ir.persistence.IRObject find_by_id
        (
            java.lang.String key
        )
        throws org.omg.CosPersistentState.NotFound
    {
        // The query has one key named "id", whose value is the repository id written with the
        // CORBA RepositoryId helper into the bag's stream.
        KeyBag[] p_key = DatabaseUtil.keys( 1 );
        p_key[0].name = "id";
        org.omg.CORBA.RepositoryIdHelper.write( p_key[0].value, key );
        try
        {
            PID pid = null;
            // The search is scoped to this home's pid; the full pid it returns is cut to its short
            // form and loaded through find_by_short_pid, so an incarnation already in memory is
            // reused.
            pid = ((DatabaseCatalogBase)_catalog).find( _pid, p_key );
            return (org.briratec.ir.persistence.IRObject)find_by_short_pid( pid.short_value() );
        }
        catch( org.briratec.pss.connector.database.NotFoundException ex )
        {
            throw new org.omg.CosPersistentState.NotFound();
        }
    }

    /**
     * find a reference by its repository id, or null if there is none.
     */
    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id
        (
            java.lang.String key
        )
    {
        KeyBag[] p_key = DatabaseUtil.keys( 1 );
        p_key[0].name = "id";
        org.omg.CORBA.RepositoryIdHelper.write( p_key[0].value, key );
        try
        {
            PID pid = null;
            pid = ((DatabaseCatalogBase)_catalog).find( _pid, p_key );
            // The reference is built from the short pid and this home without loading the object;
            // an id that is not found gives null instead of an exception.
            return new ModuleDefBaseRef( pid.short_value(), this );
        }
        catch( org.briratec.pss.connector.database.NotFoundException ex )
        {
            return null;
        }
    }

    /**
     * set the links to the persistent base
     */
    public void setPersistentLinks
        (
            CatalogBase home_base,
            PID new_pid
        )
    {
        // Both links are plain assignments, and later calls depend on them, so this must be called
        // before any lookup, create, refresh or flush.
        _catalog = home_base;
        _pid = new_pid;
    }

    /**
     * create an empty incarnation for the home manager.
     */
    public org.omg.CosPersistentState.StorageObject create_object()
    {
        // The empty object is not added to _incarnations, unlike the objects made by the create
        // methods.
        return ((DatabaseCatalogBase)_catalog).create_empty_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
    }

    /**
     * create a reference.
     * <p>
     * create a reference for an object.
     */
    public org.omg.CosPersistentState.StorageObjectRef create_reference
        (
            byte[] pid
        )
    {
        // The reference gets the catalog, from which it looks up the home for the given full pid.
        return new ModuleDefBaseRef( pid, _catalog );
    }

    /**
     * get the PID from this storage home
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * array of all home data.
     */
    private static final java.lang.String[] _home_members = {
            "def_kind",
            "id",
            "all",
            "modules",
            "constants",
            "structs",
            "unions",
            "enums",
            "aliases",
            "interfaces",
            "values",
            "value_boxes",
            "exceptions",
            "natives",
            "name",
            "version",
            "defined_in",
            "absolute_name",
            "containing_repository"
    };

    /**
     * get the home data.
     */
    public java.lang.String[] getHomeMembers()
    {
        // The shared static array itself is returned, so a caller writing into it would change the
        // slot count used by refresh and flush.
        return _home_members;
    }

    /**
     * remove a storage object of this home.
     */
    public void remove_storage_type(PID pid)
        throws org.briratec.pss.connector.database.NotFoundException
    {
        // The incarnation leaves the in-memory list before the catalog removal, so it is gone from
        // memory even if the removal throws NotFoundException.
        unregister_type_incarnation( pid );
        ((DatabaseCatalogBase)_catalog).remove( _pid, pid );
    }

    /**
     * is the type stored.
     */
    public boolean is_stored(PID pid)
    {
        // The check is made within this home's pid in the catalog.
        return ((DatabaseCatalogBase)_catalog).stored( _pid, pid );
    }

    /**
     * refresh the incarnation.
     */
    public void refresh
        (
            PersistentObject storage_type
        )
    {
        try
        {
            // One input stream is requested per name in _home_members, 19 here, and the object
            // reads its members from those slots.
            InputStream[] data = ((DatabaseCatalogBase)_catalog).read( _pid, storage_type.getPID(), _home_members.length );
            storage_type.read( data );
        }
        catch( org.briratec.pss.connector.database.NotFoundException ex )
        {
            // A row that no longer exists is reported as PERSIST_STORE with minor code 1 and
            // COMPLETED_NO.
            throw new org.omg.CORBA.PERSIST_STORE( 1, CompletionStatus.COMPLETED_NO );
        }
    }

    /**
     * refresh all incarnation.
     */
    public void refreshAll()
    {
        // The lock is held across every database read, so registration and removal wait until all
        // incarnations are refreshed.
        synchronized( _incarnations )
        {
            java.util.Iterator i = _incarnations.iterator();
            while( i.hasNext() )
            {
                PersistentObject obj = (PersistentObject)i.next();
                refresh( obj );
            }
        }
    }

    /**
     * flush one incarnation.
     */
    public void flush
        (
            PersistentObject storage_type
        )
    {
        // Writing goes ahead only when the catalog's access_mode equals 1; any other mode throws
        // PERSIST_STORE minor code 6 before a stream is filled.
        if( ((CatalogBaseOperations)_catalog).access_mode() != 1 )
            throw new org.omg.CORBA.PERSIST_STORE( 6, CompletionStatus.COMPLETED_NO );
        // A fresh output array of 19 streams is filled by the object's write, then handed to the
        // catalog with the home and object pids.
        OutputStream[] data = DatabaseUtil.outputArray( _home_members.length );
        storage_type.write( data );
        ((DatabaseCatalogBase)_catalog).write( _pid, storage_type.getPID(), data );
    }

    /**
     * resolve a PID to an object.
     */
    public StorageObject deref
        (
           PID pid
        )
    {
        try
        {
            // A NotFound becomes null, so dereferencing a pid that is no longer stored yields null
            // instead of an exception.
            return (StorageObject)find_by_short_pid( pid.short_value() );
        }
        catch( org.omg.CosPersistentState.NotFound ex )
        {
            return null;
        }
    }

    /**
     * registry for type incarnation. This is useful to refresh all
     * active incarnations.
     * @see #refreshAll
     */
    private void register_type_incarnation
        (
            Object obj
        )
    {
        // No duplicate check is made here; only find_by_short_pid rescans before adding, while the
        // create methods add each new object directly.
        synchronized( _incarnations )
        {
            _incarnations.add( obj );
        }
    }

    /**
     * unregistry for type incarnation.
     */
    private void unregister_type_incarnation
        (
            PID remove_pid
        )
    {
        synchronized( _incarnations )
        {
            // Matching uses the full pid through is_same, and every matching entry is removed, not
            // just the first.
            java.util.Iterator i = _incarnations.iterator();
            while( i.hasNext() )
            {
                PersistentObject obj = (PersistentObject)i.next();
                if( obj.getPID().is_same( remove_pid ) )
                    i.remove();
            }
            // Trimming releases the spare capacity of the list after entries have been removed.
            _incarnations.trimToSize();
        }
    }
}
