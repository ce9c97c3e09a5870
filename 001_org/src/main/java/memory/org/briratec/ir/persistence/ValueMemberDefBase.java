/*
 * Holds the in-memory state of one value member definition and exposes it through plain getters
 * and setters. Lifecycle and pid calls go through the storage home given by setPersistentLinks,
 * unless markAsEmbedded has recorded a container. In the embedded case the object has no pid of
 * its own: destroy does nothing, existence is always true, and pid queries throw PERSIST_STORE.
 * The defined_in and containing_repository links are kept as references. The getters without
 * arguments dereference them, and the setters taking a live object either repoint the held
 * reference or ask the target's home for a new one.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.ValueMemberDef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

public class ValueMemberDefBase
    implements ValueMemberDef, PersistentObject {
    //=====================================================================
    // attributes
    //=====================================================================
    protected DefinitionKind _def_kind_state;

    protected String _id_state;

    protected String _name_state;

    protected String _version_state;

    protected ContainerRef _defined_in_state;

    protected String _absolute_name_state;

    protected RepositoryRef _containing_repository_state;

    protected org.omg.CORBA.IDLType _type_def_state;

    protected short _access_state;

    /**
     * Set together with _home_base by setPersistentLinks. Both are used by destroy_object,
     * object_exists and the pid getters for objects that are not embedded.
     */
    private PID _pid;
    private StorageHomeBase _home_base;
    /**
     * Non-null switches every lifecycle and pid method to the embedded behaviour. Only
     * markAsEmbedded changes it.
     */
    private PersistentObject _container = null;

    //=====================================================================
    // Methods
    //=====================================================================
    public void embeddedBuilder() { }

    /**
     * The early return means an embedded object is never removed from any home here.
     */
    public void destroy_object() {
        if(_container != null) {
            // if embedded, nothing is removed here
            return;
        }
        // A NotFoundException from the home is swallowed, so destroying an object that is already
        // gone returns normally.
        try {
            ((PersistentObjectHome)_home_base).remove_storage_type(_pid);
        } catch(NotFoundException ex) {
        }
    }

    public boolean object_exists() {
        if(_container != null) {
            // if embedded, then it always exists
            return true;
        }
        // Needs setPersistentLinks to have run; with a null home this throws NullPointerException.
        return (((PersistentObjectHome)_home_base).is_stored(_pid));
    }

    public byte[] get_pid() {
        if(_container != null) {
            // if embedded, then there is no pid
            throw new org.omg.CORBA.PERSIST_STORE
                (10, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        // value() gives the full pid. get_short_pid returns the short form, which the homes
        // compare with is_same_short.
        return _pid.value();
    }

    public byte[] get_short_pid() {
        if(_container != null) {
            // if embedded, then there is no pid
            throw new org.omg.CORBA.PERSIST_STORE
                (10, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        return _pid.short_value();
    }

    public StorageHomeBase get_storage_home() {
        return _home_base;
    }

    public final org.omg.CORBA.DefinitionKind def_kind() {
        return _def_kind_state;
    }

    /**
     * The ForUpdate overloads return the same field as the plain getters and never read fu.
     */
    public final org.omg.CORBA.DefinitionKind def_kind(org.omg.CosPersistentState.ForUpdate fu) {
        // no explicit locking
        return _def_kind_state;
    }

    public final void def_kind(org.omg.CORBA.DefinitionKind _arg) {
        _def_kind_state = _arg;
    }

    public final String id() {
        return _id_state;
    }

    public final void id(String _arg) {
        _id_state = _arg;
    }

    public final String name() {
        return _name_state;
    }

    public final void name(String _arg) {
        _name_state = _arg;
    }

    public final String version() {
        return _version_state;
    }

    public final void version(String _arg) {
        _version_state = _arg;
    }

    public final ContainerRef defined_in(org.omg.CosPersistentState.YieldRef yr) {
        return _defined_in_state;
    }

    /**
     * Returns null only when no link is set. Otherwise the result is whatever the held reference's
     * deref yields.
     */
    public final Container defined_in() {
        if(_defined_in_state != null) {
            org.omg.CosPersistentState.StorageObjectRef ref = (org.omg.CosPersistentState.StorageObjectRef)_defined_in_state;
            return (Container)ref.deref();
        } else {
            return null;
        }
    }

    public final void defined_in(ContainerRef _arg) {
        _defined_in_state = _arg;
    }

    /**
     * Rewrites the pid inside the reference already held when it is of the object's home, else
     * takes a new reference.
     */
    public final void defined_in(Container _arg) {
        // _arg must be a StorageObject whose home is a PersistentObjectHome; a null _arg throws
        // NullPointerException. Updating in place mutates the held reference object itself, so
        // anything else holding that same reference also sees the new pid.
        StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)_arg).get_storage_home();
        if (_defined_in_state != null && _defined_in_state.get_storage_home() == target)
            ((PersistentRef)_defined_in_state).update(((org.omg.CosPersistentState.StorageObject)_arg).get_pid());
        else
            _defined_in_state = (ContainerRef)((PersistentObjectHome)target).create_reference(((org.omg.CosPersistentState.StorageObject)_arg).get_pid());
    }

    public final String absolute_name() {
        return _absolute_name_state;
    }

    public final void absolute_name(String _arg) {
        _absolute_name_state = _arg;
    }

    public final RepositoryRef containing_repository(org.omg.CosPersistentState.YieldRef yr) {
        return _containing_repository_state;
    }

    public final Repository containing_repository() {
        if(_containing_repository_state != null) {
            org.omg.CosPersistentState.StorageObjectRef ref = (org.omg.CosPersistentState.StorageObjectRef)_containing_repository_state;
            return (Repository)ref.deref();
        } else {
            return null;
        }
    }

    public final void containing_repository(RepositoryRef _arg) {
        _containing_repository_state = _arg;
    }

    public final void containing_repository(Repository _arg) {
        // Same rule as defined_in(Container): the same-home check decides between rewriting the
        // pid inside the existing reference and asking the target's home for a fresh one.
        StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)_arg).get_storage_home();
        if (_containing_repository_state != null && _containing_repository_state.get_storage_home() == target)
            ((PersistentRef)_containing_repository_state).update(((org.omg.CosPersistentState.StorageObject)_arg).get_pid());
        else
            _containing_repository_state = (RepositoryRef)((PersistentObjectHome)target).create_reference(((org.omg.CosPersistentState.StorageObject)_arg).get_pid());
    }

    public final org.omg.CORBA.IDLType type_def() {
        return _type_def_state;
    }

    public final org.omg.CORBA.IDLType type_def(org.omg.CosPersistentState.ForUpdate fu) {
        // no explicit locking
        return _type_def_state;
    }

    public final void type_def(org.omg.CORBA.IDLType _arg) {
        _type_def_state = _arg;
    }

    public final short access() {
        return _access_state;
    }

    public final void access(short _arg) {
        _access_state = _arg;
    }

    //=====================================================================
    // Methods from PersistentObject
    //=====================================================================
    public PID getPID() {
        return _pid;
    }

    /**
     * The argument order is PID first, the reverse of the homes' setPersistentLinks(catalog, pid).
     */
    public void setPersistentLinks(PID pid, StorageHomeBase home_base) {
        _pid = pid;
        _home_base = home_base;
    }
    
    /**
     * Afterwards get_pid and get_short_pid throw, object_exists returns true, and destroy_object
     * no longer reaches the home.
     */
    public void markAsEmbedded(PersistentObject container) {
        _container = container;
    }
}
