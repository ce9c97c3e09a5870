package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalog;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PIDFactory;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

/**
 * Reference to an ExceptionDefBase, held as a PID plus the home that stores it. Every operation is
 * forwarded to that home, which must be a PersistentObjectHome or the casts throw
 * ClassCastException.
 */
public class ExceptionDefBaseRef
    implements org.briratec.ir.persistence.ExceptionDefRef,
               PersistentRef
{

    /**
     * <code>_pid</code> the _pid of referenced object
     */
    private PID _pid;

    /**
     * <code>_home_base</code> the _home_base of referenced object
     */
    private StorageHomeBase _home_base;

    /**
     * <code>ExceptionDefBaseRef</code> the empty constructor
     */
    public ExceptionDefBaseRef()
    {
        // Leaves both fields null, so deref, get_pid and the other methods fail until
        // setPersistentLinks supplies a home and a PID.
        super();
    }

    /**
     *
     * <code>ExceptionDefBaseRef</code> constructor with pid and catalog
     * @param pid a <code>byte[]</code> value
     * @param catalog a <code>CatalogBase</code> value
     */
    public ExceptionDefBaseRef(final byte[] pid, final CatalogBase catalog)
    {
        // Expects the full PID, from which the owning home is looked up through the catalog. The
        // catalog must be a MemoryCatalog or the cast throws ClassCastException.
        _pid = PIDFactory.pid_byte_to_pid(pid);
        MemoryCatalog real_catalog = (MemoryCatalog)catalog;
        _home_base =  real_catalog.find_home_base(_pid);
    }

    /**
     * <code>ExceptionDefBaseRef</code> constructor with short_pid
     * and StorageHomeBase
     *
     * @param short_pid a <code>byte[]</code> value
     * @param home a <code>StorageHomeBase</code> value
     */
    public ExceptionDefBaseRef(final byte[] short_pid, final StorageHomeBase home)
    {
        // A short PID is only meaningful together with the home's own PID, so the home's
        // persistent links must already be set.
        _home_base = home;
        _pid = PIDFactory.short_pid_to_pid(short_pid,
                                        ((PersistentObjectHome)_home_base).getPID());
    }

    /**
     * this method dereference current reference, and returns
     * related StorageObject;does not perform ecplict "incarnate",
     * StorageHome does that
     *
     * @return a <code>StorageObject</code> value - related StorageObject
     */
    public org.omg.CosPersistentState.StorageObject deref()
    {
        // does not perform ecplict "incarnate", StorageHome does that
        return ((PersistentObjectHome) _home_base).deref(_pid);
    }

    /**
     * this method called to destroy persistent state of reference
     * all outstanding reference state must be cleared as well
     */
    public void destroy_object()
    {
        // A NotFoundException from the home is swallowed, so destroying an object that is already
        // gone does nothing.
        try
        {
            ((PersistentObjectHome) _home_base).remove_storage_type(_pid);

        }
        catch (NotFoundException ex)
        {

        }
    }

    /**
     * this method tests existance of persistent state associated
     * with reference
     *
     * @return a <code>boolean</code> value true if so.
     */
    public boolean object_exists()
    {
        return ((PersistentObjectHome) _home_base).is_stored(_pid);
    }

    /**
     * this method returns Persistent Identifier associated with
     * given reference, in general must be the same as _pid
     *
     * @return a <code>byte[]</code> associated with referenced
     *         object
     */
    public byte[] get_pid()
    {
        return _pid.value();
    }

    /**
     * this method returns Short Persistent Identifier associated
     * with given reference
     *
     * @return a <code>byte[]</code> value
     */
    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }

    /**
     * this method returns StorageHome associated with reference
     *
     * @return a <code>StorageHome</code>, associated with reference
     */
    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    public void setPersistentLinks(StorageHomeBase home_base, PID pid)
    {
        _home_base = home_base;
        _pid = pid;
    }

    /**
     * Replaces the PID only and keeps the home, so the new PID should belong to the same home.
     */
    public void update(byte[] pid)
    {
        _pid = PIDFactory.pid_byte_to_pid(pid);
    }

}
