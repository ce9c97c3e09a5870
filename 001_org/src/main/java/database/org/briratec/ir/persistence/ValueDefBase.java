/*
 * Holds the stored state of one value definition and moves it to and from thirty marshalling
 * streams, one per attribute. Each setter stores its field and then calls flushIncarnation. That
 * hands the object to its home's flush only once checkForFlush finds every required field
 * non-null. Getters that take a ForUpdate argument first call refreshIncarnation. When
 * markAsEmbedded has given the object a container, refresh and flush go to that container, and
 * destroy_object, object_exists, get_pid and get_short_pid stop using the pid and home.
 */
package database.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.Initializer;
import org.omg.CORBA.InitializerHelper;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.AttributeDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.OperationDefRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.ir.persistence.ValueMemberDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * Implements both the repository's ValueDef attribute interface and the connector's
 * PersistentObject hooks, so one instance carries the typed accessors as well as read, write,
 * refresh and flush.
 */
public class ValueDefBase
    implements ValueDef, PersistentObject
{

    /**
     * Each *_state field holds one stored attribute. write and read map the fields, in declaration
     * order, to stream indexes 0 through 29, from _def_kind_state at 0 to _type_state at 29.
     */
    protected DefinitionKind    _def_kind_state;

    protected String    _id_state;

    /**
     * _all_state is set independently of the per-kind arrays below; no setter in this class
     * updates one when another changes.
     */
    protected ContainedRef[]    _all_state;

    protected ModuleDefRef[]    _modules_state;

    protected ConstantDefRef[]    _constants_state;

    protected StructDefRef[]    _structs_state;

    protected UnionDefRef[]    _unions_state;

    protected EnumDefRef[]    _enums_state;

    protected AliasDefRef[]    _aliases_state;

    protected InterfaceDefRef[]    _interfaces_state;

    protected ValueDefRef[]    _values_state;

    protected ValueBoxDefRef[]    _value_boxes_state;

    protected ExceptionDefRef[]    _exceptions_state;

    protected NativeDefRef[]    _natives_state;

    protected String    _name_state;

    protected String    _version_state;

    /**
     * _defined_in_state, _containing_repository_state and _base_value_state are the only reference
     * fields that checkForFlush lets stay null; their dereferencing getters then return null.
     */
    protected ContainerRef    _defined_in_state;

    protected String    _absolute_name_state;

    protected RepositoryRef    _containing_repository_state;

    /**
     * Boolean flags default to false and can never block a flush, since checkForFlush only tests
     * fields that can be null.
     */
    protected boolean    _is_custom_state;

    protected boolean    _is_abstract_state;

    protected ValueDefRef    _base_value_state;

    protected boolean    _is_truncatable_state;

    protected ValueDefRef[]    _abstract_base_values_state;

    protected InterfaceDefRef[]    _supported_interfaces_state;

    protected OperationDefRef[]    _operations_state;

    protected AttributeDefRef[]    _attributes_state;

    protected ValueMemberDefRef[]    _members_state;

    /**
     * Initializers are whole struct values rather than references, so they are written and read
     * with InitializerHelper instead of the reference marshalling used by the arrays above.
     */
    protected Initializer[]    _initializers_state;

    protected TypeCode    _type_state;

    /**
     * _pid and _home_base are assigned only in setPersistentLinks; every home call in this class
     * goes through _home_base with _pid or this object as the key.
     */
    private PID    _pid;

    private StorageHomeBase    _home_base;

    /**
     * A non-null _container marks the object as embedded. It starts null in the constructor and
     * only markAsEmbedded changes it.
     */
    private PersistentObject    _container;

    public ValueDefBase()
    {
        super();
        _container = null;
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    public void embeddedBuilder()
    {
    }

    /**
     * For an embedded object this returns without touching the home. Otherwise the home removes
     * the record for _pid, and a NotFoundException is swallowed, so destroying an already removed
     * record is a no-op.
     */
    public void destroy_object() 
    {
        if (_container != null) {
            return;
        }

        try {
            ((PersistentObjectHome) _home_base).remove_storage_type(_pid);
        }
        catch (NotFoundException ex) {
        }
    }

    /**
     * An embedded object reports true without asking the home. Otherwise the answer is the home's
     * is_stored for this pid, which requires _home_base to be a PersistentObjectHome for the cast
     * to succeed.
     */
    public boolean object_exists() 
    {
        if (_container != null) {
            return true;
        }
        return ((PersistentObjectHome) _home_base).is_stored(_pid);
    }

    /**
     * An embedded object hands out no pid: PERSIST_STORE with minor code 10 and COMPLETED_NO is
     * thrown instead.
     */
    public byte[] get_pid() 
    {
        if (_container != null) {
            throw new PERSIST_STORE(10, CompletionStatus.COMPLETED_NO);
        }
        return _pid.value();
    }

    /**
     * Same embedded check as get_pid, but it returns the PID's short form.
     */
    public byte[] get_short_pid() 
    {
        if (_container != null) {
            throw new PERSIST_STORE(10, CompletionStatus.COMPLETED_NO);
        }
        return _pid.short_value();
    }

    /**
     * Returns _home_base even for an embedded object, with no container check.
     */
    public org.omg.CosPersistentState.StorageHomeBase get_storage_home() 
    {
        return _home_base;
    }


    /**
     * Plain getters return the cached field without contacting the home. The ForUpdate overload
     * below refreshes first, so its result reflects whatever refreshIncarnation loads.
     */
    public final DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * The for_update argument itself is never read; it only selects this overload and its refresh.
     */
    public final DefinitionKind def_kind(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _def_kind_state;
    }

    /**
     * Every setter assigns first and flushes after, so checkForFlush and the home see the new
     * value. While any required field is still null the flush is skipped, which lets a new object
     * be filled in one field at a time.
     */
    public final void def_kind(DefinitionKind _arg)
    {
        _def_kind_state = _arg;
        flushIncarnation();
    }

    /**
     * id, name, version, absolute_name, type and the boolean flags have no ForUpdate overload, so
     * reading them never triggers a refresh.
     */
    public final String id()
    {
        return _id_state;
    }

    public final void id(String _arg)
    {
        _id_state = _arg;
        flushIncarnation();
    }

    /**
     * Returns the field's array itself, not a copy. Writing into its elements changes this
     * object's state without any flush.
     */
    public final ContainedRef[] all()
    {
        return _all_state;
    }

    public final ContainedRef[] all(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _all_state;
    }

    /**
     * Stores the caller's array by reference. Changes the caller later makes to its elements reach
     * this object but trigger no flush.
     */
    public final void all(ContainedRef[] _arg)
    {
        _all_state = _arg;
        flushIncarnation();
    }

    public final ModuleDefRef[] modules()
    {
        return _modules_state;
    }

    public final ModuleDefRef[] modules(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _modules_state;
    }

    public final void modules(ModuleDefRef[] _arg)
    {
        _modules_state = _arg;
        flushIncarnation();
    }

    public final ConstantDefRef[] constants()
    {
        return _constants_state;
    }

    public final ConstantDefRef[] constants(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _constants_state;
    }

    public final void constants(ConstantDefRef[] _arg)
    {
        _constants_state = _arg;
        flushIncarnation();
    }

    public final StructDefRef[] structs()
    {
        return _structs_state;
    }

    public final StructDefRef[] structs(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _structs_state;
    }

    public final void structs(StructDefRef[] _arg)
    {
        _structs_state = _arg;
        flushIncarnation();
    }

    public final UnionDefRef[] unions()
    {
        return _unions_state;
    }

    public final UnionDefRef[] unions(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _unions_state;
    }

    public final void unions(UnionDefRef[] _arg)
    {
        _unions_state = _arg;
        flushIncarnation();
    }

    public final EnumDefRef[] enums()
    {
        return _enums_state;
    }

    public final EnumDefRef[] enums(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _enums_state;
    }

    public final void enums(EnumDefRef[] _arg)
    {
        _enums_state = _arg;
        flushIncarnation();
    }

    public final AliasDefRef[] aliases()
    {
        return _aliases_state;
    }

    public final AliasDefRef[] aliases(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _aliases_state;
    }

    public final void aliases(AliasDefRef[] _arg)
    {
        _aliases_state = _arg;
        flushIncarnation();
    }

    public final InterfaceDefRef[] interfaces()
    {
        return _interfaces_state;
    }

    public final InterfaceDefRef[] interfaces(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _interfaces_state;
    }

    public final void interfaces(InterfaceDefRef[] _arg)
    {
        _interfaces_state = _arg;
        flushIncarnation();
    }

    /**
     * Like every array attribute, values has three accessors: a cached getter, a refreshing
     * ForUpdate getter and a flushing setter.
     */
    public final ValueDefRef[] values()
    {
        return _values_state;
    }

    public final ValueDefRef[] values(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _values_state;
    }

    public final void values(ValueDefRef[] _arg)
    {
        _values_state = _arg;
        flushIncarnation();
    }

    public final ValueBoxDefRef[] value_boxes()
    {
        return _value_boxes_state;
    }

    public final ValueBoxDefRef[] value_boxes(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _value_boxes_state;
    }

    public final void value_boxes(ValueBoxDefRef[] _arg)
    {
        _value_boxes_state = _arg;
        flushIncarnation();
    }

    public final ExceptionDefRef[] exceptions()
    {
        return _exceptions_state;
    }

    public final ExceptionDefRef[] exceptions(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _exceptions_state;
    }

    public final void exceptions(ExceptionDefRef[] _arg)
    {
        _exceptions_state = _arg;
        flushIncarnation();
    }

    public final NativeDefRef[] natives()
    {
        return _natives_state;
    }

    public final NativeDefRef[] natives(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _natives_state;
    }

    public final void natives(NativeDefRef[] _arg)
    {
        _natives_state = _arg;
        flushIncarnation();
    }

    public final String name()
    {
        return _name_state;
    }

    public final void name(String _arg)
    {
        _name_state = _arg;
        flushIncarnation();
    }

    public final String version()
    {
        return _version_state;
    }

    public final void version(String _arg)
    {
        _version_state = _arg;
        flushIncarnation();
    }

    /**
     * The YieldRef overload returns the stored reference as is, with no dereference. write uses it
     * to marshal the link.
     */
    public final ContainerRef defined_in(YieldRef yield_ref) 
    {
        return _defined_in_state;
    }

    /**
     * Dereferences through StorageObjectRef.deref and casts the target to Container. A null
     * reference gives null without calling deref.
     */
    public final Container defined_in()
    {
        if (_defined_in_state != null) {
            return
                (Container)((StorageObjectRef)_defined_in_state).deref();
        } else { 
            return null;
        }
    }

    /**
     * Accepts null, which leaves defined_in() returning null; checkForFlush does not require this
     * field.
     */
    public final void defined_in(ContainerRef _arg)
    {
        _defined_in_state = _arg;
        flushIncarnation();
    }

    /**
     * Changes the pid held by the existing reference object of _arg's home rather than replacing
     * the field; else a new reference is taken. _arg must be a StorageObject.
     */
    public final void defined_in(Container _arg)
    {
        // The target home comes from _arg itself, not from this object's _home_base, so the link
        // can point into a different home.
        StorageHomeBase target = ((StorageObject)_arg).get_storage_home();
        _defined_in_state = (ContainerRef)DatabaseUtil.repoint(_defined_in_state, ((StorageObject)_arg).get_pid(), target);
        flushIncarnation();
    }

    public final String absolute_name()
    {
        return _absolute_name_state;
    }

    public final void absolute_name(String _arg)
    {
        _absolute_name_state = _arg;
        flushIncarnation();
    }

    public final RepositoryRef containing_repository(YieldRef yield_ref) 
    {
        return _containing_repository_state;
    }

    /**
     * Same pattern as defined_in(): dereference and cast to Repository, or null when no repository
     * reference is stored.
     */
    public final Repository containing_repository()
    {
        if (_containing_repository_state != null) {
            return
                (Repository)((StorageObjectRef)_containing_repository_state).deref();
        } else { 
            return null;
        }
    }

    public final void containing_repository(RepositoryRef _arg)
    {
        _containing_repository_state = _arg;
        flushIncarnation();
    }

    /**
     * Same in-place pid update as defined_in(Container).
     */
    public final void containing_repository(Repository _arg)
    {
        StorageHomeBase target = ((StorageObject)_arg).get_storage_home();
        _containing_repository_state = (RepositoryRef)DatabaseUtil.repoint(_containing_repository_state, ((StorageObject)_arg).get_pid(), target);
        flushIncarnation();
    }

    /**
     * The flags are plain booleans with a getter and a flushing setter only, with no refreshing
     * overload.
     */
    public final boolean is_custom()
    {
        return _is_custom_state;
    }

    public final void is_custom(boolean _arg)
    {
        _is_custom_state = _arg;
        flushIncarnation();
    }

    public final boolean is_abstract()
    {
        return _is_abstract_state;
    }

    public final void is_abstract(boolean _arg)
    {
        _is_abstract_state = _arg;
        flushIncarnation();
    }

    public final ValueDefRef base_value(YieldRef yield_ref) 
    {
        return _base_value_state;
    }

    /**
     * Returns null when no base value reference is stored, so callers must handle a value
     * definition with no concrete base.
     */
    public final ValueDef base_value()
    {
        if (_base_value_state != null) {
            return
                (ValueDef)((StorageObjectRef)_base_value_state).deref();
        } else { 
            return null;
        }
    }

    public final void base_value(ValueDefRef _arg)
    {
        _base_value_state = _arg;
        flushIncarnation();
    }

    /**
     * Same in-place pid update as defined_in(Container), for base_value.
     */
    public final void base_value(ValueDef _arg)
    {
        StorageHomeBase target = ((StorageObject)_arg).get_storage_home();
        _base_value_state = (ValueDefRef)DatabaseUtil.repoint(_base_value_state, ((StorageObject)_arg).get_pid(), target);
        flushIncarnation();
    }

    public final boolean is_truncatable()
    {
        return _is_truncatable_state;
    }

    public final void is_truncatable(boolean _arg)
    {
        _is_truncatable_state = _arg;
        flushIncarnation();
    }

    public final ValueDefRef[] abstract_base_values()
    {
        return _abstract_base_values_state;
    }

    /**
     * The refresh runs before the field is read, so the array returned is whatever
     * refreshIncarnation left in _abstract_base_values_state.
     */
    public final ValueDefRef[] abstract_base_values(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _abstract_base_values_state;
    }

    public final void abstract_base_values(ValueDefRef[] _arg)
    {
        _abstract_base_values_state = _arg;
        flushIncarnation();
    }

    public final InterfaceDefRef[] supported_interfaces()
    {
        return _supported_interfaces_state;
    }

    public final InterfaceDefRef[] supported_interfaces(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _supported_interfaces_state;
    }

    public final void supported_interfaces(InterfaceDefRef[] _arg)
    {
        _supported_interfaces_state = _arg;
        flushIncarnation();
    }

    public final OperationDefRef[] operations()
    {
        return _operations_state;
    }

    public final OperationDefRef[] operations(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _operations_state;
    }

    public final void operations(OperationDefRef[] _arg)
    {
        _operations_state = _arg;
        flushIncarnation();
    }

    public final AttributeDefRef[] attributes()
    {
        return _attributes_state;
    }

    public final AttributeDefRef[] attributes(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _attributes_state;
    }

    public final void attributes(AttributeDefRef[] _arg)
    {
        _attributes_state = _arg;
        flushIncarnation();
    }

    public final ValueMemberDefRef[] members()
    {
        return _members_state;
    }

    public final ValueMemberDefRef[] members(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _members_state;
    }

    public final void members(ValueMemberDefRef[] _arg)
    {
        _members_state = _arg;
        flushIncarnation();
    }

    /**
     * Holds Initializer structs, so read builds them fresh from the stream rather than resolving
     * them through the home.
     */
    public final Initializer[] initializers()
    {
        return _initializers_state;
    }

    public final Initializer[] initializers(org.omg.CosPersistentState.ForUpdate for_update) 
    {
        refreshIncarnation();
        return _initializers_state;
    }

    public final void initializers(Initializer[] _arg)
    {
        _initializers_state = _arg;
        flushIncarnation();
    }

    public final TypeCode type()
    {
        return _type_state;
    }

    public final void type(TypeCode _arg)
    {
        _type_state = _arg;
        flushIncarnation();
    }

    /**
     * Unlike get_pid, returns the PID object even for an embedded object, with no container check.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * read passes _home_base to every unmarshalRef call, and flush, refresh, removal and existence
     * checks all call through _home_base. The links are therefore set before any of those are
     * used.
     */
    public void setPersistentLinks(PID pid, StorageHomeBase home_base)
    {
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * Expects at least thirty streams, indexed as listed on the fields. Each sequence is written
     * to its own stream as a ulong count followed by its elements. For example, three entries in
     * all() put the count 3 and then three marshalled references on _streams[2]. Every array
     * getter is dereferenced here, so those arrays must be non-null, which is what checkForFlush
     * requires before a flush.
     */
    public void write(OutputStream[] _streams)
    {
        DefinitionKindHelper.write(_streams[0],def_kind());
        _streams[1].write_string(id());
        _streams[2].write_ulong(all().length);
        // The getter is called again on each pass instead of being kept in a local; it returns the
        // same field every time.
        for(int lv1 = 0; lv1 < all().length; lv1++) {
            DatabaseUtil.marshalRef(all()[lv1],_streams[2]);
        }
        _streams[3].write_ulong(modules().length);
        for(int lv1 = 0; lv1 < modules().length; lv1++) {
            DatabaseUtil.marshalRef(modules()[lv1],_streams[3]);
        }
        _streams[4].write_ulong(constants().length);
        for(int lv1 = 0; lv1 < constants().length; lv1++) {
            DatabaseUtil.marshalRef(constants()[lv1],_streams[4]);
        }
        _streams[5].write_ulong(structs().length);
        for(int lv1 = 0; lv1 < structs().length; lv1++) {
            DatabaseUtil.marshalRef(structs()[lv1],_streams[5]);
        }
        _streams[6].write_ulong(unions().length);
        for(int lv1 = 0; lv1 < unions().length; lv1++) {
            DatabaseUtil.marshalRef(unions()[lv1],_streams[6]);
        }
        _streams[7].write_ulong(enums().length);
        for(int lv1 = 0; lv1 < enums().length; lv1++) {
            DatabaseUtil.marshalRef(enums()[lv1],_streams[7]);
        }
        _streams[8].write_ulong(aliases().length);
        for(int lv1 = 0; lv1 < aliases().length; lv1++) {
            DatabaseUtil.marshalRef(aliases()[lv1],_streams[8]);
        }
        _streams[9].write_ulong(interfaces().length);
        for(int lv1 = 0; lv1 < interfaces().length; lv1++) {
            DatabaseUtil.marshalRef(interfaces()[lv1],_streams[9]);
        }
        _streams[10].write_ulong(values().length);
        for(int lv1 = 0; lv1 < values().length; lv1++) {
            DatabaseUtil.marshalRef(values()[lv1],_streams[10]);
        }
        _streams[11].write_ulong(value_boxes().length);
        for(int lv1 = 0; lv1 < value_boxes().length; lv1++) {
            DatabaseUtil.marshalRef(value_boxes()[lv1],_streams[11]);
        }
        _streams[12].write_ulong(exceptions().length);
        for(int lv1 = 0; lv1 < exceptions().length; lv1++) {
            DatabaseUtil.marshalRef(exceptions()[lv1],_streams[12]);
        }
        _streams[13].write_ulong(natives().length);
        for(int lv1 = 0; lv1 < natives().length; lv1++) {
            DatabaseUtil.marshalRef(natives()[lv1],_streams[13]);
        }
        _streams[14].write_string(name());
        _streams[15].write_string(version());
        // Single references are marshalled without a count. The YieldRef getter passes the stored
        // reference rather than the dereferenced target.
        DatabaseUtil.marshalRef(defined_in(YieldRef.YIELD_REF),_streams[16]);
        _streams[17].write_string(absolute_name());
        DatabaseUtil.marshalRef(containing_repository(YieldRef.YIELD_REF),_streams[18]);
        // Booleans and strings are written directly, with no count or helper.
        _streams[19].write_boolean(is_custom());
        _streams[20].write_boolean(is_abstract());
        DatabaseUtil.marshalRef(base_value(YieldRef.YIELD_REF),_streams[21]);
        _streams[22].write_boolean(is_truncatable());
        _streams[23].write_ulong(abstract_base_values().length);
        for(int lv1 = 0; lv1 < abstract_base_values().length; lv1++) {
            DatabaseUtil.marshalRef(abstract_base_values()[lv1],_streams[23]);
        }
        _streams[24].write_ulong(supported_interfaces().length);
        for(int lv1 = 0; lv1 < supported_interfaces().length; lv1++) {
            DatabaseUtil.marshalRef(supported_interfaces()[lv1],_streams[24]);
        }
        _streams[25].write_ulong(operations().length);
        for(int lv1 = 0; lv1 < operations().length; lv1++) {
            DatabaseUtil.marshalRef(operations()[lv1],_streams[25]);
        }
        _streams[26].write_ulong(attributes().length);
        for(int lv1 = 0; lv1 < attributes().length; lv1++) {
            DatabaseUtil.marshalRef(attributes()[lv1],_streams[26]);
        }
        _streams[27].write_ulong(members().length);
        for(int lv1 = 0; lv1 < members().length; lv1++) {
            DatabaseUtil.marshalRef(members()[lv1],_streams[27]);
        }
        _streams[28].write_ulong(initializers().length);
        for(int lv1 = 0; lv1 < initializers().length; lv1++) {
            // Each initializer is written by value through InitializerHelper instead of
            // marshalRef.
            InitializerHelper.write(_streams[28],initializers()[lv1]);
        }
        _streams[29].write_TypeCode(type());
    }

    /**
     * Mirrors write index for index, so a change to one attribute's stream index or encoding must
     * be made in both methods. Fields are assigned directly rather than through the setters, so
     * reading triggers no flush.
     */
    public void read(InputStream[] _streams)
    {
        _def_kind_state = DefinitionKindHelper.read(_streams[0]);
        _id_state = _streams[1].read_string();
        {
            int lv1;
            // read_ulong yields a Java int. lv1 holds the count only long enough to size the array
            // and is then reused as the loop index. A count above Integer.MAX_VALUE arrives
            // negative and makes the array allocation throw.
            lv1 = _streams[2].read_ulong();
            _all_state = new ContainedRef[lv1];
            for(lv1 = 0; lv1 < _all_state.length; lv1++) {
                // The slot passed to unmarshalRef is always null because the array was just
                // allocated; the returned reference is stored back into that slot.
                _all_state[lv1] = (ContainedRef)DatabaseUtil.unmarshalRef(_all_state[lv1],_streams[2],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[3].read_ulong();
            _modules_state = new ModuleDefRef[lv1];
            for(lv1 = 0; lv1 < _modules_state.length; lv1++) {
                _modules_state[lv1] = (ModuleDefRef)DatabaseUtil.unmarshalRef(_modules_state[lv1],_streams[3],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[4].read_ulong();
            _constants_state = new ConstantDefRef[lv1];
            for(lv1 = 0; lv1 < _constants_state.length; lv1++) {
                _constants_state[lv1] = (ConstantDefRef)DatabaseUtil.unmarshalRef(_constants_state[lv1],_streams[4],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[5].read_ulong();
            _structs_state = new StructDefRef[lv1];
            for(lv1 = 0; lv1 < _structs_state.length; lv1++) {
                _structs_state[lv1] = (StructDefRef)DatabaseUtil.unmarshalRef(_structs_state[lv1],_streams[5],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[6].read_ulong();
            _unions_state = new UnionDefRef[lv1];
            for(lv1 = 0; lv1 < _unions_state.length; lv1++) {
                _unions_state[lv1] = (UnionDefRef)DatabaseUtil.unmarshalRef(_unions_state[lv1],_streams[6],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[7].read_ulong();
            _enums_state = new EnumDefRef[lv1];
            for(lv1 = 0; lv1 < _enums_state.length; lv1++) {
                _enums_state[lv1] = (EnumDefRef)DatabaseUtil.unmarshalRef(_enums_state[lv1],_streams[7],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[8].read_ulong();
            _aliases_state = new AliasDefRef[lv1];
            for(lv1 = 0; lv1 < _aliases_state.length; lv1++) {
                _aliases_state[lv1] = (AliasDefRef)DatabaseUtil.unmarshalRef(_aliases_state[lv1],_streams[8],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[9].read_ulong();
            _interfaces_state = new InterfaceDefRef[lv1];
            for(lv1 = 0; lv1 < _interfaces_state.length; lv1++) {
                _interfaces_state[lv1] = (InterfaceDefRef)DatabaseUtil.unmarshalRef(_interfaces_state[lv1],_streams[9],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[10].read_ulong();
            _values_state = new ValueDefRef[lv1];
            for(lv1 = 0; lv1 < _values_state.length; lv1++) {
                _values_state[lv1] = (ValueDefRef)DatabaseUtil.unmarshalRef(_values_state[lv1],_streams[10],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[11].read_ulong();
            _value_boxes_state = new ValueBoxDefRef[lv1];
            for(lv1 = 0; lv1 < _value_boxes_state.length; lv1++) {
                _value_boxes_state[lv1] = (ValueBoxDefRef)DatabaseUtil.unmarshalRef(_value_boxes_state[lv1],_streams[11],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[12].read_ulong();
            _exceptions_state = new ExceptionDefRef[lv1];
            for(lv1 = 0; lv1 < _exceptions_state.length; lv1++) {
                _exceptions_state[lv1] = (ExceptionDefRef)DatabaseUtil.unmarshalRef(_exceptions_state[lv1],_streams[12],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[13].read_ulong();
            _natives_state = new NativeDefRef[lv1];
            for(lv1 = 0; lv1 < _natives_state.length; lv1++) {
                _natives_state[lv1] = (NativeDefRef)DatabaseUtil.unmarshalRef(_natives_state[lv1],_streams[13],_home_base);
            }
        }
        _name_state = _streams[14].read_string();
        _version_state = _streams[15].read_string();
        // Unlike the array slots, single references pass the current field value to unmarshalRef.
        // On a freshly constructed object that value is null.
        _defined_in_state = (ContainerRef)DatabaseUtil.unmarshalRef(_defined_in_state,_streams[16],_home_base);
        _absolute_name_state = _streams[17].read_string();
        _containing_repository_state = (RepositoryRef)DatabaseUtil.unmarshalRef(_containing_repository_state,_streams[18],_home_base);
        _is_custom_state = _streams[19].read_boolean();
        _is_abstract_state = _streams[20].read_boolean();
        _base_value_state = (ValueDefRef)DatabaseUtil.unmarshalRef(_base_value_state,_streams[21],_home_base);
        _is_truncatable_state = _streams[22].read_boolean();
        {
            int lv1;
            lv1 = _streams[23].read_ulong();
            _abstract_base_values_state = new ValueDefRef[lv1];
            for(lv1 = 0; lv1 < _abstract_base_values_state.length; lv1++) {
                _abstract_base_values_state[lv1] = (ValueDefRef)DatabaseUtil.unmarshalRef(_abstract_base_values_state[lv1],_streams[23],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[24].read_ulong();
            _supported_interfaces_state = new InterfaceDefRef[lv1];
            for(lv1 = 0; lv1 < _supported_interfaces_state.length; lv1++) {
                _supported_interfaces_state[lv1] = (InterfaceDefRef)DatabaseUtil.unmarshalRef(_supported_interfaces_state[lv1],_streams[24],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[25].read_ulong();
            _operations_state = new OperationDefRef[lv1];
            for(lv1 = 0; lv1 < _operations_state.length; lv1++) {
                _operations_state[lv1] = (OperationDefRef)DatabaseUtil.unmarshalRef(_operations_state[lv1],_streams[25],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[26].read_ulong();
            _attributes_state = new AttributeDefRef[lv1];
            for(lv1 = 0; lv1 < _attributes_state.length; lv1++) {
                _attributes_state[lv1] = (AttributeDefRef)DatabaseUtil.unmarshalRef(_attributes_state[lv1],_streams[26],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[27].read_ulong();
            _members_state = new ValueMemberDefRef[lv1];
            for(lv1 = 0; lv1 < _members_state.length; lv1++) {
                _members_state[lv1] = (ValueMemberDefRef)DatabaseUtil.unmarshalRef(_members_state[lv1],_streams[27],_home_base);
            }
        }
        {
            int lv1;
            lv1 = _streams[28].read_ulong();
            _initializers_state = new Initializer[lv1];
            for(lv1 = 0; lv1 < _initializers_state.length; lv1++) {
                // Initializers are read by value with InitializerHelper and take no home argument.
                _initializers_state[lv1] = InitializerHelper.read(_streams[28]);
            }
        }
        _type_state = _streams[29].read_TypeCode();
    }

    /**
     * Once a container is set, refresh and flush go to it and the pid methods change behaviour.
     * Passing null restores the standalone paths.
     */
    public void markAsEmbedded(org.briratec.pss.connector.database.PersistentObject container)
    {
        _container = container;
    }

    /**
     * An embedded object delegates to its container's refreshIncarnation and stops there.
     * Otherwise this object is passed to the home's refresh, which again needs a
     * PersistentObjectHome.
     */
    public void refreshIncarnation() 
    {
        if (_container != null) {
            _container.refreshIncarnation();
            return;
        }
        ((PersistentObjectHome) _home_base).refresh(this);
    }

    /**
     * Returns false at the first required field that is still null. The booleans cannot be null,
     * and the three single references may stay null, so none of them is tested. Example: a new
     * object with every field set except _type_state returns false, and no flush happens until
     * type() is assigned.
     */
    public boolean checkForFlush() 
    {
        if (_def_kind_state == null) {
            return false;
        }
        if (_id_state == null) {
            return false;
        }
        if (_all_state == null) {
            return false;
        }
        if (_modules_state == null) {
            return false;
        }
        if (_constants_state == null) {
            return false;
        }
        if (_structs_state == null) {
            return false;
        }
        if (_unions_state == null) {
            return false;
        }
        if (_enums_state == null) {
            return false;
        }
        if (_aliases_state == null) {
            return false;
        }
        if (_interfaces_state == null) {
            return false;
        }
        if (_values_state == null) {
            return false;
        }
        if (_value_boxes_state == null) {
            return false;
        }
        if (_exceptions_state == null) {
            return false;
        }
        if (_natives_state == null) {
            return false;
        }
        if (_name_state == null) {
            return false;
        }
        if (_version_state == null) {
            return false;
        }
        if (_absolute_name_state == null) {
            return false;
        }
        if (_abstract_base_values_state == null) {
            return false;
        }
        if (_supported_interfaces_state == null) {
            return false;
        }
        if (_operations_state == null) {
            return false;
        }
        if (_attributes_state == null) {
            return false;
        }
        if (_members_state == null) {
            return false;
        }
        if (_initializers_state == null) {
            return false;
        }
        if (_type_state == null) {
            return false;
        }
        return true;
    }

    /**
     * An embedded object flushes through its container without running checkForFlush on its own
     * fields.
     */
    public void flushIncarnation() 
    {
        if (_container != null) {
            _container.flushIncarnation();
            return;
        }
        // A standalone object with any required field still null returns silently, so a partly
        // built object is never handed to the home's flush.
        if (!checkForFlush()) {
            return;
        }
        ((PersistentObjectHome) _home_base).flush(this);
    }

}
