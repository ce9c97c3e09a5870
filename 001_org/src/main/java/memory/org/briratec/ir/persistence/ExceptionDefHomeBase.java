package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDef;
import org.briratec.ir.persistence.ExceptionDefHome;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

/**
 * Memory storage home for ExceptionDefBase. Every incarnation it creates is kept in _incarnations.
 * All lookups are linear scans of that list under its lock, so their cost grows with the number of
 * stored objects.
 */
public class ExceptionDefHomeBase
    extends LocalObject
    implements ExceptionDefHome,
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
        // Returns the first incarnation, in creation order, whose PID matches the short PID.
        // Throws NotFound if none matches, including when the home is empty.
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
     * Returns the CatalogBase associated to this home.
     *
     * @return a <code>CatalogBase</code> this home belongs to.
     */
    public CatalogBase get_catalog()
    {
        return _catalog;
    }

    /**
     * This operation creates a new instance of ExceptionDefBase.
     *
     * @param def_kind a <code>DefinitionKind</code> The type of Interface Repository
     *                 object for which this is the abstract base interface.
     * @param id a <code>String</code>   The identifying name of the object relative to the
     *           enclosing container.
     * @param all a <code>ContainedRef[]</code>
     * @param modules a <code>ModuleDefRef[]</code>
     * @param constants a <code>ConstantDefRef[]</code>
     * @param structs a <code>StructDefRef[]</code>
     * @param unions a <code>UnionDefRef[]</code>
     * @param enums a <code>EnumDefRef[]</code>
     * @param aliases a <code>AliasDefRef[]</code>
     * @param interfaces a <code>InterfaceDefRef[]</code>
     * @param values a <code>ValueDefRef[]</code>
     * @param value_boxes a <code>ValueBoxDefRef[]</code>
     * @param exceptions a <code>ExceptionDefRef[]</code>
     * @param natives a <code>NativeDefRef[]</code>
     * @param name a <code>String</code> The name attribute of the exception.
     * @param version a <code>String</code> The vers attribute of the Interface Repository.
     * @param absolute_name a <code>String</code> The absolute scoped name of the exception.
     * @param type a <code>TypeCode</code> The type of the exception.
     * @param members a <code>StructMember[]</code> The member of the exception.
     * @return an <code>ExceptionDefBase</code>, incarnation with given state
     */
    public ExceptionDefBase _create(final org.omg.CORBA.DefinitionKind def_kind,
                                    final String id,
                                    final ContainedRef[] all,
                                    final ModuleDefRef[] modules,
                                    final ConstantDefRef[] constants,
                                    final StructDefRef[] structs,
                                    final UnionDefRef[] unions,
                                    final EnumDefRef[] enums,
                                    final AliasDefRef[] aliases,
                                    final InterfaceDefRef[] interfaces,
                                    final ValueDefRef[] values,
                                    final ValueBoxDefRef[] value_boxes,
                                    final ExceptionDefRef[] exceptions,
                                    final NativeDefRef[] natives,
                                    final String name,
                                    final String version,
                                    final String absolute_name,
                                    final TypeCode type,
                                    final StructMember[] members)
    {
        // The catalog must be a MemoryCatalogBase and setPersistentLinks must have run first,
        // otherwise the cast or the null catalog fails. The type id string chooses what
        // create_object builds, and it must produce an ExceptionDefBase for the cast to hold.
        ExceptionDefBase obj =
            (ExceptionDefBase) ((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/ExceptionDefBase:1.0");
        // The object is registered before its state is set. A find_by_id running in between sees a
        // null id and does not match it yet.
        register_type_incarnation(obj);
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
        obj.type(type);
        obj.members(members);
        return obj;
    }

    /**
     * This operation creates a new instance of ExceptionDefBase with its
     * Contained state.
     *
     * @param defined_in a <code>ContainerRef</code>  identifying the object
     *                   that contains this object.
     * @param containing_repository a <code>RepositoryRef</code> The repository that contains this object (directly
     *                              or indirectly via nesting) or, in the case of a Repository it describes
     *                              itself.
     * @return a <code>ExceptionDefBase</code> incarnation
     */
    public ExceptionDefBase _create(ContainerRef defined_in, RepositoryRef containing_repository)
    {
        // Sets only the Contained state; def_kind, id and the container arrays stay unset until
        // assigned later.
        ExceptionDefBase obj =
            (ExceptionDefBase) ((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/ExceptionDefBase:1.0");
        register_type_incarnation(obj);
        obj.defined_in(defined_in);
        obj.containing_repository(containing_repository);
        return obj;
    }

    /**
     * This operation creates a new instance of ExceptionDefBase and returns
     * a reference for it.
     *
     * @param def_kind a <code>DefinitionKind</code> The type of Interface Repository
     *                 object for which this is the abstract base interface.
     * @param id a <code>String</code> The identifying name of the object relative
     *           to the enclosing container.
     * @param all a <code>ContainedRef[]</code>
     * @param modules a <code>ModuleDefRef[]</code>
     * @param constants a <code>ConstantDefRef[]</code>
     * @param structs a <code>StructDefRef[]</code>
     * @param unions a <code>UnionDefRef[]</code>
     * @param enums a <code>EnumDefRef[]</code>
     * @param aliases a <code>AliasDefRef[]</code>
     * @param interfaces a <code>InterfaceDefRef[]</code>
     * @param values a <code>ValueDefRef[]</code>
     * @param value_boxes a <code>ValueBoxDefRef[]</code>
     * @param exceptions a <code>ExceptionDefRef[]</code>
     * @param natives a <code>NativeDefRef[]</code>
     * @param name a <code>String</code> The name attribute of the exception.
     * @param version a <code>String</code> The vers attribute of the Interface Repository.
     * @param absolute_name a <code>String</code> The absolute scoped name of the exception.
     * @param type a <code>TypeCode</code> The type of the exception.
     * @param members a <code>StructMember[]</code> The member of the exception.
     * @param yr a <code>YieldRef</code>
     * @return an <code>ExceptionDefBaseRef</code> Reference to the created object.
     */
    public ExceptionDefBaseRef _create(final org.omg.CORBA.DefinitionKind def_kind,
                                       final String id,
                                       final ContainedRef[] all,
                                       final ModuleDefRef[] modules,
                                       final ConstantDefRef[] constants,
                                       final StructDefRef[] structs,
                                       final UnionDefRef[] unions,
                                       final EnumDefRef[] enums,
                                       final AliasDefRef[] aliases,
                                       final InterfaceDefRef[] interfaces,
                                       final ValueDefRef[] values,
                                       final ValueBoxDefRef[] value_boxes,
                                       final ExceptionDefRef[] exceptions,
                                       final NativeDefRef[] natives,
                                       final String name,
                                       final String version,
                                       final String absolute_name,
                                       final TypeCode type,
                                       final StructMember[] members,
                                       final YieldRef yr)
    {
        ExceptionDefBase obj = _create(def_kind,
                                       id,
                                       all,
                                       modules,
                                       constants,
                                       structs,
                                       unions,
                                       enums,
                                       aliases,
                                       interfaces,
                                       values,
                                       value_boxes,
                                       exceptions,
                                       natives,
                                       name,
                                       version,
                                       absolute_name,
                                       type,
                                       members);
        // The reference is built from the full PID and finds its home again through the catalog,
        // rather than pointing at this home directly.
        return new ExceptionDefBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * <code>_create</code> method creates a new instance of ExceptionDefBase and yields
     *
     * @param defined_in a <code>ContainerRef</code> value identifying the object
     *                   that contains this object.
     * @param containing_repository a <code>RepositoryRef</code> value The repository
     *                              that contains this object (directly or indirectly
     *                              via nesting) or, in the case of a Repository it
     *                              describes itself.
     * @param yr a <code>YieldRef</code> value the yield parameter
     * @return a <code>ExceptionDefBaseRef</code> value the yield result
     */
    public ExceptionDefBaseRef _create(ContainerRef defined_in,
                                       RepositoryRef containing_repository,
                                       YieldRef yr)
    {
        ExceptionDefBase obj = _create(defined_in,
                                       containing_repository);
        // As in the overload above, only the Contained state is set before the reference is made.
        return new ExceptionDefBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * This operation creates a new instance of ExceptionDef.
     *
     * @param def_kind a <code>DefinitionKind</code> The type of Interface Repository
     *                 object for which this is the abstract base interface.
     * @param id a <code>String</code> The identifying name of the object relative to the
     *           enclosing container.
     * @param name a <code>String</code> The name attribute of the exception.
     * @param version a <code>String</code> The vers attribute of the Interface Repository.
     * @param type a <code>TypeCode</code> The type of the exception.
     * @param members a <code>StructMember[]</code> The member of the exception.
     * @return an <code>ExceptionDef</code> incarnation
     */
    public ExceptionDef create(final org.omg.CORBA.DefinitionKind def_kind,
                               final String id,
                               final String name,
                               final String version,
                               final TypeCode type,
                               final StructMember[] members)
    {
        // Builds the same ExceptionDefBase type as _create but fills in only the ExceptionDef
        // attributes. The container arrays, absolute_name and Contained links stay unset.
        ExceptionDefBase obj =
            (ExceptionDefBase) ((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/ExceptionDefBase:1.0");
        register_type_incarnation(obj);
        obj.def_kind(def_kind);
        obj.id(id);
        obj.name(name);
        obj.version(version);
        obj.type(type);
        obj.members(members);
        return obj;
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
        // The id argument must not be null or equals throws NullPointerException. Objects whose id
        // is still null never match. When ids are duplicated, the earliest created object wins.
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
            // Unlike find_ref_by_id, a miss here raises an exception instead of returning null.
            org.omg.CosPersistentState.NotFound exc =
                new org.omg.CosPersistentState.NotFound();
            throw exc;
        }
    }

    /**
     * <code>find_ref_by_id</code>
     *
     * @param id a <code>String</code>
     * @return an <code>IRObjectRef</code>
     */
    public IRObjectRef find_ref_by_id(final String id)
    {
        // Same scan as find_by_id, but a miss returns null. The reference is built from the short
        // PID and this home, so no catalog lookup is needed.
        synchronized (_incarnations)
        {
            for (Iterator it = _incarnations.iterator(); it.hasNext(); )
            {
                IRObject obj = (IRObject) it.next();
                String _tmp_id = obj.id();
                if (id.equals(_tmp_id))
                {
                    return (IRObjectRef)new ExceptionDefBaseRef(((StorageObject)obj).get_short_pid(),this);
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
        // toArray copies the list into a new array, so later additions or removals do not show in
        // the returned array.
        synchronized (_incarnations)
        {
            return (Object[]) _incarnations.toArray();
        }
    }

    /**
     *
     * setPersistentLinks implementation
     *
     * @param catalog a <code>CatalogBase</code> reference to of the catalog who contains home
     * @param pid a <code>PID</code> value
     */
    public void setPersistentLinks(CatalogBase catalog, PID pid)
    {
        // Must run before any create or lookup that reaches the catalog. The PID set here is the
        // home's own and is combined with short PIDs to rebuild full ones.
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * create referencer
     *
     * @param pid a <code>byte[]</code> value
     * @return a <code>ExceptionDefBaseRef</code> value
     */
    public StorageObjectRef create_reference(byte[] pid)
    {
        // Expects a full PID; the home is resolved through the catalog, as in the matching
        // ExceptionDefBaseRef constructor.
        return new ExceptionDefBaseRef(pid, _catalog);
    }

    /**
     *
     * getPID implementation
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
        // The incarnation leaves the list before the catalog deletes it. If delete throws
        // NotFoundException, the object is already gone from the list.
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
        // The catalog is asked with both this home's PID and the object's PID, so an object counts
        // as stored only within this home.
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
        // Only objects incarnated in this home are searched, and a miss yields null instead of
        // NotFound.
        try
        {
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
            // Removes every entry with the same PID, not just the first, then shrinks the backing
            // array to the remaining size.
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
