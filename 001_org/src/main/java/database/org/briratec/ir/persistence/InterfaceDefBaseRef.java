package database.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalog;
import org.briratec.pss.connector.database.PIDFactory;
import org.briratec.pss.connector.database.PersistentObjectHome;
import org.briratec.pss.connector.database.PersistentRef;

/** 
 * The reference to the {@link InterfaceDefBase} class.
 *
 */
public class InterfaceDefBaseRef
    implements InterfaceDefRef, PersistentRef
{

    /**
     * The PID of the referenced object.
     */
    private PID _pid;

    /**
     * The storage home of the referenced object.
     */
    private StorageHomeBase _home_base;

    /**
     * Default constructor.
     */
    public InterfaceDefBaseRef()
    {
    }

    /**
     * Constructor using a persistent identifier.
     * @param pid The 'normal' representation of the PID
     * @param catalog The responsible catalog for the object.
     */
    public InterfaceDefBaseRef(byte[] pid, CatalogBase catalog)
    {
        // The stored PID is parsed from its full byte form before anything else, because the home
        // lookup below needs it.
        _pid = PIDFactory.pid_byte_to_pid(pid);

        // The home is found through the catalog from the PID alone. The catalog must be a
        // DatabaseCatalog, or this cast throws ClassCastException.
        _home_base = ((DatabaseCatalog)catalog).find_home_base(_pid);
    }

    /**
     * Constructor using a persistent identifier.
     * @param short_pid The 'short' representation of the PID
     * @param home_base The responsible home for the object.
     */
    public InterfaceDefBaseRef(byte[] short_pid, StorageHomeBase home_base)
    {
        _home_base = home_base;

        // _home_base is assigned first because expanding the short PID needs the owning home's
        // PID. The home must be a PersistentObjectHome.
        _pid = PIDFactory.short_pid_to_pid(short_pid,
            ( (PersistentObjectHome) _home_base).getPID());
    }

    /**
     * Dereferences the referenced object.
     * @return the referenced <code>StorageObject</code> instance.
     */
    public StorageObject deref()
    {
        return ( (PersistentObjectHome) _home_base).deref(_pid);
    }

    /**
     * Destroys the referenced object.
     */
    public void destroy_object()
    {
        // A NotFoundException is swallowed, so destroying an object that is already gone does
        // nothing.
        try
        {
            ( (PersistentObjectHome) _home_base).remove_storage_type(_pid);
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            // OK
        }
    }

    /**
     * Tests the existence of the corresponding object.
     */
    public boolean object_exists()
    {
        return ( (PersistentObjectHome) _home_base).is_stored(_pid);
    }

    /**
     * Return the 'normal' representation of the referenced object.
     * @return The 'normal' representation of the PID.
     */
    public byte[] get_pid()
    {
        return _pid.value();
    }

    /**
     * Return the 'short' representation of the referenced object.
     * @return The 'short' representation of the PID.
     */
    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }

    /**
     * Get the home base for the reference.
     * @return The home of the refernced object.
     */
    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * Set the persistent links, which are the storage home and the PID.
     * @param home_base The storage home for the persistent reference.
     * @param pid The object identifier for the persistent reference.
     */
    public void setPersistentLinks(StorageHomeBase home_base, PID pid)
    {
        _home_base = home_base;
        _pid = pid;
    }

    /**
     * Update the object reference.
     * @param pid The PID of new referenced object.
     */
    public void update(byte[] pid)
    {
        // Only the PID changes and the home stays the same, so the new PID should belong to
        // objects of this same home.
        _pid = PIDFactory.pid_byte_to_pid(pid);
    }

}
