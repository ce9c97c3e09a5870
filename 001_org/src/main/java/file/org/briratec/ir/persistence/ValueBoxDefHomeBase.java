/*
 * Manages value box definition records in one file catalog. It creates, looks up, reloads, writes
 * and deletes them, and caches each object it creates or incarnates in a shared list. Lookups by
 * short PID check that cache first and incarnate from the catalog only on a miss, while lookups by
 * id scan every stored record in sequence. Storage objects call back into refresh and flush, which
 * read or write a record keyed by this home's PID plus the object's PID. setPersistentLinks must
 * come first, since every catalog call uses _catalog and _pid.
 */
package file.org.briratec.ir.persistence;

import java.util.Enumeration;
import java.util.Iterator;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.ValueBoxDef;
import org.briratec.ir.persistence.ValueBoxDefHome;

public class ValueBoxDefHomeBase
    extends org.omg.CORBA.LocalObject
    implements ValueBoxDefHome, org.briratec.pss.connector.file.PersistentObjectHome
{
    /**
     * Cache of live objects. Every access, including iteration, synchronizes on the list itself.
     * Entries leave only through unregister_type_incarnation, so an object stays cached until it
     * is removed through this home.
     */
    private final java.util.ArrayList _incarnations = new java.util.ArrayList();
    private org.omg.CosPersistentState.CatalogBase _catalog;
    private org.briratec.pss.connector.PID _pid;

    /**
     * @see org.omg.CosPersistentState.StorageHome
     */
    public Object find_by_short_pid(byte[] pid)
        throws org.omg.CosPersistentState.NotFound
    {
        // first see if we have this object incarnated...
        synchronized (_incarnations) {
            Iterator iter = _incarnations.iterator();
            while (iter.hasNext()) {
                org.briratec.pss.connector.file.PersistentObject object =
                        (org.briratec.pss.connector.file.PersistentObject)iter.next();

                // A short-PID match returns the cached instance, so repeated lookups yield the
                // same object.
                if (object.getPID().is_same_short(pid)) return object;
            }
        }

        // if the object is not yet instantiated
        Object result = null;
        try {
           // Incarnation runs outside the lock, so two threads may incarnate the same PID at once.
           // The check below settles which instance is kept.
           result = ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).incarnate(this, pid,
                    "PSDL:briratec.org/ir/persistence/ValueBoxDefBase:1.0");
        }
        catch (org.briratec.pss.connector.file.NotFoundException e) {
            throw new org.omg.CosPersistentState.NotFound();
        }

        // If another thread registered this PID meanwhile, that object is returned instead.
        synchronized (_incarnations) {
            Iterator iter = _incarnations.iterator();
            while (iter.hasNext()) {
                org.briratec.pss.connector.file.PersistentObject object =
                        (org.briratec.pss.connector.file.PersistentObject)iter.next();
                if (object.getPID().is_same_short(pid)) return object;
            }
            // The re-check and the registration run under one lock, so two concurrent lookups
            // cannot both cache an instance for the same short PID.
            register_type_incarnation(result);
        }
        return result;
    }


    /**
     * @see org.omg.CosPersistentState.StorageHome
     */
    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        return _catalog;
    }


    /**
     * @see org.briratec.ir.persistence.ValueBoxDefHome
     */
    public ValueBoxDefBase _create(
            org.omg.CORBA.DefinitionKind def_kind,
            String id,
            String name,
            String version,
            String absolute_name,
            org.omg.CORBA.TypeCode type,
            org.omg.CORBA.IDLType original_type_def)
    {
        // The setters are then called in checkForFlush order. Each one tries to flush, but only
        // the last, original_type_def, finds all seven mandatory fields set and writes the record,
        // provided every argument is non-null.
        ValueBoxDefBase result = (ValueBoxDefBase)
                ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).create_object(this,
                "PSDL:briratec.org/ir/persistence/ValueBoxDefBase:1.0");
        register_type_incarnation(result);
        result.def_kind(def_kind);
        result.id(id);
        result.name(name);
        result.version(version);
        result.absolute_name(absolute_name);
        result.type(type);
        result.original_type_def(original_type_def);
        return result;
    }
    
    /**
     * @see org.briratec.ir.persistence.ValueBoxDefHome
     */
    public ValueBoxDefBase _create(
            ContainerRef imported_defined_in,
            RepositoryRef imported_containing_repository)
    {
        // Only the two references are set. checkForFlush fails at its first test, so nothing is
        // written until the other fields are set.
        ValueBoxDefBase result = (ValueBoxDefBase)
                ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).create_object(this,
                "PSDL:briratec.org/ir/persistence/ValueBoxDefBase:1.0");
        register_type_incarnation(result);
        result.defined_in(imported_defined_in);
        result.containing_repository(imported_containing_repository);
        return result;
    }
    
    /**
     * @see org.briratec.ir.persistence.ValueBoxDefHome
     */
	public ValueBoxDefBaseRef _create(
            DefinitionKind def_kind,
            String id,
            String name,
            String version,
            String absolute_name,
            TypeCode type,
            IDLType original_type_def,
            org.omg.CosPersistentState.YieldRef yield_ref)
    {
        // The YieldRef overloads create the object the same way, then return a new reference built
        // from its full PID and the catalog.
        ValueBoxDefBase result = _create(def_kind, id, name, version, absolute_name, type, original_type_def);
        return new ValueBoxDefBaseRef(result.get_pid(), _catalog);
    }
    
    /**
     * @see org.briratec.ir.persistence.ValueBoxDefHome
     */
    public ValueBoxDefBaseRef _create(
            ContainerRef imported_defined_in,
            RepositoryRef imported_containing_repository,
            org.omg.CosPersistentState.YieldRef yield_ref)
    {
        ValueBoxDefBase result = _create(imported_defined_in, imported_containing_repository);
        return new ValueBoxDefBaseRef(result.get_pid(), _catalog);
    }

    /**
     * @see org.briratec.ir.persistence.ValueBoxDefHome
     */
    public ValueBoxDef create(
            org.omg.CORBA.DefinitionKind def_kind,
            String id,
            String name,
            String version,
            org.omg.CORBA.TypeCode type,
            org.omg.CORBA.IDLType original_type_def)
    {
        // absolute_name is not a parameter here, so _absolute_name_state stays null and
        // checkForFlush keeps every setter below from writing until absolute_name(...) is called.
        ValueBoxDefBase result = (ValueBoxDefBase)
                ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).create_object(this,
                "PSDL:briratec.org/ir/persistence/ValueBoxDefBase:1.0");
        register_type_incarnation(result);
        result.def_kind(def_kind);
        result.id(id);
        result.name(name);
        result.version(version);
        result.type(type);
        result.original_type_def(original_type_def);
        return result;
    }


    public IRObject find_by_id(String imported_id)
            throws org.omg.CosPersistentState.NotFound
    {
        // Walks every stored record of this home. Each bag carries an input stream positioned at
        // the record and that entry's short PID.
        Enumeration _enum = ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).getSequentialAccess(_pid);
        org.briratec.pss.connector.file.FileKeyBag _bag = null;
        org.briratec.ir.persistence.ContainerRef _tmp_defined_in = null;
        org.briratec.ir.persistence.RepositoryRef _tmp_containing_repository = null;

        while (_enum.hasMoreElements()) {
            _bag = (org.briratec.pss.connector.file.FileKeyBag)_enum.nextElement();
            if (_bag == null) break;

            // Fields are read in exactly the order ValueBoxDefBase.write wrote them, and all
            // except the id are discarded. Any layout change there must be mirrored here and in
            // find_ref_by_id.
            org.omg.CORBA.DefinitionKindHelper.read(_bag.input);
            String _tmp_id = _bag.input.read_string();
            _bag.input.read_string();
            _bag.input.read_string();
            // The references must still be unmarshalled to advance the stream; their values play
            // no part in the match.
            _tmp_defined_in = (ContainerRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_tmp_defined_in,
                    _bag.input, this);
            _bag.input.read_string();
            _tmp_containing_repository = (RepositoryRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_tmp_containing_repository,
                    _bag.input, this);
            _bag.input.read_TypeCode();
            org.omg.CORBA.IDLTypeHelper.read(_bag.input);
            // The first record whose id equals imported_id wins. It is returned through
            // find_by_short_pid so a cached instance is reused, and a null imported_id throws
            // NullPointerException.
            if (imported_id.equals(_tmp_id)) return (IRObject)find_by_short_pid(_bag.short_pid);
        }

        // Reached when no record matches, including when the home holds no records.
        throw new org.omg.CosPersistentState.NotFound();
    }

    /**
     * @see org.briratec.ir.persistence.ValueBoxDefHome
     */
    public IRObjectRef find_ref_by_id(String imported_id)
    {
        Enumeration _enum = ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).getSequentialAccess(_pid);
        org.briratec.pss.connector.file.FileKeyBag _bag = null;
        org.briratec.ir.persistence.ContainerRef _tmp_defined_in = null;
        org.briratec.ir.persistence.RepositoryRef _tmp_containing_repository = null;

        while (_enum.hasMoreElements()) {
            _bag = (org.briratec.pss.connector.file.FileKeyBag)_enum.nextElement();
            if (_bag == null) break;

            org.omg.CORBA.DefinitionKindHelper.read(_bag.input);
            String _tmp_id = _bag.input.read_string();
            _bag.input.read_string();
            _bag.input.read_string();
            _tmp_defined_in = (ContainerRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_tmp_defined_in,
                    _bag.input, this);
            _bag.input.read_string();
            _tmp_containing_repository = (RepositoryRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_tmp_containing_repository,
                    _bag.input, this);
            _bag.input.read_TypeCode();
            org.omg.CORBA.IDLTypeHelper.read(_bag.input);
            // Unlike find_by_id, this builds a reference from the short PID without incarnating
            // the object, and a miss returns null instead of throwing.
            if (imported_id.equals(_tmp_id)) return new ValueBoxDefBaseRef(
                    _bag.short_pid, this);
        }

        return null;
    }


    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public void setPersistentLinks(org.omg.CosPersistentState.CatalogBase catalog,
            org.briratec.pss.connector.PID pid)
    {
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public org.omg.CosPersistentState.StorageObjectRef create_reference(byte[] pid)
    {
        // The PID is taken in full byte form, so the reference asks the catalog for its home.
        return new ValueBoxDefBaseRef(pid, _catalog);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public org.omg.CosPersistentState.StorageObject create_object()
    {
        // Creates a blank object for the caller to fill; it is not added to the cache here.
        return ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).create_empty_object(
                this, "PSDL:briratec.org/ir/persistence/ValueBoxDefBase:1.0");
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public org.briratec.pss.connector.PID getPID()
    {
        return _pid;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public void remove_storage_type(org.briratec.pss.connector.PID pid) 
            throws org.briratec.pss.connector.file.NotFoundException
    {
        // The cached instance is dropped before the catalog delete, so if the delete throws
        // NotFoundException the cache entry is already gone.
        unregister_type_incarnation(pid);

        ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).delete(_pid, pid);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public boolean is_stored(org.briratec.pss.connector.PID pid)
    {
        return ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).stored(
                _pid, pid);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public void refresh(org.briratec.pss.connector.file.PersistentObject storage_type)
    {
        try {
            org.omg.CORBA.portable.InputStream in =
                    ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).entry(
                    _pid, storage_type.getPID());
            // The stored bytes overwrite every field of the object through its read method. A
            // missing entry becomes a PersistenceException marked COMPLETED_NO.
            storage_type.read(in);
        }
        catch (org.briratec.pss.connector.file.NotFoundException e) {
            throw new org.briratec.pss.connector.PersistenceException(
                    1,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public void refreshAll()
    {
        // Holds the cache lock for the whole pass, so lookups and registrations wait until every
        // object is reloaded. One missing entry aborts the pass with the exception from refresh.
        synchronized (_incarnations) {
            Iterator iter = _incarnations.iterator();
            while (iter.hasNext()) {
                refresh((org.briratec.pss.connector.file.PersistentObject)iter.next());
            }
        }
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public void flush(org.briratec.pss.connector.file.PersistentObject storage_type)
    {
        // only read-write catalogs may be written to
        if (((org.omg.CosPersistentState.CatalogBaseOperations)_catalog).access_mode() != 1) {
           throw new org.briratec.pss.connector.PersistenceException(
                    "Bad access mode.",
                    6,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // The record is serialized into a fresh stream for the same key, then handed back to the
        // catalog through entry to be stored under that key.
        org.omg.CORBA.portable.OutputStream out =
                ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).create_new_entry(
                _pid, storage_type.getPID());
        storage_type.write(out);

        ((org.briratec.pss.connector.file.FileCatalogBase)_catalog).entry(
                _pid, storage_type.getPID(), out);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObjectHome
     */
    public org.omg.CosPersistentState.StorageObject deref(
            org.briratec.pss.connector.PID pid)
    {
        // A missing object yields null instead of an exception. Reference deref and the defined_in
        // and containing_repository getters pass that null on.
        try {
            return (org.omg.CosPersistentState.StorageObject)
                    find_by_short_pid(pid.short_value());
        }
        catch (org.omg.CosPersistentState.NotFound e) {
            return null;
        }
    }

    /**
     * Register an incarnated storage type local representative.
     * @param incarnation an incarnated storage type local representative.
     */
    private void register_type_incarnation(Object incarnation)
    {
        synchronized(_incarnations) {
            _incarnations.add(incarnation);
        }
    }

    /**
     * Unregister an incarnated storage type local representative.
     * @param pid unique identifier of incarnated entry.
     */
    private void unregister_type_incarnation(org.briratec.pss.connector.PID pid)
    {
        synchronized(_incarnations) {
            Iterator iter = _incarnations.iterator();
            while (iter.hasNext()) {
                org.briratec.pss.connector.file.PersistentObject data =
                        (org.briratec.pss.connector.file.PersistentObject)iter.next();

                // Compares full PIDs, unlike the short-PID checks in find_by_short_pid. Removal
                // goes through the iterator, so every match is dropped while iterating.
                if (data.getPID().is_same(pid)) iter.remove();
            }

            // Shrinks the backing array after removals so the cache does not keep its peak
            // capacity.
            _incarnations.trimToSize();
        }
    }
}
