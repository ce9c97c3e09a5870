/*
 * Holds the in-memory state of one value box definition record and keeps it in step with a file
 * catalog through its storage home. Each setter stores its value and calls flushIncarnation, which
 * writes the whole record through the home once checkForFlush sees every mandatory field set. The
 * ForUpdate getters first call refreshIncarnation to reload all fields. After markAsEmbedded has
 * supplied a container, refresh and flush go to that container instead, and the object has no PID
 * of its own. write and read fix the record layout that the home's id scans also walk field by
 * field.
 */
package file.org.briratec.ir.persistence;

import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.ValueBoxDef;
import org.briratec.pss.connector.file.FileUtil;
import org.briratec.pss.connector.file.PersistentObject;
import org.briratec.pss.connector.file.PersistentObjectHome;

/**
 * Base implementation of the ValueBoxDef persistent storage type.
 */
public class ValueBoxDefBase
    implements ValueBoxDef, PersistentObject
{
    /**
     * The nine _state fields form the persisted record. write and read handle them in declaration
     * order, and checkForFlush requires every one except the two reference fields to be non-null.
     */
    protected org.omg.CORBA.DefinitionKind _def_kind_state;
    protected String _id_state;
    protected String _name_state;
    protected String _version_state;
    protected ContainerRef _defined_in_state;
    protected String _absolute_name_state;
    protected RepositoryRef _containing_repository_state;
    protected org.omg.CORBA.TypeCode _type_state;
    protected org.omg.CORBA.IDLType _original_type_def_state;

    /**
     * Set only by setPersistentLinks. Every non-embedded storage operation casts _home_base to
     * PersistentObjectHome and uses _pid as the key, so both must be linked before any setter
     * runs.
     */
    private org.briratec.pss.connector.PID _pid;
    private org.omg.CosPersistentState.StorageHomeBase _home_base;

    /**
     * Non-null once markAsEmbedded is called. From then on this object lives inside its
     * container's record, and refresh, flush, destroy and PID calls take their embedded branches.
     */
    private PersistentObject _container = null;

    public void embeddedBuilder() {}

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public void destroy_object()
    {
        // An embedded object has no catalog entry of its own to remove, so destruction does
        // nothing here.
        if (_container != null) return;

        // A missing entry is ignored, so destroying an object whose record is already gone does
        // not fail.
        try {
            ((PersistentObjectHome)_home_base).remove_storage_type(_pid);
        }
        catch (org.briratec.pss.connector.file.NotFoundException e) {}
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public boolean object_exists()
    {
        // Existence of an embedded object is not checked against the catalog; it is reported as
        // present.
        if (_container != null) return true;
        return ((PersistentObjectHome)_home_base).is_stored(_pid);
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public byte[] get_pid()
    {
        // An embedded object cannot be addressed by PID, so this throws a PersistenceException
        // marked COMPLETED_NO instead of returning bytes.
        if (_container != null) {
            throw new org.briratec.pss.connector.PersistenceException(
                    "Null container.", 10,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        return _pid.value();
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public byte[] get_short_pid()
    {
        if (_container != null) {
            throw new org.briratec.pss.connector.PersistenceException(
                    "Null container.", 10,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        return _pid.short_value();
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final org.omg.CORBA.DefinitionKind def_kind(
            org.omg.CosPersistentState.ForUpdate for_update)
    {

        // Reloads every field from the stored record before returning, so a value that was set but
        // never flushed is replaced by the stored one.
        refreshIncarnation();

        return _def_kind_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void def_kind(
            org.omg.CORBA.DefinitionKind value)
    {
        _def_kind_state = value;

        // Every setter follows this pattern: store the value, then try to flush. The write is
        // skipped silently while checkForFlush returns false.
        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final String id()
    {
        return _id_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void id(String value)
    {
        _id_state = value;

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final String name()
    {
        return _name_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void name(String value)
    {
        _name_state = value;

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final String version()
    {
        return _version_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void version(String value)
    {
        _version_state = value;

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final ContainerRef defined_in(
            org.omg.CosPersistentState.YieldRef yield_ref)
    {
        return _defined_in_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final Container defined_in()
    {
        // A null reference yields null. Otherwise deref goes through the referenced home, which
        // may incarnate the container from the catalog.
        if (_defined_in_state != null) {
            return (Container)
                    ((org.omg.CosPersistentState.StorageObjectRef)
                    _defined_in_state).deref();
        }
        return null;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void defined_in(ContainerRef value)
    {
        _defined_in_state = value;
        
        flushIncarnation();
    }
    
    /**
     * @see org.omg.CORBA.Contained
     */
    public final void defined_in(Container value)
    {
        org.omg.CosPersistentState.StorageHomeBase target = ((StorageObject)value).get_storage_home();
        // value must be a StorageObject or the cast fails. FileUtil.repoint receives the current
        // reference plus the target's PID and home, and whatever reference it returns is stored.
        _defined_in_state = (ContainerRef)FileUtil.repoint(_defined_in_state, ((StorageObject)value).get_pid(), target);

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final String absolute_name()
    {
        return _absolute_name_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void absolute_name(String value)
    {
        _absolute_name_state = value;

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final RepositoryRef containing_repository(
             org.omg.CosPersistentState.YieldRef yield_ref)
    {
        return _containing_repository_state;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final Repository containing_repository()
    {
        if (_containing_repository_state != null)
            return (Repository)
                    ((org.omg.CosPersistentState.StorageObjectRef)
                    _containing_repository_state).deref();
        return null;
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void containing_repository(RepositoryRef value)
    {
        _containing_repository_state = value;

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.Contained
     */
    public final void containing_repository(Repository value)
    {
        org.omg.CosPersistentState.StorageHomeBase target = ((StorageObject)value).get_storage_home();
        // Same pattern as defined_in(Container): the repository's PID and home are handed to
        // FileUtil.repoint together with the current reference.
        _containing_repository_state = (RepositoryRef)FileUtil.repoint(_containing_repository_state, ((StorageObject)value).get_pid(), target);

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.ValueBoxDef
     */
    public final org.omg.CORBA.TypeCode type()
    {
        return _type_state;
    }

    /**
     * @see org.omg.CORBA.ValueBoxDef
     */
    public final void type(org.omg.CORBA.TypeCode value)
    {
        _type_state = value;

        flushIncarnation();
    }

    /**
     * @see org.omg.CORBA.ValueBoxDef
     */
    public final org.omg.CORBA.IDLType original_type_def()
    {
        return _original_type_def_state;
    }

    /**
     * @see org.omg.CORBA.ValueBoxDef
     */
    public final org.omg.CORBA.IDLType original_type_def(
            org.omg.CosPersistentState.ForUpdate for_update)
    {

        refreshIncarnation();

        return _original_type_def_state;
    }

    /**
     * @see org.omg.CORBA.ValueBoxDef
     */
    public final void original_type_def(
            org.omg.CORBA.IDLType value)
    {
        _original_type_def_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public org.briratec.pss.connector.PID getPID()
    {
        return _pid;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void setPersistentLinks(
            org.briratec.pss.connector.PID pid,
            org.omg.CosPersistentState.StorageHomeBase home_base)
    {
        // Must run before any setter or ForUpdate getter, because flush and refresh dereference
        // _home_base and key by _pid.
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void write(org.omg.CORBA.portable.OutputStream out)
    {
        // The field order here is the record layout. read and the home's find_by_id and
        // find_ref_by_id consume the same sequence, so adding or reordering a field means changing
        // all four together.
        org.omg.CORBA.DefinitionKindHelper.write(out,
                def_kind());
        out.write_string(id());
        out.write_string(name());
        out.write_string(version());
        // The YieldRef getter returns the stored reference without dereferencing it, so
        // marshalling does not incarnate the container.
        FileUtil.marshalRef(
                defined_in(org.omg.CosPersistentState.YieldRef.YIELD_REF),
                out);
        out.write_string(absolute_name());
        FileUtil.marshalRef(
                containing_repository(org.omg.CosPersistentState.YieldRef.YIELD_REF),
                out);
        out.write_TypeCode(type());
        org.omg.CORBA.IDLTypeHelper.write(out,
                original_type_def());
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void read(org.omg.CORBA.portable.InputStream in)
    {
        _def_kind_state = org.omg.CORBA.DefinitionKindHelper.read(in);
        _id_state = in.read_string();
        _name_state = in.read_string();
        _version_state = in.read_string();
        // unmarshalRef is given the current reference and this object's home, and its result
        // replaces the field.
        _defined_in_state = (ContainerRef)FileUtil.unmarshalRef(
                _defined_in_state, in, _home_base);
        _absolute_name_state = in.read_string();
        _containing_repository_state = (RepositoryRef)FileUtil.unmarshalRef(
                _containing_repository_state, in, _home_base);
        _type_state = in.read_TypeCode();
        _original_type_def_state = org.omg.CORBA.IDLTypeHelper.read(in);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void markAsEmbedded(org.briratec.pss.connector.file.PersistentObject container)
    {
        // Once set, later calls take the embedded branches of destroy, existence, PID, refresh and
        // flush.
        _container = container;
    }
    
    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void refreshIncarnation()
    {
        // An embedded object has no entry of its own, so it reloads through its container.
        if (_container != null) {
            _container.refreshIncarnation();
            return;
        }

        ((PersistentObjectHome)_home_base).refresh(this);
    }

    /**
     * Check whether all mandatory data fields are filled.
     *
     * @return whether all mandatory data fields are set
     */
    public boolean checkForFlush()
    {
        // defined_in and containing_repository are not tested, so a record may be written with
        // null references. For example, an object on which only id and name have been set stays
        // unwritten, because _def_kind_state is still null.
        if (_def_kind_state == null) return false;

        if (_id_state == null) return false;

        if (_name_state == null) return false;

        if (_version_state == null) return false;

        if (_absolute_name_state == null) return false;

        if (_type_state == null) return false;

        if (_original_type_def_state == null) return false;

        return true;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void flushIncarnation()
    {
        if (_container != null) {
            _container.flushIncarnation();
            return;
        }

        // Incomplete objects stay in memory only. The first setter call that completes the
        // mandatory set triggers the write, and every later setter rewrites the whole record.
        if (!checkForFlush()) return;

        ((PersistentObjectHome)_home_base).flush(this);
    }
}
