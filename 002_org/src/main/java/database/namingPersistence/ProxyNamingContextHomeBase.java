package database.namingPersistence;

import java.util.ArrayList;
import java.util.Iterator;

import namingPersistence.ProxyNamingContext;
import namingPersistence.ProxyNamingContextHome;
import namingPersistence.ProxyNamingContextRef;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.NamingContext;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalogBase;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.KeyBag;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

public class ProxyNamingContextHomeBase
    extends LocalObject
    implements ProxyNamingContextHome, PersistentObjectHome
{

    /**
     * The collection of incarnations of this type which are currently in use.
     */
    private final ArrayList _incarnations = new ArrayList();

    /**
     * The persistence catalog to which this home belongs.
     */
    private CatalogBase _catalog;

    /**
     * The persistent id of this home.
     */
    private PID _pid;

    /**
     * Returns the object with the passed PID from the current catalog.
     */
    public Object find_by_short_pid( byte[] short_pid )
        throws NotFound
    {
        // The incarnation list is searched first, so repeated lookups of one short PID return the
        // same registered instance instead of a fresh copy.
        synchronized( _incarnations ) {
            for ( Iterator it = _incarnations.iterator(); it.hasNext(); ) {
                Object obj = it.next();
                if ( ((PersistentObject)obj).getPID().is_same_short( short_pid ) ) {
                    return( obj );
                }
            }
        }
        //
        // Incarnate the object.
        //
        Object obj = null;
        try {
            // This type id string is the same one passed by every create path in this home; both
            // the object reads and the object creation rely on it.
            obj = ((DatabaseCatalogBase)_catalog).incarnate( this, short_pid, "PSDL:namingPersistence/ProxyNamingContextBase:1.0")
;
            // If another thread registered this short PID meanwhile, that instance is returned.
            synchronized( _incarnations ) {
                for ( Iterator it = _incarnations.iterator(); it.hasNext(); ) {
                    Object cached = it.next();
                    if ( ((PersistentObject)cached).getPID().is_same_short( short_pid ) ) {
                        return( cached );
                    }
                }
                register_type_incarnation(obj);
            }
        } catch ( NotFoundException ex ) {
            // The connector's NotFoundException is turned into the CosPersistentState NotFound
            // that this interface declares.
            throw new NotFound();
        }
        return( obj );
    }

    /**
     * Returns a reference to the attached catalog.
     */
    public CatalogBase get_catalog()
    {
        return( _catalog );
    }

    /**
     * Create a new ProxyNamingContextBase object.
     */
    public ProxyNamingContextBase _create(String componentName, NamingContext ctx)
    {
        // The object is registered before its fields are set, so it is already findable while
        // componentName and ctx are still unset.
        ProxyNamingContextBase obj = (ProxyNamingContextBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:namingPersistence/ProxyNamingContextBase:1.0");
        register_type_incarnation(obj);
        obj.componentName(componentName);
        obj.ctx(ctx);
        return obj;
    }

    /**
     * Create a new ProxyNamingContextBase object.
     */
    public ProxyNamingContextBase _create()
    {
        ProxyNamingContextBase obj = (ProxyNamingContextBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:namingPersistence/ProxyNamingContextBase:1.0");
        register_type_incarnation(obj);
        return obj;
    }

    /**
     * Create a new ProxyNamingContextBase object.
     */
    public ProxyNamingContextBaseRef _create(String componentName, NamingContext ctx, YieldRef yr)
    {
        ProxyNamingContextBase obj = _create(componentName, ctx);
        return( new ProxyNamingContextBaseRef(obj.get_pid(), _catalog ) );
    }

    /**
     * Create a new ProxyNamingContextBase object.
     */
    public ProxyNamingContextBaseRef _create(YieldRef yr)
    {
        ProxyNamingContextBase obj = _create();
        return( new ProxyNamingContextBaseRef(obj.get_pid(), _catalog ) );
    }

    /**
     * Creates and stores a new object of the defined type in the associated catalog.
     *
     * @return The newly created object.
     */
    public ProxyNamingContext create( String componentName, NamingContext ctx )
    {
        ProxyNamingContextBase obj = (ProxyNamingContextBase)((DatabaseCatalogBase)_catalog).create_object( this, "PSDL:namingPersistence/ProxyNamingContextBase:1.0");
        register_type_incarnation(obj);
        obj.componentName(componentName);
        obj.ctx(ctx);
        return( obj );
    }

    /**
     * Find the object containing the passed property value in the current catalog.
     */
    public ProxyNamingContext find_by_componentName( String componentName )
      throws NotFound
    {
        // The key name must match the componentName entry in _home_members for the catalog search
        // to match the stored field.
        KeyBag[] key = DatabaseUtil.keys(1);
        key[0].name = "componentName";
        key[0].value.write_string( componentName );
        try {
            PID pid = null;
            // The search is limited to storage objects owned by this home's PID.
            pid = ((DatabaseCatalogBase)_catalog).find( _pid, key );
            // Resolving through find_by_short_pid reuses an already registered incarnation when
            // there is one.
            return( (ProxyNamingContext)find_by_short_pid( pid.short_value() ) );
        } catch ( NotFoundException ex ) {
            throw new NotFound();
        }
    }

    /**
     * Returns the matching ProxyNamingContextRef if available, otherwise null.
     */
    public ProxyNamingContextRef find_ref_by_componentName( String componentName )
    {
        KeyBag[] key = DatabaseUtil.keys(1);
        key[0].name = "componentName";
        key[0].value.write_string( componentName );
        try {
            PID pid = null;
            pid = ((DatabaseCatalogBase)_catalog).find( _pid, key );
            // Only a reference is built here and nothing is incarnated. An unknown componentName
            // yields null rather than an exception.
            return( new ProxyNamingContextBaseRef( pid.short_value(), this) );
        } catch (NotFoundException ex) {
            return( null );
        }
    }

    /**
     * Stores the passed catalog and PID.
     */
    public void setPersistentLinks( CatalogBase catalog, PID pid )
    {
        // Every other method casts and dereferences _catalog, so this must be called before any of
        // them.
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * Creates a new empty proxy naming context object in the current database.
     *
     * @return The newly created object.
     */
    public StorageObject create_object()
    {
        return( ((DatabaseCatalogBase)_catalog).create_empty_object( this, "PSDL:namingPersistence/ProxyNamingContextBase:1.0") );
    }

    /**
     * Creates a reference for the passed PID.
     *
     * @return A reference for the passed PID wrapped by a proxy naming context object.
     */
    public StorageObjectRef create_reference( byte[] pid )
    {
        return( new ProxyNamingContextBaseRef( pid, _catalog) );
    }

    /**
     * Returns the PID of this object.
     *
     * @return The PID of this object.
     */
    public PID getPID()
    {
        return( _pid );
    }

    /**
     * List of home member names.
     */
    private final static String[] _home_members =
    {
        "componentName",
        "ctx",
    };

    /**
     * The home member names of this home instance.
     *
     * @return An array of home member property names.
     */
    public String[] getHomeMembers()
    {
        // This returns the shared static array itself, which also sizes the stream arrays in
        // refresh and flush.
        return( _home_members );
    }

    /**
     * Removes the object addressed by the passed PID from the database.
     */
    public void remove_storage_type( PID pid )
      throws NotFoundException
    {
        // The incarnation is dropped from the list before the database removal, so if the removal
        // throws NotFoundException, the object is still no longer registered.
        unregister_type_incarnation(pid);
        ((DatabaseCatalogBase)_catalog).remove( _pid, pid );
    }

    /**
     * Returns true if an according object is contained in the current database.
     */
    public boolean is_stored( PID pid )
    {
        return( ((DatabaseCatalogBase)_catalog).stored( _pid, pid ) );
    }

    /**
     * Refresh the passed object with the internal state of the according database object.
     *
     * @param storage_type The object to refresh.
     */
    public void refresh( PersistentObject storage_type )
    {
        try {
            // One input stream is read per home member, currently two. The order of _home_members
            // decides which stream feeds which field.
            InputStream[] input = ((DatabaseCatalogBase)_catalog).read( _pid, storage_type.getPID(), _home_members.length );
            storage_type.read( input );
        } catch ( NotFoundException ex ) {
            throw new PERSIST_STORE(1, CompletionStatus.COMPLETED_NO );
        }
    }

    /**
     * Refresh all persistent objects previously read from the active database with the internal state of the according database object.
     */
    public void refreshAll()
    {
        // The list lock is held while every object refreshes, so registration and lookup wait. The
        // first PERSIST_STORE thrown stops the remaining refreshes.
        synchronized( _incarnations ){
            for ( Iterator it = _incarnations.iterator(); it.hasNext(); ) {
                PersistentObject obj = (PersistentObject)it.next();
                refresh(obj);
            }
        }
    }

    /**
     * Writes the current internal state of the passed object to the database.
     *
     * @param storage_type The object to write the current data to the active database according to its PID.
     */
    public void flush( PersistentObject storage_type )
    {
        // Writing is only allowed in access mode 1. Any other mode fails with PERSIST_STORE minor
        // code 6 and nothing is written.
        if ( _catalog.access_mode()  != 1 ) {
            throw new PERSIST_STORE(6, CompletionStatus.COMPLETED_NO );
        }
        // One output stream per home member, matching the stream count that refresh reads.
        OutputStream[] output = DatabaseUtil.outputArray( _home_members.length );
        storage_type.write( output );
        ((DatabaseCatalogBase)_catalog).write( _pid, storage_type.getPID(), output );
   }

    /**
     * Returns the PS-StorageObject addressed by the passed PID.
     */
    public StorageObject deref( PID value )
    {
        try {
            // A missing object yields null instead of propagating NotFound.
            return( (StorageObject)find_by_short_pid( value.short_value() ) );
        } catch ( NotFound ex ) {
            return( null );
        }
    }

    /**
     * Registers the specified incarnation.
     *
     * @param type The object to register.
     */
    private void register_type_incarnation( Object type )
    {
        synchronized( _incarnations ){
            this._incarnations.add(type);
        }
    }

    /**
     * Unregisters the specified incarnation.
     *
     * @param pid The pid of the object to unregister.
     */
    private void unregister_type_incarnation( PID pid )
    {
        synchronized( _incarnations ){
            for( Iterator it = _incarnations.iterator(); it.hasNext(); ){
                PersistentObject obj = (PersistentObject)it.next();
                // This uses the full PID comparison, while lookup uses is_same_short. Every
                // matching entry is removed, not just the first.
                if( obj.getPID().is_same( pid ) ){
                    it.remove();
                }
            }
            // The list capacity is shrunk after removals to release unused slots.
            _incarnations.trimToSize();
        }
    }
}
