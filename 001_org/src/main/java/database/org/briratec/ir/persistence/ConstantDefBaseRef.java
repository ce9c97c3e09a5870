package database.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalog;
import org.briratec.pss.connector.database.PersistentObjectHome;
import org.briratec.pss.connector.database.PersistentRef;

/**
 * Reference that holds only a pid and a home. The storage object is looked up again on every
 * deref.
 */
public class ConstantDefBaseRef
    implements ConstantDefRef, PersistentRef
{
    /**
     * the PID for the embedded ConstantDefBase object
     */
    private PID _pid;

    /**
     * the ConstantDefHome for this ConstantDefBaseRef.
     * <org/briratec/ir/persistence/ConstantDefBase>
     */
    private StorageHomeBase _home_base;

    /**
     * default constructor
     */
    public ConstantDefBaseRef()
    {
    }

    /**
     * Ref construction from binary pid.
     *
     * @param pid the original pid of the referenced object.
     * @param catalog the catalog for the new reference.
     */
    public ConstantDefBaseRef( byte[] pid, CatalogBase catalog )
    {
        // A full pid is given, so the catalog picks the home that owns it.
        _pid = org.briratec.pss.connector.database.PIDFactory.pid_byte_to_pid(pid);
        _home_base = ( (DatabaseCatalog) catalog ).find_home_base(_pid);
    }

    /**
     * Ref construction from binary pid.
     *
     * @param short_pid the short pid of the referenced object.
     * @param home_base the home for the new reference.
     */
    public ConstantDefBaseRef( byte[] short_pid, StorageHomeBase home_base )
    {
        _home_base = home_base;
        // The home must be assigned first, because the short pid is expanded into a full pid using
        // that home's own pid.
        _pid = org.briratec.pss.connector.database.PIDFactory.short_pid_to_pid(short_pid, ( (PersistentObjectHome) _home_base ).getPID());
    }

    /**
     * Dereferences the given ConstantDefRef object to a
     * ConstantDefBase StorageObject. If the object could not
     * be found then dref will be nil
     */
    public StorageObject deref()
    {
        // Yields null when no stored object has this pid.
        return ( (PersistentObjectHome) _home_base ).deref(_pid);
    }

    /**
     * Destroys the associated ConstantDefBase StorageObject
     * member data.  Data stored in the associated ConstantDefBase IFR
     * StorageObject will also be destroyed.
     */
    public void destroy_object()
    {
        // A missing object is ignored, so destroying twice is silent.
        try
        {
            ( (PersistentObjectHome) _home_base ).remove_storage_type(_pid);
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
        }
    }

    /**
     * Returns a boolean true if the StorageObject already
     * exists in the StorageHome; returns false otherwise.
     */
    public boolean object_exists()
    {
        return ( (PersistentObjectHome) _home_base ).is_stored(_pid);
    }

    /**
     * Returns the persistent identifier.
     */
    public byte[] get_pid()
    {
        return _pid.value();
    }

    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }

    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * a persistent update operation.
     *
     * @param storage_home the home for the reference.
     * @param pid the persistent id for the reference.
     */
    public void setPersistentLinks( StorageHomeBase storage_home, PID pid )
    {
        _home_base = storage_home;
        _pid = pid;
    }

    /**
     * update the referenced object.
     *
     * @param pid the pid of the new referenced object.
     */
    public void update( byte[] pid )
    {
        // Only the pid changes and the home stays as it was, so the new target must belong to the
        // same home.
        _pid = org.briratec.pss.connector.database.PIDFactory.pid_byte_to_pid(pid);
    }

}
