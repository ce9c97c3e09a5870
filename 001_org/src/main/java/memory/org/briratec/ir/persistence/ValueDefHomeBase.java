/*
 * Keeps the in-memory storage home for value definitions. Every object it builds through the
 * catalog is recorded in _incarnations, and lookups by short pid or by repository id are linear
 * scans of that list under its own lock. The create variants differ only in which fields they
 * fill, and the YieldRef variants wrap the new object in a ValueDefBaseRef built from its full pid
 * and the catalog. setPersistentLinks must run before any create, reference or removal call, since
 * those use _catalog and _pid. Removal drops the object from the list first and then asks the
 * catalog to delete it.
 */
package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.ValueDefHome;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

public class ValueDefHomeBase
    extends org.omg.CORBA.LocalObject
    implements ValueDefHome, PersistentObjectHome {
    //=====================================================================
    // attributes
    //=====================================================================
    private final ArrayList _incarnations;

    /**
     * Set by setPersistentLinks and null until then. The create methods, removal and is_stored
     * cast it to MemoryCatalogBase, so it must be of that type.
     */
    private CatalogBase _catalog;

    /**
     * This home's own PID, passed to the catalog as the home key in delete and stored.
     */
    private PID _pid;

    //=====================================================================
    // Operations
    //=====================================================================
    public ValueDefHomeBase() {
        _incarnations = new ArrayList();
    }

    //=====================================================================
    // Methods from StorageHomeBase
    //=====================================================================
    public java.lang.Object find_by_short_pid(byte[] short_pid)
        throws NotFound {
        // Returns the first object in creation order whose PID matches the short pid. Holding the
        // lock stops a concurrent register or unregister from breaking the iterator. Every element
        // is cast to PersistentObject, so only such objects may be registered.
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
            while(it.hasNext()) {
                PersistentObject obj = (PersistentObject)it.next();
                if(obj.getPID().is_same_short(short_pid)) {
                    return (java.lang.Object)obj;
                }
            }
        }
        // Reached when nothing matches, including when the list is empty.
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
    public ValueDefBase _create(org.omg.CORBA.DefinitionKind def_kind, String id, org.briratec.ir.persistence.ContainedRef[] all, org.briratec.ir.persistence.ModuleDefRef[] modules, org.briratec.ir.persistence.ConstantDefRef[] constants, org.briratec.ir.persistence.StructDefRef[] structs, org.briratec.ir.persistence.UnionDefRef[] unions, org.briratec.ir.persistence.EnumDefRef[] enums, org.briratec.ir.persistence.AliasDefRef[] aliases, org.briratec.ir.persistence.InterfaceDefRef[] interfaces, org.briratec.ir.persistence.ValueDefRef[] values, org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes, org.briratec.ir.persistence.ExceptionDefRef[] exceptions, org.briratec.ir.persistence.NativeDefRef[] natives, String name, String version, String absolute_name, boolean is_custom, boolean is_abstract, boolean is_truncatable, org.briratec.ir.persistence.ValueDefRef[] abstract_base_values, org.briratec.ir.persistence.InterfaceDefRef[] supported_interfaces, org.briratec.ir.persistence.OperationDefRef[] operations, org.briratec.ir.persistence.AttributeDefRef[] attributes, org.briratec.ir.persistence.ValueMemberDefRef[] members, org.omg.CORBA.Initializer[] initializers, org.omg.CORBA.TypeCode type) {
        // The catalog makes the object for this home under the type id string. It is registered
        // before any field is filled, so a lookup running at the same time may find it while it is
        // still being set up.
        ValueDefBase obj = (ValueDefBase)((MemoryCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ValueDefBase:1.0");
        register_type_incarnation(obj);
        // Fills every field except defined_in, containing_repository and base_value, which only
        // the three-argument _create sets.
        obj.def_kind(def_kind);
        obj.id(id);
        obj.all(all);
        obj.modules(modules);
        obj.constants(constants);
        obj.structs(structs);
        obj.unions(unions);
        obj.enums(enums);
        obj.aliases(aliases);
        obj.interfaces(interfaces);
        obj.values(values);
        obj.value_boxes(value_boxes);
        obj.exceptions(exceptions);
        obj.natives(natives);
        obj.name(name);
        obj.version(version);
        obj.absolute_name(absolute_name);
        obj.is_custom(is_custom);
        obj.is_abstract(is_abstract);
        obj.is_truncatable(is_truncatable);
        obj.abstract_base_values(abstract_base_values);
        obj.supported_interfaces(supported_interfaces);
        obj.operations(operations);
        obj.attributes(attributes);
        obj.members(members);
        obj.initializers(initializers);
        obj.type(type);
        return obj;
    }

    /**
     * @stereotype create
     */
    public ValueDefBase _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository, org.briratec.ir.persistence.ValueDefRef base_value) {
        // Sets only the three links. Neither variant calls the other, so a complete definition
        // needs both sets of fields filled by the caller.
        ValueDefBase obj = (ValueDefBase)((MemoryCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ValueDefBase:1.0");
        register_type_incarnation(obj);
        obj.defined_in(defined_in);
        obj.containing_repository(containing_repository);
        obj.base_value(base_value);
        return obj;
    }

    public ValueDefBaseRef _create(org.omg.CORBA.DefinitionKind def_kind, String id, org.briratec.ir.persistence.ContainedRef[] all, org.briratec.ir.persistence.ModuleDefRef[] modules, org.briratec.ir.persistence.ConstantDefRef[] constants, org.briratec.ir.persistence.StructDefRef[] structs, org.briratec.ir.persistence.UnionDefRef[] unions, org.briratec.ir.persistence.EnumDefRef[] enums, org.briratec.ir.persistence.AliasDefRef[] aliases, org.briratec.ir.persistence.InterfaceDefRef[] interfaces, org.briratec.ir.persistence.ValueDefRef[] values, org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes, org.briratec.ir.persistence.ExceptionDefRef[] exceptions, org.briratec.ir.persistence.NativeDefRef[] natives, String name, String version, String absolute_name, boolean is_custom, boolean is_abstract, boolean is_truncatable, org.briratec.ir.persistence.ValueDefRef[] abstract_base_values, org.briratec.ir.persistence.InterfaceDefRef[] supported_interfaces, org.briratec.ir.persistence.OperationDefRef[] operations, org.briratec.ir.persistence.AttributeDefRef[] attributes, org.briratec.ir.persistence.ValueMemberDefRef[] members, org.omg.CORBA.Initializer[] initializers, org.omg.CORBA.TypeCode type, org.omg.CosPersistentState.YieldRef yr) {
        // Delegates to the long _create, so the object is already registered, then wraps it in a
        // reference built from its full pid and the catalog.
        ValueDefBase obj = _create(def_kind, id, all, modules, constants, structs, unions, enums, aliases, interfaces, values, value_boxes, exceptions, natives, name, version, absolute_name, is_custom, is_abstract, is_truncatable, abstract_base_values, supported_interfaces, operations, attributes, members, initializers, type);
        return new ValueDefBaseRef(obj.get_pid(), _catalog);
    }

    public ValueDefBaseRef _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository, org.briratec.ir.persistence.ValueDefRef base_value, org.omg.CosPersistentState.YieldRef yr) {
        // Same pattern as above: the short _create registers the object, and the reference comes
        // from its full pid.
        ValueDefBase obj = _create(defined_in, containing_repository, base_value);
        return new ValueDefBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * @stereotype create
     */
    public org.briratec.ir.persistence.ValueDef create(org.omg.CORBA.DefinitionKind def_kind, String id, String name, String version, boolean is_custom, boolean is_abstract, org.briratec.ir.persistence.ValueDefRef base_value, boolean is_truncatable, org.briratec.ir.persistence.ValueDefRef[] abstract_base_values, org.briratec.ir.persistence.InterfaceDefRef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers, org.omg.CORBA.TypeCode type) {
        // Sets the fields a new value definition is declared with, base_value included. It does
        // not set the contained-definition lists, operations, attributes, members, absolute_name,
        // defined_in or containing_repository.
        ValueDefBase obj = (ValueDefBase)((MemoryCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ValueDefBase:1.0");
        register_type_incarnation(obj);
        obj.def_kind(def_kind);
        obj.id(id);
        obj.name(name);
        obj.version(version);
        obj.is_custom(is_custom);
        obj.is_abstract(is_abstract);
        obj.base_value(base_value);
        obj.is_truncatable(is_truncatable);
        obj.abstract_base_values(abstract_base_values);
        obj.supported_interfaces(supported_interfaces);
        obj.initializers(initializers);
        obj.type(type);
        return obj;
    }

    public org.briratec.ir.persistence.IRObject find_by_id(String id)
        throws org.omg.CosPersistentState.NotFound {
        // id must be non-null because id.equals is called on it, and an object whose id() is null
        // never matches. The first match in creation order wins, so duplicate ids resolve to the
        // oldest object still registered.
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
            while(it.hasNext()) {
                IRObject obj = (IRObject)it.next();
                String _tmp_id = obj.id();
                if(id.equals(_tmp_id)) {
                    return obj;
                }
            }
        }
        throw new org.omg.CosPersistentState.NotFound();
    }

    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id(String id) {
        // Same scan as find_by_id, but a miss returns null instead of throwing NotFound.
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
            while(it.hasNext()) {
                IRObject obj = (IRObject)it.next();
                String _tmp_id = obj.id();
                if(id.equals(_tmp_id)) {
                    // The reference is built from the object's short pid together with this home,
                    // not from the full pid and the catalog as in the _create variants.
                    return new ValueDefBaseRef(((StorageObject)obj).get_short_pid(), this);
                }
            }
        }
        return null;
    }

    public java.lang.Object[] get_incarnations() {
        synchronized(_incarnations) {
            // toArray copies the elements into a new array, so callers can iterate it without
            // holding the lock, though the objects themselves are shared.
            return _incarnations.toArray();
        }
    }

    //=====================================================================
    // Methods from PersistentLinks
    //=====================================================================
    public void setPersistentLinks(CatalogBase catalog, PID pid) {
        // Calling this again simply rebinds the home to another catalog and PID; objects already
        // in _incarnations stay registered.
        _catalog = catalog;
        _pid = pid;
    }

    //=====================================================================
    // Methods from PersistentObjectHome
    //=====================================================================
    public StorageObjectRef create_reference(byte[] pid) {
        // pid is the full pid, resolved with the catalog, whereas find_ref_by_id starts from a
        // short pid.
        return (StorageObjectRef) new ValueDefBaseRef(pid, _catalog);
    }

    public PID getPID() {
        return _pid;
    }

    public void remove_storage_type(PID pid)
        throws NotFoundException {
        // The list is updated before the catalog delete. If delete then throws NotFoundException,
        // the object has already left this home's lookups.
        unregister_type_incarnation(pid);
        ((MemoryCatalogBase)_catalog).delete(_pid, pid);
    }

    public boolean is_stored(PID pid) {
        // The answer comes from the catalog keyed by this home's PID, not from a scan of
        // _incarnations.
        return (((MemoryCatalogBase)_catalog).stored(_pid, pid));
    }

    public StorageObject deref(PID pid) {
        try {
            // Only the short form of the pid is compared, and NotFound is turned into null for
            // PersistentObjectHome callers.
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
            // There is no duplicate check. An object added twice is still removed in full, because
            // unregister_type_incarnation drops every match.
            _incarnations.add(type);
        }
    }

    private void unregister_type_incarnation(PID pid) {
        synchronized(_incarnations) {
            Iterator it = _incarnations.iterator();
	    // Removes every object whose full PID matches, not just the first, then trims spare
	    // capacity while still holding the lock.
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
