package database.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.CatalogBaseOperations;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDef;
import org.briratec.ir.persistence.AliasDefHome;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalogBase;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.KeyBag;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * Storage home for alias definitions. It creates objects, looks them up and keeps a cache of live
 * incarnations.
 */
public class AliasDefHomeBase
	extends LocalObject
	implements AliasDefHome, PersistentObjectHome
{
    /**
     * The cache is guarded by its own monitor. Every read or change of the list is synchronized on
     * it.
     */
    private final ArrayList _incarnations = new ArrayList();
    private CatalogBase _catalog;
    private PID _pid;

    public AliasDefHomeBase()
    {
    }

    public Object find_by_short_pid( byte[] short_pid )
	throws NotFound
    {
	Object result = null;

	// Cache entries are matched on the short PID, so at most one incarnation is returned per short
	// identifier.
	synchronized( _incarnations )
	{
	    for( Iterator i = _incarnations.iterator(); i.hasNext(); )
	    {
		PersistentObject inc = (PersistentObject)i.next();

		if( inc.getPID().is_same_short( short_pid ) )
		{
		    result = inc;
                    break;
		}
	    }
	}

	// The catalog is asked only on a cache miss, and the call is made outside the lock.
	if( result == null )
	{
	    try
	    {
		result = ( (DatabaseCatalogBase)_catalog ).incarnate( this, short_pid, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
	    }
	    catch( NotFoundException e )
	    {
                // The connector's NotFoundException is turned into the PSS NotFound expected by
                // callers.
                throw new NotFound();
	    }
            // Later lookups of the same short PID reuse this incarnation instead of reading again.
            // If another thread registered one meanwhile, that one is returned instead.
            synchronized( _incarnations )
            {
                for( Iterator i = _incarnations.iterator(); i.hasNext(); )
                {
                    PersistentObject inc = (PersistentObject)i.next();

                    if( inc.getPID().is_same_short( short_pid ) )
                        return inc;
                }
                register_type_incarnation( result );
            }
	}

	return result;
    }

    /**
     * Return the catalog in which this persistent object lies.
     *
     * @return The catalog.
     */
    public CatalogBase get_catalog()
    {
         return _catalog;
    }

    /**
     * Instantiates the referenced object with the attribut neccessary for 
     * a vaild state in the database. This make sure, that these state information
     * can be used for more or less consitent database access. This operation
     * creates the storage object.
     *
     */
    public AliasDefBase _create( DefinitionKind p_def_kind, String p_id, String p_name, String p_version, String p_absolute_name, TypeCode p_type, IDLType p_original_type_def )
    {
         //Create the persistent object and register it.
         AliasDefBase newobj = (AliasDefBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
         // The object is registered before its attributes are set, so lookups and refreshAll
         // already see it.
         register_type_incarnation( newobj );

         //set all attributes - this is necessary to assure a really valid incarnation.
         newobj.def_kind( p_def_kind );
         newobj.id( p_id );
         newobj.name( p_name );
         newobj.version( p_version );
         newobj.absolute_name( p_absolute_name );
         newobj.type( p_type );
         // The earlier setters' flushes are skipped while required attributes are still null. With
         // the first six set, this last setter's flush is the one that writes.
         newobj.original_type_def( p_original_type_def );

         //return the newly created object.
         return newobj;
    }

    /**
     * Instantiates the referenced object with the attribut neccessary for 
     * a vaild state in the database. This make sure, that these state information
     * can be used for more or less consitent database access. This operation
     * creates the storage object.
     *
     */
    public AliasDefBase _create( ContainerRef p_defined_in, RepositoryRef p_containing_repository )
    {
         //Create the persistent object and register it.
         AliasDefBase newobj = (AliasDefBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
         register_type_incarnation( newobj );

         //set all attributes - this is necessary to assure a really valid incarnation.
         newobj.defined_in( p_defined_in );
         // Neither reference is checked by checkForFlush, so these setters write only if the seven
         // required attributes are already set.
         newobj.containing_repository( p_containing_repository );

         //return the newly created object.
         return newobj;
    }

    /**
     * Instantiates the referenced object with the attribut neccessary for 
     * a vaild state in the database. This make sure, that these state information
     * can be used for more or less consitent database access. This operation
     * creates a reference object.
     *
     */
    public AliasDefBaseRef _create( DefinitionKind p_def_kind, String p_id, String p_name, String p_version, String p_absolute_name, TypeCode p_type, IDLType p_original_type_def, YieldRef __a )
    {
         AliasDefBase newobj = _create( p_def_kind, p_id, p_name, p_version, p_absolute_name, p_type, p_original_type_def );
         // The reference is built from the full PID, so its home is found again through the
         // catalog.
         return new AliasDefBaseRef( newobj.get_pid(), _catalog );
    }

    /**
     * Instantiates the referenced object with the attribut neccessary for 
     * a vaild state in the database. This make sure, that these state information
     * can be used for more or less consitent database access. This operation
     * creates a reference object.
     *
     */
    public AliasDefBaseRef _create( ContainerRef p_defined_in, RepositoryRef p_containing_repository, YieldRef __a )
    {
         AliasDefBase newobj = _create( p_defined_in, p_containing_repository );
         return new AliasDefBaseRef( newobj.get_pid(), _catalog );
    }

    public AliasDef create( DefinitionKind def_kind, String id, String name, String version, TypeCode type, IDLType original_type_def )
    {
        AliasDefBase newobj = (AliasDefBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
        register_type_incarnation( newobj );

        newobj.def_kind( def_kind );
        newobj.id( id );
        newobj.name( name );
        newobj.version( version );
        newobj.type( type );
        newobj.original_type_def( original_type_def );

        return newobj;
    }

    public IRObject find_by_id( String search_id )
	throws NotFound
    {
	PID search_pid = null;

	// The search uses a single key, the "id" attribute, encoded as a repository identifier.
	KeyBag[] keys = DatabaseUtil.keys( 1 );

	keys[0].name = "id";
	RepositoryIdHelper.write( keys[0].value, search_id );

	try
	{
	    // The search is limited to records belonging to this home.
	    search_pid = ((DatabaseCatalogBase)_catalog).find( _pid, keys );

	    // The lookup goes through the short-PID path to reuse a cached incarnation. A NotFound
	    // thrown there propagates directly.
	    return (IRObject)find_by_short_pid( search_pid.short_value() );
	}
	catch( NotFoundException e )
	{
	}

	// Reached only when the catalog search itself finds no match.
	throw new NotFound();
    }

    public IRObjectRef find_ref_by_id( String search_id )
    {
	PID search_pid = null;

	KeyBag[] keys = DatabaseUtil.keys( 1 );
	keys[0].name = "id";
	RepositoryIdHelper.write( keys[0].value, search_id );

	try
	{
	    search_pid = ( (DatabaseCatalogBase)_catalog ).find( this._pid, keys );
	    // Unlike find_by_id, this returns null when nothing is found, and it builds the reference
	    // without loading the object.
	    return new AliasDefBaseRef( search_pid.short_value(), this );
	}
	catch( NotFoundException e )
	{
	}

	return null;
    }

    /**
     * Set the link to the data access layer. This is done once the
     * object is re-incarnated.
     *
     * @param The only reference to the catalog, in which persistent objects lies,
     *	       which belongs to this home object.
     * @param The full identifier should be stored here.
     */
    public void setPersistentLinks( CatalogBase catalog, PID pid )
    {
         this._catalog = catalog;
         this._pid = pid;
    }

    public StorageObject create_object()
    {
         // Creates an object without setting any attribute.
         return ( (DatabaseCatalogBase)_catalog ).create_empty_object( this, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
    }


    public StorageObjectRef create_reference( byte[] pid )
    {
         return new AliasDefBaseRef( pid, _catalog );
    }

    /**
     * Get the full persistent identifier for this persistent object home.
     *
     * @return The PID bytes.
     */
    public PID getPID()
    {
         return _pid;
    }

    /**
     * The member public attributes of this type of storable object.
     */
    private static final String[] _home_members =
    {
        "def_kind",
        "id",
        "name",
        "version",
        "defined_in",
        "absolute_name",
        "containing_repository",
        "type",
        "original_type_def"
    };

    /**
     * Get an array with the member public attributes of this type of storable object.
     *
     * @return The array with the attribut ids.
     */
    public String[] getHomeMembers()
    {
         return _home_members;
    }

    /**
     * For the PSDL-object type denoted by the operations target, remove the storage
     * type for which PID pid defines the association from the object/PID
     * level to the underlying storage type level.
     *
     * @param The full identifier for the data.
     */
    public void remove_storage_type( PID pid )
	throws NotFoundException
    {
         // The cache entry is dropped before the store is asked. If the store then throws
         // NotFoundException, the incarnation is no longer cached anyway.
         unregister_type_incarnation( pid );
         ( (DatabaseCatalogBase)_catalog ).remove( _pid, pid );
    }

    /**
     * Test for existence within a type of storage object in the database.
     *
     * @param The full identifier for the data.
     * @return true, if the data exists.
     */
    public boolean is_stored( PID pid )
    {
         return ( (DatabaseCatalogBase)_catalog ).stored( _pid, pid );
    }

    /**
     * Refresh the state of the given incarnation from persistent storage
     * based on this home.
     * 
     * @param The persistent object, in which the data are read into.
     */
    public void refresh( PersistentObject storage_type )
    {
         try
         {
             // One stream is read per member, nine in total, in the order of _home_members.
             InputStream[] in = ( (DatabaseCatalogBase)this._catalog ).read( this._pid, storage_type.getPID(), _home_members.length );
             storage_type.read( in );
         }
         catch( NotFoundException e )
         {
             throw new org.omg.CORBA.PERSIST_STORE( 1, CompletionStatus.COMPLETED_NO );
         }
    }

    /**
     * Do a refresh all for incarnations of a storage object struct from 
     * persistent storage based on the underlying home (synchronized by both).
     */
    public void refreshAll()
    {
	// Each refresh reads from the catalog while holding the cache lock, so lookups and
	// registrations wait until every incarnation has been reread.
	synchronized( _incarnations )
	{
            for( Iterator i = _incarnations.iterator(); i.hasNext(); )
                refresh( (PersistentObject)i.next() );
	}
    }

    /**
     * Write the final state of the object into the corresponding
     * persistent store.
     *
     * @param Target persistent object.
     */
    public void flush( PersistentObject storage_type )
    {
         // only a catalog opened with access mode 1 (read-write) may be written
         if( ( (CatalogBaseOperations)this._catalog ).access_mode() != 1 )
            throw new org.omg.CORBA.PERSIST_STORE( 6, CompletionStatus.COMPLETED_NO );

         // One output stream per member, nine in total, indexed as in write.
         OutputStream[] out = DatabaseUtil.outputArray( _home_members.length );
         storage_type.write( out );
         ((DatabaseCatalogBase)this._catalog).write( this._pid, storage_type.getPID(), out );
    }

    /**
     * Get the reference for the given persistent storage object. This reference
     * can be used to hold a persistent object.
     *
     * @param The full identifier for the data.
     * @return The requested persistent object, or null if it is not found.
     */
    public StorageObject deref( PID pid )
    {
         try
         {
             // The lookup uses only the short form of the given PID.
             return (StorageObject)find_by_short_pid( pid.short_value() );
         }
         catch( NotFound e )
         {
             return null;
         }
    }

    /**
     * Every call adds an entry to the cache.
     */
    private void register_type_incarnation( Object o )
    {
	synchronized( _incarnations )
	{
	    _incarnations.add( o );
	}
    }

    private void unregister_type_incarnation( PID type_pid )
    {
	synchronized( _incarnations )
	{
            for( Iterator i = _incarnations.iterator(); i.hasNext(); )
	    {
		PersistentObject obj = (PersistentObject)i.next();
		// Matching here uses the full PID, while lookup uses the short one. All entries that match
		// are removed, not just the first.
		if( obj.getPID().is_same( type_pid ) )
		{
		    i.remove();
		}
	    }
	    // Shrinks the list's capacity after removals.
	    _incarnations.trimToSize();
	}
    }

}
