package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.LocalObject;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectHome;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

/**
 * Memory storage home for IRObjectBase. It keeps every created incarnation in _incarnations, and
 * all lookups are linear scans of that list under its lock.
 */
public class IRObjectHomeBase
    extends LocalObject
    implements IRObjectHome,
               PersistentObjectHome
{

    /**
     * <code>_incarnations</code>
     */
    private final ArrayList _incarnations = new ArrayList();

    /**
     * <code>_catalog</code>
     */
    private CatalogBase _catalog;

    /**
     * <code>_pid</code>
     */
    private PID _pid;

    /**
     * this function works alike find_by_pid
     * except that short pid must be provided.
     * @exception org.omg.CosPersistentState.NotFound
     *                    Thrown if the there is no object with
     *                    the passed in short pid.
     *
     * @param short_pid a <code>byte[]</code> value short pid
     *                  of object to be found
     * @return an <code>Object</code> value if found
     */
    public Object find_by_short_pid(final byte[] short_pid)
        throws org.omg.CosPersistentState.NotFound
    {
        // Returns the first incarnation whose PID matches the short PID; throws NotFound if none
        // matches, including on an empty home.
        synchronized (_incarnations)
        {
            Iterator iterator = _incarnations.iterator();
            PersistentObject object;
            while (iterator.hasNext())
            {
                object = (PersistentObject) iterator.next();
                if (object.getPID().is_same_short(short_pid))
                {
                    return object;
                }
            }
            throw new org.omg.CosPersistentState.NotFound();
        }
    }

    /**
     * <code>get_catalog</code>
     *
     * @return a <code>CatalogBase</code> value
     */
    public CatalogBase get_catalog()
    {
        return _catalog;
    }

    /**
     * This operation creates a new instance of IRObject.
     *
     * @param def_kind a <code>DefinitionKind</code> The type of Interface Repository
     *                 object for which this is the abstract base interface.
     * @param id a <code>String</code> The identifying name of the object relative
     *           to the enclosing container.
     * @return an <code>IRObjectBase</code> incarnation
     */
    public IRObjectBase _create(final org.omg.CORBA.DefinitionKind def_kind, final String id)
    {
        // Requires a MemoryCatalogBase set by setPersistentLinks. The object is registered before
        // def_kind and id are set, so a concurrent find_by_id cannot match it until id is
        // assigned.
        IRObjectBase obj = (IRObjectBase) ((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/IRObjectBase:1.0");
        register_type_incarnation(obj);
        obj.def_kind(def_kind);
        obj.id(id);
        return obj;
    }

    /**
     * <code>_create</code> method creates a new instance of IRObjectBase
     *
     * @return <code>IRObjectBase</code> value
     */
    public IRObjectBase _create()
    {
        // Leaves def_kind and id null; find_by_id and find_ref_by_id never match such an object
        // until its id is set.
        IRObjectBase obj = (IRObjectBase) ((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/IRObjectBase:1.0");
        register_type_incarnation(obj);
        return obj;
    }

    /**
     * This operation creates a new instance of IRObject and returns
     * a reference for it.
     *
     * @param def_kind a <code>DefinitionKind</code> The type of Interface Repository
     *                 object for which this is the abstract base interface.
     * @param id a <code>String</code> The identifying name of the object relative
     *           to the enclosing container.
     * @return an <code>IROBjectBaseRef</code> Reference to the created object.
     */
    public IRObjectBaseRef _create(org.omg.CORBA.DefinitionKind def_kind,
                                   String id,
                                   YieldRef yr)
    {
        IRObjectBase obj = _create(def_kind, id);
        // The reference is built from the full PID and finds its home again through the catalog.
        return new IRObjectBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * <code>_create</code> method creates a new instance of IRObjectBase and yields
     *
     * @param yr a <code>YieldRef</code> value the yield parameter
     * @return a <code>IRObjectBaseRef</code> value the yield result
     */
    public IRObjectBaseRef _create(YieldRef yr)
    {
        IRObjectBase obj = _create();
        return new IRObjectBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * Find an object by its id attribute. Unlike the Repository
     * operation lookup_id, if no object is found this operation raises NotFound.
     *
     * @param id a <code>String</code> The identifying name of the object to be found.
     * @return an <code>IRObject</code> Reference to the found object.
     * @exception NotFound The object is not found in this container.
     */
    public IRObject find_by_id(final String id)
        throws org.omg.CosPersistentState.NotFound
    {
        // A null id throws NullPointerException, and objects with a null id never match. With
        // duplicate ids, the earliest created wins. A miss raises NotFound.
        synchronized (_incarnations)
        {
            for (Iterator it = _incarnations.iterator(); it.hasNext(); )
            {
                IRObject obj = (IRObject) it.next();
                String _tmp_id = obj.id();
                if (id.equals(_tmp_id))
                {
                    return obj;
                }
            }
            org.omg.CosPersistentState.NotFound exc =
                new org.omg.CosPersistentState.NotFound();
            throw exc;
        }
    }

    /**
     * <code>find_ref_by_id</code>
     *
     * @param id a <code>String</code>
     * @return an <code>IRObjectBaseRef</code>
     */
    public IRObjectRef find_ref_by_id(final String id)
    {
        synchronized (_incarnations)
        {
            // A miss returns null rather than NotFound. The reference is built from the short PID
            // and this home, avoiding a catalog lookup.
            for (Iterator it = _incarnations.iterator(); it.hasNext(); )
            {
                IRObject obj = (IRObject) it.next();
                String _tmp_id = obj.id();
                if (id.equals(_tmp_id))
                {
                    return (IRObjectRef)
                        new IRObjectBaseRef(((StorageObject)obj).get_short_pid(),
                                            this);
                }
            }
        }
        return null;
    }

    /**
     * <code>get_incarnations</code>
     *
     * @return an <code>Object[]</code>
     */
    public Object[] get_incarnations()
    {
        // Returns a new array, so later changes to the list do not show in it.
        return _incarnations.toArray();
    }

    /**
     * <code>setPersistentLinks</code>
     *
     * @param catalog a <code>CatalogBase</code> value
     * @param pid a <code>PID</code> value
     */
    public void setPersistentLinks(CatalogBase catalog, PID pid)
    {
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * <code>create_reference</code>
     *
     * @param pid a <code>byte[]</code> value
     * @return a <code>IRObjectBaseRef</code> value
     */
    public StorageObjectRef create_reference(byte[] pid)
    {
        return new IRObjectBaseRef(pid, _catalog);
    }

    /**
     * <code>getPID</code>
     *
     * @return a <code>PID</code> value
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * <code>remove_storage_type</code>
     *
     * @param pid a <code>PID</code> value
     */
    public void remove_storage_type(PID pid)
        throws NotFoundException
    {
        // The object leaves the list before the catalog delete, so it is unlisted even if delete
        // throws NotFoundException.
        unregister_type_incarnation(pid);
        ((MemoryCatalogBase)_catalog).delete(_pid, pid);
    }

    /**
     * <code>is_stored</code>
     *
     * @param pid a <code>PID</code> value
     * @return a <code>boolean</code> value
     */
    public boolean is_stored(PID pid)
    {
        // Scoped by this home's PID, so only objects of this home count as stored.
        return ((MemoryCatalogBase)_catalog).stored(_pid, pid);
    }

    /**
     * <code>deref</code>
     *
     * @param pid a <code>PID</code> value
     * @return a <code>StorageObject</code> value
     */
    public org.omg.CosPersistentState.StorageObject deref(PID pid)
    {
        try
        {
            // A miss yields null instead of NotFound.
            return (StorageObject)find_by_short_pid(pid.short_value());
        }
        catch (org.omg.CosPersistentState.NotFound exc)
        {
            return null;
        }
    }

    /**
     * <code>register_type_incarnation</code>
     *
     * @param type an <code>Object</code> value
     */
    private void register_type_incarnation(Object type)
    {
        synchronized (_incarnations)
        {
            _incarnations.add(type);
        }
    }

    /**
     * <code>unregister_type_incarnation</code>
     *
     * @param pid a <code>PID</code> value
     */
    private void unregister_type_incarnation(PID pid)
    {
        synchronized (_incarnations)
        {
            // Removes every entry with the same PID, then trims the list's capacity.
            Iterator it = _incarnations.iterator();
            while (it.hasNext())
            {
                PersistentObject persistent_object =
                    (PersistentObject) it.next();
                if (persistent_object.getPID().is_same(pid))
                {
                    it.remove();
                }
            }
            _incarnations.trimToSize();
        }
    } //unregister_type_incarnation
}
