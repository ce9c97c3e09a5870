/*
 * Storage home for value member definitions kept in memory. Objects come from the catalog, are
 * tracked in _incarnations, and are found again by linear scans of that list under its lock. The
 * two _create variants and create each fill a different set of fields, and the YieldRef variants
 * wrap the result in a ValueMemberDefBaseRef built from its full pid and the catalog.
 * find_ref_by_id instead builds the reference from the short pid and this home, whose getPID lets
 * that constructor rebuild the full PID. setPersistentLinks must come first, since creation,
 * removal and is_stored all use _catalog and _pid.
 */
package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.ValueMemberDef;
import org.briratec.ir.persistence.ValueMemberDefHome;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

public class ValueMemberDefHomeBase
    extends org.omg.CORBA.LocalObject
    implements ValueMemberDefHome, PersistentObjectHome {
    //=====================================================================
    // attributes
    //=====================================================================
    private final ArrayList _incarnations;

    private CatalogBase _catalog;

    /**
     * PID of this home. ValueMemberDefBaseRef combines it with a short pid to rebuild an object's
     * full PID, and the catalog receives it as the home key.
     */
    private PID _pid;

    //=====================================================================
    // Operations
    //=====================================================================
    public ValueMemberDefHomeBase() {
        _incarnations = new ArrayList();
    }

    //=====================================================================
    // Methods from StorageHomeBase
    //=====================================================================
    public java.lang.Object find_by_short_pid(byte[] short_pid)
        throws NotFound {
        // Returns the first object in creation order whose PID matches in short form. An empty
        // list or a miss ends in NotFound.
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
            while(it.hasNext()) {
                PersistentObject obj = (PersistentObject)it.next();
                if(obj.getPID().is_same_short(short_pid)) {
                    return (java.lang.Object)obj;
                }
            }
        }
        throw new NotFound();
    }

    public CatalogBase get_catalog() {
        return _catalog;
    }

    //=====================================================================
    // Methods from StorageHome
    //=====================================================================
    /**
     * @stereotype create
     */
    public ValueMemberDefBase _create(org.omg.CORBA.DefinitionKind def_kind, String id, String name, String version, String absolute_name, org.omg.CORBA.IDLType type_def, short access) {
        // Registered before its fields are filled, so a concurrent scan may meet it half set up.
        // This variant sets everything except defined_in and containing_repository.
        ValueMemberDefBase obj = (ValueMemberDefBase)((MemoryCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ValueMemberDefBase:1.0");
        register_type_incarnation(obj);
        obj.def_kind(def_kind);
        obj.id(id);
        obj.name(name);
        obj.version(version);
        obj.absolute_name(absolute_name);
        obj.type_def(type_def);
        obj.access(access);
        return obj;
    }

    /**
     * @stereotype create
     */
    public ValueMemberDefBase _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository) {
        // Sets only the two links; every other field stays as create_object produced it.
        ValueMemberDefBase obj = (ValueMemberDefBase)((MemoryCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ValueMemberDefBase:1.0");
        register_type_incarnation(obj);
        obj.defined_in(defined_in);
        obj.containing_repository(containing_repository);
        return obj;
    }

    public ValueMemberDefBaseRef _create(org.omg.CORBA.DefinitionKind def_kind, String id, String name, String version, String absolute_name, org.omg.CORBA.IDLType type_def, short access, org.omg.CosPersistentState.YieldRef yr) {
        ValueMemberDefBase obj = _create(def_kind, id, name, version, absolute_name, type_def, access);
        // get_pid gives the full pid, matching the constructor that resolves the owning home
        // through the catalog.
        return new ValueMemberDefBaseRef(obj.get_pid(), _catalog);
    }

    public ValueMemberDefBaseRef _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository, org.omg.CosPersistentState.YieldRef yr) {
        ValueMemberDefBase obj = _create(defined_in, containing_repository);
        return new ValueMemberDefBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * @stereotype create
     */
    public ValueMemberDef create(org.omg.CORBA.DefinitionKind def_kind, String id, String name, String version, org.omg.CORBA.IDLType type_def, short access) {
        // Compared with the first _create, this leaves out only absolute_name.
        ValueMemberDefBase obj = (ValueMemberDefBase)((MemoryCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ValueMemberDefBase:1.0");
        register_type_incarnation(obj);
        obj.def_kind(def_kind);
        obj.id(id);
        obj.name(name);
        obj.version(version);
        obj.type_def(type_def);
        obj.access(access);
        return obj;
    }

    public IRObject find_by_id(String id)
        throws NotFound {
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
            while(it.hasNext()) {
                IRObject obj = (IRObject)it.next();
                String _tmp_id = obj.id();
                // id must be non-null. With duplicate ids, the oldest registered object wins.
                if(id.equals(_tmp_id)) {
                    return obj;
                }
            }
        }
        throw new NotFound();
    }

    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id(String id) {
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
            while(it.hasNext()) {
                IRObject obj = (IRObject)it.next();
                String _tmp_id = obj.id();
                if(id.equals(_tmp_id)) {
                    // On a match the reference comes from the short pid and this home. On a miss
                    // the method returns null, whereas find_by_id throws NotFound.
                    return new ValueMemberDefBaseRef(((StorageObject)obj).get_short_pid(), this);
                }
            }
        }
        return null;
    }

    public java.lang.Object[] get_incarnations() {
        synchronized(_incarnations) {
            return _incarnations.toArray();
        }
    }

    //=====================================================================
    // Methods from PersistentLinks
    //=====================================================================
    public void setPersistentLinks(CatalogBase catalog, PID pid) {
        _catalog = catalog;
        _pid = pid;
    }

    //=====================================================================
    // Methods from PersistentObjectHome
    //=====================================================================
    public StorageObjectRef create_reference(byte[] pid) {
        // pid is the full pid, paired with the catalog rather than this home.
        return (StorageObjectRef) new ValueMemberDefBaseRef(pid, _catalog);
    }

    public PID getPID() {
        return _pid;
    }

    public void remove_storage_type(PID pid)
        throws NotFoundException {
        // The object leaves the list before the catalog delete, even if that delete then throws.
        unregister_type_incarnation(pid);
        ((MemoryCatalogBase)_catalog).delete(_pid, pid);
    }

    public boolean is_stored(PID pid) {
        return (((MemoryCatalogBase)_catalog).stored(_pid, pid));
    }

    public StorageObject deref(PID pid) {
        try {
            // NotFound from the short-pid scan becomes null.
            return (StorageObject) find_by_short_pid(pid.short_value());
        } catch(org.omg.CosPersistentState.NotFound ex) {
            return null;
        }
    }

    //=====================================================================
    // Internal
    //=====================================================================
    private void register_type_incarnation(java.lang.Object type) {
        synchronized(_incarnations) {
            // There is no duplicate check; unregister_type_incarnation later removes every copy.
            _incarnations.add(type);
        }
    }

    private void unregister_type_incarnation(PID pid) {
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
	    // Removes every entry whose full PID matches, then trims the list's capacity while still
	    // locked.
	    while(it.hasNext()) {
		PersistentObject obj = (PersistentObject)it.next();
		if(obj.getPID().is_same(pid)) {
		    it.remove();
		}
	    }
            _incarnations.trimToSize();
        }
    }
}
