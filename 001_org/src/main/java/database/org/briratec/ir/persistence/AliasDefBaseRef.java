package database.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalog;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PIDFactory;
import org.briratec.pss.connector.database.PersistentObjectHome;
import org.briratec.pss.connector.database.PersistentRef;

/**
 * Lightweight handle that holds only a PID and a home. The attribute state is loaded only when
 * deref is called.
 */
public class AliasDefBaseRef
    implements AliasDefRef, PersistentRef
{
    /**
     * The PID (identifier) of this persistent object reference.
     */
    private PID _pid;
    /**
     * A cached reference to the part of the database access which knows
     * how to read and write to the storage.
     */
    private StorageHomeBase _home_base;

    public AliasDefBaseRef()
    {
    }

    /**
     * The full PID identifies its home, so the catalog resolves the home from the PID.
     */
    public AliasDefBaseRef( byte[] pid, CatalogBase catalog )
    {
         _pid = PIDFactory.pid_byte_to_pid( pid );
         _home_base = ( (DatabaseCatalog)(Object)catalog ).find_home_base( _pid );
    }

    /**
     * The home is assigned first because expanding the short PID needs the home's own PID.
     */
    public AliasDefBaseRef( byte[] short_pid, StorageHomeBase home_base )
    {
         _home_base = home_base;
         _pid = PIDFactory.short_pid_to_pid( short_pid, ( (PersistentObjectHome)_home_base ).getPID() );
    }

    /*
     * Returns the reference for the persistent object.
     *
     * @return The reference to the persistent object.
     */
    public StorageObject deref()
    {
         // Each call goes through the home, which may return a cached incarnation.
         return ( (PersistentObjectHome)_home_base ).deref( _pid );
    }

    /*
     * Destroy this persistent object using the reference object.
     */
    public void destroy_object()
    {
         // A reference to an object that has already been deleted can still be destroyed without
         // error.
         try
         {
             ( (PersistentObjectHome)_home_base ).remove_storage_type( _pid );
         }
         catch( NotFoundException e )
         {
             //object already deleted - do nothing
         }
    }

    /**
     * Test for the existence of this object. For performance reasons of
     * the concrete database implementations, this call should only be used
     * for objects references. All other calls on existing objects will fail,
     * if the object does not exist. 
     *
     * Attempting to use any attribute accessor ('get_...') or mutator
     * ('set_...') methods on the object should be always used after
     * &quot;deref&quot;, which will detect the case, that the object has
     * been deleted before. Then <CODE>OBJECT_NOT_EXIST</CODE> exception
     * will be thrown properly.
     *
     */
    public boolean object_exists()
    {
         return ( (PersistentObjectHome)_home_base ).is_stored( _pid );
    }

    /**
     * Get the full persistent identifier for this object.
     *
     * @return The PID bytes.
     */
    public byte[] get_pid()
    {
         return _pid.value();
    }

    /**
     * Get the short persistent identifier for this object.
     *
     * @return The reduced PID bytes.
     */
    public byte[] get_short_pid()
    {
         return _pid.short_value();
    }

    /**
     * Get the storage home for this object ("the home this object
     * belongs to").
     *
     * @return The storage home reference.
     */
    public StorageHomeBase get_storage_home()
    {
         return _home_base;
    }

    /**
     * Set the link to the data access layer. This is done once the
     * object reference is re-incarnated.
     *
     * @param The full identifier should be stored here.
     * @param The only reference to an object, which manages incarnations
     *           of following object instantiations of the same object.
     *           ("The home this object belongs to").
     */
    public void setPersistentLinks( StorageHomeBase home, PID pid )
    {
         // The argument order here is home then PID, which is the reverse of the object class's
         // setPersistentLinks.
         this._home_base = home;
         this._pid = pid;
    }

    /**
     * Update the persistent reference by the given new full identifier
     * of the persistent object.
     *
     * @param The new full identifier for the presistent reference.
     */
    public void update( byte[] pid )
    {
         // Only the PID changes. The home stays as it was.
         this._pid = PIDFactory.pid_byte_to_pid( pid );
    }

}
