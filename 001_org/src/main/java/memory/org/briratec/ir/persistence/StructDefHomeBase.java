package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.LocalObject;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDef;
import org.briratec.ir.persistence.StructDefHome;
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
 * Implements the persistent base implementation of StructDefHome.
 *
 * @see org.briratec.ir.persistence.StructDefHome
 *
 */
public class StructDefHomeBase
    extends LocalObject
    implements StructDefHome, PersistentObjectHome
{
    /**
     * The list of all known incarnations of this home.
     */
    private final ArrayList _incarnations = new ArrayList();

    /**
     * The catalog instance this home belongs to.
     */
    private org.omg.CosPersistentState.CatalogBase _catalog;

    /**
     * The PID of this home.
     * Is needed for remove() operations.
     */
    private PID _pid;


    /**
     * Tries to find a StorageObject given by its short pid.
     */
    public Object find_by_short_pid(byte[] shortPid) throws NotFound
    {
        // This is a linear scan under the list's lock, so its cost grows with the number of
        // incarnations. The first PID whose short part matches is returned.
        synchronized( this._incarnations )
        {
            //search only among instances of this home
            Iterator it = this._incarnations.iterator();
            while( it.hasNext() )
            {
                PersistentObject obj = (PersistentObject)it.next();
                if( obj.getPID().is_same_short( shortPid ) )
                    return obj;
            }
        }
        // NotFound is also thrown for objects that belong to other homes, since only this home's
        // incarnations are searched.
        throw new NotFound();
    }

    /**
     * Returns a reference to the catalog which contains this
     * storage home.
     *
     * @return A reference to the home's Catalog.
     */
    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        return this._catalog;
    }


    /**
     * Create a new StructDef object instance and returns a passive reference.
     * All parameters are set.
     *
     * @param def_kind Initialisation parameter for the attribute DefinitionKind.
     * @param id Initialisation parameter for the attribute string.
     * @param all Initialisation parameter for the attribute ContainedSequence.
     * @param modules Initialisation parameter for the attribute ModuleDefSequence.
     * @param constants Initialisation parameter for the attribute ConstantDefSequence.
     * @param structs Initialisation parameter for the attribute StructDefSequence.
     * @param unions Initialisation parameter for the attribute UnionDefSequence.
     * @param enums Initialisation parameter for the attribute EnumDefSequence.
     * @param aliases Initialisation parameter for the attribute AliasDefSequence.
     * @param interfaces Initialisation parameter for the attribute InterfaceDefSequence.
     * @param values Initialisation parameter for the attribute ValueDefSequence.
     * @param value_boxes Initialisation parameter for the attribute ValueBoxDefSequence.
     * @param exceptions Initialisation parameter for the attribute ExceptionDefSequence.
     * @param natives Initialisation parameter for the attribute NativeDefSequence.
     * @param name Initialisation parameter for the attribute string.
     * @param version Initialisation parameter for the attribute string.
     * @param absolute_name Initialisation parameter for the attribute string.
     * @param type Initialisation parameter for the attribute TypeCode.
     * @param members Initialisation parameter for the attribute StructMemberSeq.
     * @return A non persistent create state reference to the newly create
     *         object.
     */
    public StructDefBase _create( DefinitionKind def_kind,
        String id,
        ContainedRef[] all,
        ModuleDefRef[] modules,
        ConstantDefRef[] constants,
        StructDefRef[] structs,
        UnionDefRef[] unions,
        EnumDefRef[] enums,
        AliasDefRef[] aliases,
        InterfaceDefRef[] interfaces,
        ValueDefRef[] values,
        ValueBoxDefRef[] value_boxes,
        ExceptionDefRef[] exceptions,
        NativeDefRef[] natives,
        String name,
        String version,
        String absolute_name,
        org.omg.CORBA.TypeCode type,
        org.omg.CORBA.StructMember[] members)
    {
        //create the transient state object
        StructDefBase obj =
            (StructDefBase)
                ((MemoryCatalogBase)this._catalog).create_object(
                        this,
                        "PSDL:briratec.org/ir/persistence/StructDefBase:1.0" );
        //register it internally as an instance of this home
        register_type_incarnation( obj );

        //initialize the object attributes
        obj.def_kind( def_kind );
        // The arrays are stored as given, not copied. defined_in and containing_repository stay
        // null in this overload.
        obj.id( id );
        obj.all( all );
        obj.modules( modules );
        obj.constants( constants );
        obj.structs( structs );
        obj.unions( unions );
        obj.enums( enums );
        obj.aliases( aliases );
        obj.interfaces( interfaces );
        obj.values( values );
        obj.value_boxes( value_boxes );
        obj.exceptions( exceptions );
        obj.natives( natives );
        obj.name( name );
        obj.version( version );
        obj.absolute_name( absolute_name );
        obj.type( type );
        obj.members( members );


        // The object is already registered at this point, so find_by_id and deref can reach it. It
        // is returned as a state object, not as a reference.
        return obj;
    }

    /**
     * Create a new StructDef state object instance and returns a passive
     * reference. Only Contained parameters are set and StructDef parameters
     * are set with default values.
     *
     * @param defined_in Initialisation parameter for the attribute ContainerRef.
     * @param containing_repository Initialisation parameter for the attribute RepositoryRef.
     * @return A non persistent create state reference to the newly create
     *         object.
     */
    public StructDefBase _create(
        ContainerRef defined_in,
        RepositoryRef containing_repository)
    {
        //create the transient state object
        StructDefBase obj =
            (StructDefBase)
                ((MemoryCatalogBase)this._catalog).create_object(
                        this,
                        "PSDL:briratec.org/ir/persistence/StructDefBase:1.0" );
        //register it internally as an instance of this home
        register_type_incarnation( obj );

        //initialize the object attributes
        obj.defined_in( defined_in );
        // Only these two attributes are set. def_kind, id and every sequence stay null, so
        // find_by_id cannot match this object until an id is assigned.
        obj.containing_repository( containing_repository );


        return obj;
    }

    /**
     * Create a new StructDef object instance and returns a persistent
     * reference. All parameters are set.
     *
     * @param def_kind Initialisation parameter for the attribute DefinitionKind.
     * @param id Initialisation parameter for the attribute string.
     * @param all Initialisation parameter for the attribute ContainedSequence.
     * @param modules Initialisation parameter for the attribute ModuleDefSequence.
     * @param constants Initialisation parameter for the attribute ConstantDefSequence.
     * @param structs Initialisation parameter for the attribute StructDefSequence.
     * @param unions Initialisation parameter for the attribute UnionDefSequence.
     * @param enums Initialisation parameter for the attribute EnumDefSequence.
     * @param aliases Initialisation parameter for the attribute AliasDefSequence.
     * @param interfaces Initialisation parameter for the attribute InterfaceDefSequence.
     * @param values Initialisation parameter for the attribute ValueDefSequence.
     * @param value_boxes Initialisation parameter for the attribute ValueBoxDefSequence.
     * @param exceptions Initialisation parameter for the attribute ExceptionDefSequence.
     * @param natives Initialisation parameter for the attribute NativeDefSequence.
     * @param name Initialisation parameter for the attribute string.
     * @param version Initialisation parameter for the attribute string.
     * @param absolute_name Initialisation parameter for the attribute string.
     * @param type Initialisation parameter for the attribute TypeCode.
     * @param members Initialisation parameter for the attribute StructMemberSeq.
     * @param yr An object implementing YieldRef
     * @return A persistent reference to the newly create object.
     */
    public StructDefBaseRef _create(
        DefinitionKind def_kind,
        String id,
        ContainedRef[] all,
        ModuleDefRef[] modules,
        ConstantDefRef[] constants,
        StructDefRef[] structs,
        UnionDefRef[] unions,
        EnumDefRef[] enums,
        AliasDefRef[] aliases,
        InterfaceDefRef[] interfaces,
        ValueDefRef[] values,
        ValueBoxDefRef[] value_boxes,
        ExceptionDefRef[] exceptions,
        NativeDefRef[] natives,
        String name,
        String version,
        String absolute_name,
        org.omg.CORBA.TypeCode type,
        org.omg.CORBA.StructMember[] members,
        YieldRef yr)
    {

        // This delegates to the state-creating overload and wraps the full PID in a long
        // reference. The YieldRef argument is not used.
        StructDefBase obj = _create(def_kind,id,all,modules,constants,structs,unions,enums,aliases,interfaces,values,value_boxes,exceptions,natives,name,version,absolute_name,type,members);
        return new StructDefBaseRef( obj.get_pid(), this._catalog );
    }

    /**
     * Create a new StructDef object instance and returns a persistent ref.
     * Only Contained parameters are set and StructDef parameters
     * are set with default values.
     *
     * @param defined_in Initialisation parameter for the attribute ContainerRef.
     * @param containing_repository Initialisation parameter for the attribute RepositoryRef.
     * @param yr An object implementing YieldRef
     * @return A persistent reference to the newly create object.
     */
    public StructDefBaseRef _create(
        ContainerRef defined_in,
        RepositoryRef containing_repository,
        YieldRef yr
    )
    {
        // As above, a long reference is built from the full PID, and the YieldRef argument is not
        // used.
        StructDefBase obj = _create(defined_in,containing_repository);
        return new StructDefBaseRef( obj.get_pid(), this._catalog );
    }

    /**
     * Creates a new StructDef object instance with the given attributes
     * set and returns it. */
    public StructDef create(
        DefinitionKind def_kind,
        String id,
        String name,
        String version,
        org.omg.CORBA.TypeCode type,
        org.omg.CORBA.StructMember[] members)
    {
        //create the transient state object
        StructDefBase obj =
            (StructDefBase)
                ((MemoryCatalogBase)this._catalog).create_object(
                        this,
                        "PSDL:briratec.org/ir/persistence/StructDefBase:1.0" );
        //register it internally as an instance of this home
        register_type_incarnation( obj );

        //initialize the object attributes
        obj.def_kind( def_kind );
        // create sets no sequence attributes and neither defined_in nor containing_repository. All
        // of these stay null until set separately.
        obj.id( id );
        obj.name( name );
        obj.version( version );
        obj.type( type );
        obj.members( members );

        return obj;
    }

    /**
     * Tries to find an IRObject by a global unique ID ( IRObjectDef ), this
     * operation uses the incarnations of this Interfaces.
     */
    public IRObject find_by_id(String id) throws NotFound
    {
        // The id must not be null, because equals is called on it. An incarnation whose own id is
        // null never matches.
        synchronized( this._incarnations )
        {
            //search only among instances of this home
            Iterator it = this._incarnations.iterator();
            while( it.hasNext() )
            {
                IRObject obj = (IRObject)it.next();
                String _tmp_id = obj.id();
                // The first match in registration order wins. If two incarnations share an id, the
                // earlier one is returned.
                if( id.equals( _tmp_id ) )
                    return obj;
            }
        }

        throw new NotFound();
    }

    /**
     * Tries to find an IRObject by a global unique ID ( IRObjectDef ), this
     * operation uses the incarnations of this Interfaces. The returning
     * IRObjectRef holds a reference to the found instance.
     */
    public IRObjectRef find_ref_by_id(String id)
    {
        synchronized( this._incarnations )
        {
            //search only among instances of this home
            Iterator it = this._incarnations.iterator();
            while( it.hasNext() )
            {
                //the reference is built from the short pid
                IRObject obj = (IRObject)it.next();
                String _tmp_id = obj.id();
                // A match yields a short reference bound to this home. The _create overloads
                // return long references built from the full PID instead.
                if( id.equals( _tmp_id ) )
                    return new StructDefBaseRef(
                                ((StorageObject)obj).get_short_pid(),
                                this );
            }
        }
        // A failed lookup returns null instead of throwing NotFound, unlike find_by_id.
        return null;
    }



    /**
     * Returns an array of objects, which represent all current
     * incarnations of this type. The contained object instances kept by
     * the home within the client process.
     *
     * @return An array of actual objects within this process.
     */
    public Object[] get_incarnations()
    {
        // The result is a copy of the list at this moment. Later registrations and removals do not
        // change the returned array.
        synchronized( this._incarnations )
        {
            return this._incarnations.toArray();
        }
    }

    /**
     * Links with the persistence service and the catalog.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @param catalog The catalog this home belongs to.
     * @param pid The persistent id of _this_ home instance.
     */
    public void setPersistentLinks( CatalogBase catalog, PID pid)
    {
        // This must run before any create or lookup, because create_object, stored, delete and the
        // long references all go through _catalog and _pid.
        this._catalog = catalog;
        this._pid = pid;
    }

    /**
     * Builds a persistent object reference, suitable for this home.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @param pid The PID the new object should point to.
     * @return A persistent reference, suitable for this home.
     */
    public StorageObjectRef create_reference(byte[] pid)
    {
        // This builds a long reference: the catalog finds the owning home from the PID.
        return new StructDefBaseRef( pid, this._catalog );
    }

    /**
     * Retrieves the persistent object identifier of this home.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @return The PID to &quot;this&quot; home.
     */
    public PID getPID()
    {
        return this._pid;
    }

    /**
     * Removes an persistent object from the catalog.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     *
     * @param pid The PID of the object that shall be removed.
     * @throws NotFoundException Raised when the PID can't be find with the
     * provided home.
     */
    public void remove_storage_type(PID pid) throws NotFoundException
    {
        //unregister the internal reference
        unregister_type_incarnation( pid );
        //delete object from the underlying catalog
        ((MemoryCatalogBase)this._catalog).delete( this._pid, pid );
    }

    /**
     * Tells whether the passed object is stored.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     *
     * @param pid The PID you want to test for.
     * @return True if the object is stored, else false.
     */
    public boolean is_stored(PID pid)
    {
        // The catalog is checked, keyed by this home's PID and the object's PID, rather than the
        // in-memory incarnation list.
        return ((MemoryCatalogBase)this._catalog).stored( this._pid, pid );
    }

    /**
     * Dereferences the given long PID.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @param pid The PID you want to dereference
     * @return The StorageObject which that PID points to. May be null, if
     * no such object exists.
     */
    public StorageObject deref(PID pid)
    {
        try
        {
            // Only the short part of the PID is compared, so the lookup is confined to this home's
            // incarnations.
            return (StorageObject)this.find_by_short_pid( pid.short_value() );
        }
        catch( NotFound ex )
        {
            // A missing object maps to null here rather than to an exception. Callers of deref
            // must check for null.
            return null;
        }
    }

    /**
     * Adds a new instance of this home.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @param type The new incarnation we have to register.
     */
    private void register_type_incarnation( Object type )
    {
        // Every access to _incarnations synchronizes on the list itself, so all readers and
        // writers share this lock.
        synchronized( this._incarnations )
        {
            //save the new instance internally
            this._incarnations.add( type );
        }
    }

    /**
     * Removes an instance of this home.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     * @param pid The PID of the incarnation we have to unregister.
     */
    private void unregister_type_incarnation( PID pid )
    {
        synchronized( this._incarnations )
        {
            //iterate over all incarnations
            Iterator it = this._incarnations.iterator();
            while( it.hasNext() )
            {
                // Every incarnation with an equal PID is removed, not only the first. An unknown
                // PID leaves the list unchanged, and trimToSize then shrinks the backing array.
                PersistentObject obj = (PersistentObject)it.next();
                //compare by means of the pids
                if( obj.getPID().is_same( pid ) )
                    it.remove();
            }
            //release capacity lost through removal of objects
            this._incarnations.trimToSize();
        }
    }

}
