package file.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.CatalogBaseOperations;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.ModuleDef;
import org.briratec.ir.persistence.ModuleDefHome;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.PersistenceException;
import org.briratec.pss.connector.file.FileCatalogBase;
import org.briratec.pss.connector.file.FileKeyBag;
import org.briratec.pss.connector.file.FileUtil;
import org.briratec.pss.connector.file.NotFoundException;
import org.briratec.pss.connector.file.PersistentObject;
import org.briratec.pss.connector.file.PersistentObjectHome;

/**
 * There exists a home class for each type of object and subtype object.
 *
 *
 */
public class ModuleDefHomeBase
    extends LocalObject
    implements ModuleDefHome, PersistentObjectHome
{
    ////////////////////////////////////////////////////////////
    // instance data

    /**
     * This variable holds all incarnated instances of this home.
     */
    private final ArrayList _incarnations = new ArrayList();

    /**
     * This data element is the catalog of the MDO.
     */
    private CatalogBase _catalog;

    /**
     * This data element is the PID of the MDO.
     */
    private PID _pid;

    //
    // End of instance data
    ////////////////////////////////////////////////////////////

    /**
     * Find a ModuleDefBase instance using the short PID. Already incarnated instances
     * are returned directly, otherwise the instance is incarnated from the catalog.
     * @param short_pid The byte array containing the short PID.
     * @return This method returns the specified ModuleDefBase instance.
     * @exception NotFound No instance with this PID exists.
     */
    public Object find_by_short_pid( byte[] short_pid )
        throws
            org.omg.CosPersistentState.NotFound
    {
        Object _result = null;
        // The lock covers only the scan of live instances. Incarnating from the catalog happens
        // after the lock is released.
        synchronized( _incarnations )
        {
            Iterator _it = _incarnations.iterator();
            while( _it.hasNext() )
            {
                PersistentObject _inst = (PersistentObject)_it.next();
                // The first registered instance whose short PID matches is returned, so matching
                // compares only the short form of each PID.
                if( _inst.getPID().is_same_short( short_pid ) )
                {
                    return _inst;
                }
            }
        }

        try
        {
            // An instance not yet in memory is built by the catalog from the stored entry under
            // this type name. Every create path of this home uses the same type name.
            _result = ((FileCatalogBase)_catalog).incarnate( this, short_pid, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        }
        catch( NotFoundException _ex )
        {
            // The connector's NotFoundException is turned into the CosPersistentState NotFound
            // declared here; deref relies on that exception to return null.
            throw new NotFound();
        }

        // Registering here lets the next lookup with the same short PID return this instance from
        // the list instead of incarnating it again. If another thread registered one meanwhile,
        // that one is returned instead.
        synchronized( _incarnations )
        {
            Iterator _it = _incarnations.iterator();
            while( _it.hasNext() )
            {
                PersistentObject _inst = (PersistentObject)_it.next();
                if( _inst.getPID().is_same_short( short_pid ) )
                {
                    return _inst;
                }
            }
            register_type_incarnation( _result );
        }
        return _result;
    }

    /**
     * This method returns the catalog of this home.
     * @return The catalog of this home.
     */
    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        return _catalog;
    }

    /**
     * This is the create operation for the "def_kind" attribute in the ModuleDefBase.
     * @return This method returns the newly created ModuleDefBase instance.
     * @param def_kind The initial value for the "def_kind" attribute.
     * @param id The initial value for the "id" attribute.
     * @param all The initial value for the "all" attribute.
     * @param modules The initial value for the "modules" attribute.
     * @param constants The initial value for the "constants" attribute.
     * @param structs The initial value for the "structs" attribute.
     * @param unions The initial value for the "unions" attribute.
     * @param enums The initial value for the "enums" attribute.
     * @param aliases The initial value for the "aliases" attribute.
     * @param interfaces The initial value for the "interfaces" attribute.
     * @param values The initial value for the "values" attribute.
     * @param value_boxes The initial value for the "value_boxes" attribute.
     * @param exceptions The initial value for the "exceptions" attribute.
     * @param natives The initial value for the "natives" attribute.
     * @param name The initial value for the "name" attribute.
     * @param version The initial value for the "version" attribute.
     * @param absolute_name The initial value for the "absolute_name" attribute.
     */
    public ModuleDefBase _create( org.omg.CORBA.DefinitionKind def_kind, java.lang.String id, org.briratec.ir.persistence.ContainedRef[] all, org.briratec.ir.persistence.ModuleDefRef[] modules, org.briratec.ir.persistence.ConstantDefRef[] constants, org.briratec.ir.persistence.StructDefRef[] structs, org.briratec.ir.persistence.UnionDefRef[] unions, org.briratec.ir.persistence.EnumDefRef[] enums, org.briratec.ir.persistence.AliasDefRef[] aliases, org.briratec.ir.persistence.InterfaceDefRef[] interfaces, org.briratec.ir.persistence.ValueDefRef[] values, org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes, org.briratec.ir.persistence.ExceptionDefRef[] exceptions, org.briratec.ir.persistence.NativeDefRef[] natives, java.lang.String name, java.lang.String version, java.lang.String absolute_name )
    {
        // The object is registered before any attribute is set, so a later lookup by its short PID
        // returns this instance rather than a second incarnation from the catalog.
        ModuleDefBase _instance = (ModuleDefBase)((FileCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        register_type_incarnation( _instance );
        _instance.def_kind( def_kind );
        _instance.id( id );
        _instance.all( all );
        _instance.modules( modules );
        _instance.constants( constants );
        _instance.structs( structs );
        _instance.unions( unions );
        _instance.enums( enums );
        _instance.aliases( aliases );
        _instance.interfaces( interfaces );
        _instance.values( values );
        _instance.value_boxes( value_boxes );
        _instance.exceptions( exceptions );
        _instance.natives( natives );
        _instance.name( name );
        _instance.version( version );
        _instance.absolute_name( absolute_name );
        return _instance;
    }

    /**
     * This is the create operation for the "defined_in" attribute in the ModuleDefBase.
     * @return This method returns the newly created ModuleDefBase instance.
     * @param defined_in The initial value for the "defined_in" attribute.
     * @param containing_repository The initial value for the "containing_repository" attribute.
     */
    public ModuleDefBase _create( org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository )
    {
        // Only defined_in and containing_repository are set; every other attribute keeps the value
        // the new object starts with.
        ModuleDefBase _instance = (ModuleDefBase)((FileCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        register_type_incarnation( _instance );
        _instance.defined_in( defined_in );
        _instance.containing_repository( containing_repository );
        return _instance;
    }

    /**
     * This is the create operation for the "def_kind" attribute in the ModuleDefBase.
     * @return This method returns the reference to the newly created ModuleDefBase instance.
     * @param def_kind The initial value for the "def_kind" attribute.
     * @param id The initial value for the "id" attribute.
     * @param all The initial value for the "all" attribute.
     * @param modules The initial value for the "modules" attribute.
     * @param constants The initial value for the "constants" attribute.
     * @param structs The initial value for the "structs" attribute.
     * @param unions The initial value for the "unions" attribute.
     * @param enums The initial value for the "enums" attribute.
     * @param aliases The initial value for the "aliases" attribute.
     * @param interfaces The initial value for the "interfaces" attribute.
     * @param values The initial value for the "values" attribute.
     * @param value_boxes The initial value for the "value_boxes" attribute.
     * @param exceptions The initial value for the "exceptions" attribute.
     * @param natives The initial value for the "natives" attribute.
     * @param name The initial value for the "name" attribute.
     * @param version The initial value for the "version" attribute.
     * @param absolute_name The initial value for the "absolute_name" attribute.
     * @param yr Not used.
     */
    public ModuleDefBaseRef _create( org.omg.CORBA.DefinitionKind def_kind, java.lang.String id, org.briratec.ir.persistence.ContainedRef[] all, org.briratec.ir.persistence.ModuleDefRef[] modules, org.briratec.ir.persistence.ConstantDefRef[] constants, org.briratec.ir.persistence.StructDefRef[] structs, org.briratec.ir.persistence.UnionDefRef[] unions, org.briratec.ir.persistence.EnumDefRef[] enums, org.briratec.ir.persistence.AliasDefRef[] aliases, org.briratec.ir.persistence.InterfaceDefRef[] interfaces, org.briratec.ir.persistence.ValueDefRef[] values, org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes, org.briratec.ir.persistence.ExceptionDefRef[] exceptions, org.briratec.ir.persistence.NativeDefRef[] natives, java.lang.String name, java.lang.String version, java.lang.String absolute_name, org.omg.CosPersistentState.YieldRef yr )
    {
        // This delegates to the object-returning overload, so registration happens once, there.
        // Only the PID of the new object is kept and wrapped in a reference bound to the catalog.
        ModuleDefBase _instance = _create( def_kind, id, all, modules, constants, structs, unions, enums, aliases, interfaces, values, value_boxes, exceptions, natives, name, version, absolute_name );
        return new ModuleDefBaseRef( _instance.get_pid(), _catalog );
    }

    /**
     * This is the create operation for the "defined_in" attribute in the ModuleDefBase.
     * @return This method returns the reference to the newly created ModuleDefBase instance.
     * @param defined_in The initial value for the "defined_in" attribute.
     * @param containing_repository The initial value for the "containing_repository" attribute.
     * @param yr Not used.
     */
    public ModuleDefBaseRef _create( org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository, org.omg.CosPersistentState.YieldRef yr )
    {
        // This delegates to the object-returning overload, which already registers the instance;
        // the caller receives only a reference built from its PID.
        ModuleDefBase _instance = _create( defined_in, containing_repository );
        return new ModuleDefBaseRef( _instance.get_pid(), _catalog );
    }

    /**
     * This method creates a new ModuleDef object and registers it at the home.
     * @return This method returns the newly created ModuleDef object.
     * @param def_kind Initial value for the "def_kind" attribute.
     * @param id Initial value for the "id" attribute.
     * @param name Initial value for the "name" attribute.
     * @param version Initial value for the "version" attribute.
     */
    public ModuleDef create( org.omg.CORBA.DefinitionKind def_kind, java.lang.String id, java.lang.String name, java.lang.String version )
    {
        // Only the four attributes passed in are set. The sequences, defined_in,
        // containing_repository and the remaining strings keep the value the new object starts
        // with.
        ModuleDefBase _instance = (ModuleDefBase)((FileCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
        register_type_incarnation( _instance );
        _instance.def_kind( def_kind );
        _instance.id( id );
        _instance.name( name );
        _instance.version( version );
        return _instance;
    }

    /**
     * This method tries to find the first object with this characteristics. It is not possible to find all objects
     * with this characteristics using this method.
     * @param   id      The value the attribute "id" should represent.
     * @return   This method returns the incarnated object.
     * @exception   NotFound        No such instance found.
     */
    public IRObject find_by_id( java.lang.String id ) throws NotFound
    {
        // Records of this type are walked in the order the catalog enumerates them. The first
        // record whose id equals the argument wins, and later records with the same id are never
        // reached.
        java.util.Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess( _pid );
        FileKeyBag _bag = null;
        java.lang.String _tmp_id = null;
        org.briratec.ir.persistence.ContainedRef[] _tmp_all = null;
        org.briratec.ir.persistence.ModuleDefRef[] _tmp_modules = null;
        org.briratec.ir.persistence.ConstantDefRef[] _tmp_constants = null;
        org.briratec.ir.persistence.StructDefRef[] _tmp_structs = null;
        org.briratec.ir.persistence.UnionDefRef[] _tmp_unions = null;
        org.briratec.ir.persistence.EnumDefRef[] _tmp_enums = null;
        org.briratec.ir.persistence.AliasDefRef[] _tmp_aliases = null;
        org.briratec.ir.persistence.InterfaceDefRef[] _tmp_interfaces = null;
        org.briratec.ir.persistence.ValueDefRef[] _tmp_values = null;
        org.briratec.ir.persistence.ValueBoxDefRef[] _tmp_value_boxes = null;
        org.briratec.ir.persistence.ExceptionDefRef[] _tmp_exceptions = null;
        org.briratec.ir.persistence.NativeDefRef[] _tmp_natives = null;
        org.briratec.ir.persistence.ContainerRef _tmp_defined_in = null;
        org.briratec.ir.persistence.RepositoryRef _tmp_containing_repository = null;
        while( _enum.hasMoreElements() )
        {
            _bag = (FileKeyBag)_enum.nextElement();
            // A null element ends the scan as if the enumeration were exhausted.
            if( _bag == null )
            {
                break;
            }
            // every field is read to advance the stream, only the id is compared
            org.omg.CORBA.DefinitionKindHelper.read( _bag.input );
            _tmp_id = _bag.input.read_string();
            int __size;
            // read_ulong returns a Java int, so a stored count above Integer.MAX_VALUE arrives
            // negative and the array allocation below throws NegativeArraySizeException. A count
            // of zero gives an empty array and no further reads for that sequence. Every read here
            // starts where the previous one stopped, so dropping or reordering any of them shifts
            // every later field of this record.
            __size = _bag.input.read_ulong();
            _tmp_all = new org.briratec.ir.persistence.ContainedRef[__size];
            for( int __i = 0; __i < _tmp_all.length; __i++ ){
                _tmp_all[__i] = (org.briratec.ir.persistence.ContainedRef)FileUtil.unmarshalRef( _tmp_all[__i], _bag.input, this );
            }
            int __size1;
            __size1 = _bag.input.read_ulong();
            _tmp_modules = new org.briratec.ir.persistence.ModuleDefRef[__size1];
            for( int __i = 0; __i < _tmp_modules.length; __i++ ){
                _tmp_modules[__i] = (org.briratec.ir.persistence.ModuleDefRef)FileUtil.unmarshalRef( _tmp_modules[__i], _bag.input, this );
            }
            int __size2;
            __size2 = _bag.input.read_ulong();
            _tmp_constants = new org.briratec.ir.persistence.ConstantDefRef[__size2];
            for( int __i = 0; __i < _tmp_constants.length; __i++ ){
                _tmp_constants[__i] = (org.briratec.ir.persistence.ConstantDefRef)FileUtil.unmarshalRef( _tmp_constants[__i], _bag.input, this );
            }
            int __size3;
            __size3 = _bag.input.read_ulong();
            _tmp_structs = new org.briratec.ir.persistence.StructDefRef[__size3];
            for( int __i = 0; __i < _tmp_structs.length; __i++ ){
                _tmp_structs[__i] = (org.briratec.ir.persistence.StructDefRef)FileUtil.unmarshalRef( _tmp_structs[__i], _bag.input, this );
            }
            int __size4;
            __size4 = _bag.input.read_ulong();
            _tmp_unions = new org.briratec.ir.persistence.UnionDefRef[__size4];
            for( int __i = 0; __i < _tmp_unions.length; __i++ ){
                _tmp_unions[__i] = (org.briratec.ir.persistence.UnionDefRef)FileUtil.unmarshalRef( _tmp_unions[__i], _bag.input, this );
            }
            int __size5;
            __size5 = _bag.input.read_ulong();
            _tmp_enums = new org.briratec.ir.persistence.EnumDefRef[__size5];
            for( int __i = 0; __i < _tmp_enums.length; __i++ ){
                _tmp_enums[__i] = (org.briratec.ir.persistence.EnumDefRef)FileUtil.unmarshalRef( _tmp_enums[__i], _bag.input, this );
            }
            int __size6;
            __size6 = _bag.input.read_ulong();
            _tmp_aliases = new org.briratec.ir.persistence.AliasDefRef[__size6];
            for( int __i = 0; __i < _tmp_aliases.length; __i++ ){
                _tmp_aliases[__i] = (org.briratec.ir.persistence.AliasDefRef)FileUtil.unmarshalRef( _tmp_aliases[__i], _bag.input, this );
            }
            int __size7;
            __size7 = _bag.input.read_ulong();
            _tmp_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[__size7];
            for( int __i = 0; __i < _tmp_interfaces.length; __i++ ){
                _tmp_interfaces[__i] = (org.briratec.ir.persistence.InterfaceDefRef)FileUtil.unmarshalRef( _tmp_interfaces[__i], _bag.input, this );
            }
            int __size8;
            __size8 = _bag.input.read_ulong();
            _tmp_values = new org.briratec.ir.persistence.ValueDefRef[__size8];
            for( int __i = 0; __i < _tmp_values.length; __i++ ){
                _tmp_values[__i] = (org.briratec.ir.persistence.ValueDefRef)FileUtil.unmarshalRef( _tmp_values[__i], _bag.input, this );
            }
            int __size9;
            __size9 = _bag.input.read_ulong();
            _tmp_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[__size9];
            for( int __i = 0; __i < _tmp_value_boxes.length; __i++ ){
                _tmp_value_boxes[__i] = (org.briratec.ir.persistence.ValueBoxDefRef)FileUtil.unmarshalRef( _tmp_value_boxes[__i], _bag.input, this );
            }
            int __size10;
            __size10 = _bag.input.read_ulong();
            _tmp_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[__size10];
            for( int __i = 0; __i < _tmp_exceptions.length; __i++ ){
                _tmp_exceptions[__i] = (org.briratec.ir.persistence.ExceptionDefRef)FileUtil.unmarshalRef( _tmp_exceptions[__i], _bag.input, this );
            }
            int __size11;
            __size11 = _bag.input.read_ulong();
            _tmp_natives = new org.briratec.ir.persistence.NativeDefRef[__size11];
            for( int __i = 0; __i < _tmp_natives.length; __i++ ){
                _tmp_natives[__i] = (org.briratec.ir.persistence.NativeDefRef)FileUtil.unmarshalRef( _tmp_natives[__i], _bag.input, this );
            }
            // These two strings are read only to move past them.
            _bag.input.read_string();
            _bag.input.read_string();
            // The decoded reference replaces the null passed in; it is read only to advance the
            // stream.
            _tmp_defined_in = (org.briratec.ir.persistence.ContainerRef)FileUtil.unmarshalRef( _tmp_defined_in, _bag.input, this );
            // This string is read and dropped to reach the last reference of the record.
            _bag.input.read_string();
            _tmp_containing_repository = (org.briratec.ir.persistence.RepositoryRef)FileUtil.unmarshalRef( _tmp_containing_repository, _bag.input, this );
            // id is the receiver, so a null id throws NullPointerException at the first record.
            // With no records at all, the method ends in NotFound instead.
            if( id.equals( _tmp_id ) )
            {
                // The match is resolved by short PID. That returns the instance already registered
                // in memory if there is one, and incarnates it from the catalog otherwise.
                return (IRObject)find_by_short_pid( _bag.short_pid );
            }
        }
        // Reached when the enumeration runs out, or yields a null element, without a matching id.
        throw new NotFound();
    }

    /**
     * This method tries to find the first object with this characteristics. It is not possible to find all objects
     * with this characteristics using this method.
     * @param   id      The value the attribute "id" should represent.
     * @return   This method returns the first reference to the object without incarnating into the real object,
     * or null if no such object exists.
     */
    public IRObjectRef find_ref_by_id( java.lang.String id )
    {
        // This is the same scan as find_by_id, except no instance is incarnated or registered, and
        // a miss yields null instead of NotFound.
        java.util.Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess( _pid );
        FileKeyBag _bag = null;
        java.lang.String _tmp_id = null;
        org.briratec.ir.persistence.ContainedRef[] _tmp_all = null;
        org.briratec.ir.persistence.ModuleDefRef[] _tmp_modules = null;
        org.briratec.ir.persistence.ConstantDefRef[] _tmp_constants = null;
        org.briratec.ir.persistence.StructDefRef[] _tmp_structs = null;
        org.briratec.ir.persistence.UnionDefRef[] _tmp_unions = null;
        org.briratec.ir.persistence.EnumDefRef[] _tmp_enums = null;
        org.briratec.ir.persistence.AliasDefRef[] _tmp_aliases = null;
        org.briratec.ir.persistence.InterfaceDefRef[] _tmp_interfaces = null;
        org.briratec.ir.persistence.ValueDefRef[] _tmp_values = null;
        org.briratec.ir.persistence.ValueBoxDefRef[] _tmp_value_boxes = null;
        org.briratec.ir.persistence.ExceptionDefRef[] _tmp_exceptions = null;
        org.briratec.ir.persistence.NativeDefRef[] _tmp_natives = null;
        org.briratec.ir.persistence.ContainerRef _tmp_defined_in = null;
        org.briratec.ir.persistence.RepositoryRef _tmp_containing_repository = null;
        while( _enum.hasMoreElements() )
        {
            _bag = (FileKeyBag)_enum.nextElement();
            if( _bag == null )
            {
                break;
            }
            // every field is read to advance the stream, only the id is compared
            org.omg.CORBA.DefinitionKindHelper.read( _bag.input );
            _tmp_id = _bag.input.read_string();
            int __size;
            __size = _bag.input.read_ulong();
            _tmp_all = new org.briratec.ir.persistence.ContainedRef[__size];
            for( int __i = 0; __i < _tmp_all.length; __i++ ){
                _tmp_all[__i] = (org.briratec.ir.persistence.ContainedRef)FileUtil.unmarshalRef( _tmp_all[__i], _bag.input, this );
            }
            int __size1;
            __size1 = _bag.input.read_ulong();
            _tmp_modules = new org.briratec.ir.persistence.ModuleDefRef[__size1];
            for( int __i = 0; __i < _tmp_modules.length; __i++ ){
                _tmp_modules[__i] = (org.briratec.ir.persistence.ModuleDefRef)FileUtil.unmarshalRef( _tmp_modules[__i], _bag.input, this );
            }
            int __size2;
            __size2 = _bag.input.read_ulong();
            _tmp_constants = new org.briratec.ir.persistence.ConstantDefRef[__size2];
            for( int __i = 0; __i < _tmp_constants.length; __i++ ){
                _tmp_constants[__i] = (org.briratec.ir.persistence.ConstantDefRef)FileUtil.unmarshalRef( _tmp_constants[__i], _bag.input, this );
            }
            int __size3;
            __size3 = _bag.input.read_ulong();
            _tmp_structs = new org.briratec.ir.persistence.StructDefRef[__size3];
            for( int __i = 0; __i < _tmp_structs.length; __i++ ){
                _tmp_structs[__i] = (org.briratec.ir.persistence.StructDefRef)FileUtil.unmarshalRef( _tmp_structs[__i], _bag.input, this );
            }
            int __size4;
            __size4 = _bag.input.read_ulong();
            _tmp_unions = new org.briratec.ir.persistence.UnionDefRef[__size4];
            for( int __i = 0; __i < _tmp_unions.length; __i++ ){
                _tmp_unions[__i] = (org.briratec.ir.persistence.UnionDefRef)FileUtil.unmarshalRef( _tmp_unions[__i], _bag.input, this );
            }
            int __size5;
            __size5 = _bag.input.read_ulong();
            _tmp_enums = new org.briratec.ir.persistence.EnumDefRef[__size5];
            for( int __i = 0; __i < _tmp_enums.length; __i++ ){
                _tmp_enums[__i] = (org.briratec.ir.persistence.EnumDefRef)FileUtil.unmarshalRef( _tmp_enums[__i], _bag.input, this );
            }
            int __size6;
            __size6 = _bag.input.read_ulong();
            _tmp_aliases = new org.briratec.ir.persistence.AliasDefRef[__size6];
            for( int __i = 0; __i < _tmp_aliases.length; __i++ ){
                _tmp_aliases[__i] = (org.briratec.ir.persistence.AliasDefRef)FileUtil.unmarshalRef( _tmp_aliases[__i], _bag.input, this );
            }
            int __size7;
            __size7 = _bag.input.read_ulong();
            _tmp_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[__size7];
            for( int __i = 0; __i < _tmp_interfaces.length; __i++ ){
                _tmp_interfaces[__i] = (org.briratec.ir.persistence.InterfaceDefRef)FileUtil.unmarshalRef( _tmp_interfaces[__i], _bag.input, this );
            }
            int __size8;
            __size8 = _bag.input.read_ulong();
            _tmp_values = new org.briratec.ir.persistence.ValueDefRef[__size8];
            for( int __i = 0; __i < _tmp_values.length; __i++ ){
                _tmp_values[__i] = (org.briratec.ir.persistence.ValueDefRef)FileUtil.unmarshalRef( _tmp_values[__i], _bag.input, this );
            }
            int __size9;
            __size9 = _bag.input.read_ulong();
            _tmp_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[__size9];
            for( int __i = 0; __i < _tmp_value_boxes.length; __i++ ){
                _tmp_value_boxes[__i] = (org.briratec.ir.persistence.ValueBoxDefRef)FileUtil.unmarshalRef( _tmp_value_boxes[__i], _bag.input, this );
            }
            int __size10;
            __size10 = _bag.input.read_ulong();
            _tmp_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[__size10];
            for( int __i = 0; __i < _tmp_exceptions.length; __i++ ){
                _tmp_exceptions[__i] = (org.briratec.ir.persistence.ExceptionDefRef)FileUtil.unmarshalRef( _tmp_exceptions[__i], _bag.input, this );
            }
            int __size11;
            __size11 = _bag.input.read_ulong();
            _tmp_natives = new org.briratec.ir.persistence.NativeDefRef[__size11];
            for( int __i = 0; __i < _tmp_natives.length; __i++ ){
                _tmp_natives[__i] = (org.briratec.ir.persistence.NativeDefRef)FileUtil.unmarshalRef( _tmp_natives[__i], _bag.input, this );
            }
            _bag.input.read_string();
            _bag.input.read_string();
            _tmp_defined_in = (org.briratec.ir.persistence.ContainerRef)FileUtil.unmarshalRef( _tmp_defined_in, _bag.input, this );
            _bag.input.read_string();
            _tmp_containing_repository = (org.briratec.ir.persistence.RepositoryRef)FileUtil.unmarshalRef( _tmp_containing_repository, _bag.input, this );
            // A null id throws NullPointerException here at the first record, while an empty
            // catalog simply returns null.
            if( id.equals( _tmp_id ) )
            {
                // Unlike create_reference, this reference is built on the home itself rather than
                // on the catalog.
                return new ModuleDefBaseRef( _bag.short_pid, this );
            }
        }
        return null;
    }

    /**
     * This method is part of the PersistentObjectHome interface and sets the
     * persistent links for implicit incarnation etc.
     * @param catalog This data element holds the catalog for implicit incarnation.
     * @param pid The PID of the MDO.
     */
    public void setPersistentLinks( CatalogBase catalog, PID pid )
    {
        // Until this runs, _catalog and _pid are null and every method that uses the catalog
        // throws NullPointerException. The methods below cast the catalog to FileCatalogBase, so
        // any other catalog type fails with ClassCastException.
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * This method creates a new reference from a PID.
     * @param pid The PID.
     * @return This method returns the newly created object reference.
     */
    public StorageObjectRef create_reference( byte[] pid )
    {
        // The byte array is passed through as given; no check is made here that a stored object
        // exists for it.
        return new ModuleDefBaseRef( pid, _catalog );
    }

    /**
     * This method creates a new persistent object.
     * @return This method returns the new created persistent object.
     */
    public StorageObject create_object()
    {
        // Unlike the _create methods, this empty object is not registered, so find_by_short_pid
        // does not see it among the live instances.
        return ((FileCatalogBase)_catalog).create_empty_object( this, "PSDL:briratec.org/ir/persistence/ModuleDefBase:1.0" );
    }

    /**
     * This method returns the PID of this persistent type.
     * @return The PID of this persistent type.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * This method removes an object with this PID from the storage.
     * @param pid The PID to be removed from the storage.
     * @exception NotFoundException PID not found.
     */
    public void remove_storage_type( PID pid )
        throws
            NotFoundException
    {
        // The in-memory instances are dropped before the catalog entry is deleted. If the delete
        // throws NotFoundException, they stay unregistered anyway.
        unregister_type_incarnation( pid );
        ((FileCatalogBase)_catalog).delete( _pid, pid );
    }

    /**
     * This method checks, whether this object is already stored.
     * @param pid The PID to check.
     * @return True, if this object is already stored.
     */
    public boolean is_stored( PID pid )
    {
        // The check is made against the catalog entries of this type, not against the in-memory
        // list of incarnations.
        return ((FileCatalogBase)_catalog).stored( _pid, pid );
    }

    /**
     * This method refreshes the data of the persistent object.
     * @param storage_type The object to be refreshed.
     */
    public void refresh( PersistentObject storage_type )
    {
        try
        {
            // If the entry is missing, read is never called and the object keeps its current data.
            // The failure is reported as PersistenceException code 1 with COMPLETED_NO.
            InputStream _input = ((FileCatalogBase)_catalog).entry( _pid, storage_type.getPID() );
            storage_type.read( _input );
        }
        catch( NotFoundException _ex )
        {
            throw new PersistenceException( 1, CompletionStatus.COMPLETED_NO );
        }
    }

    /**
     * This method refreshes all data of this persistent type.
     */
    public void refreshAll()
    {
        // The lock is held across every refresh, so registration and removal wait until all
        // instances have been reread. The first failure stops the loop, and the remaining
        // instances keep their old data.
        synchronized( _incarnations )
        {
            Iterator _it = _incarnations.iterator();
            while( _it.hasNext() )
            {
                refresh( (PersistentObject)_it.next() );
            }
        }
    }

    /**
     * This method flushes the data of the persistent object into the PSS.
     * @param storage_type The object to be flushed.
     */
    public void flush( PersistentObject storage_type )
    {
        // Only access mode 1 allows flushing. Any other mode fails with code 6 before anything is
        // written.
        if( ((CatalogBaseOperations)_catalog).access_mode() != 1 )
        {
            throw new PersistenceException( "Bad access mode.", 6, CompletionStatus.COMPLETED_NO );
        }
        // The object is written into a fresh stream first. The stream is handed back to the
        // catalog as the entry only after write has returned.
        OutputStream _output = ((FileCatalogBase)_catalog).create_new_entry( _pid, storage_type.getPID() );
        storage_type.write( _output );
        ((FileCatalogBase)_catalog).entry( _pid, storage_type.getPID(), _output );
    }

    /**
     * This method provides the mechanism to connect object and reference. For the given
     * PID, the consistent object has to be returned.
     * @param pid The PID for which the object has to be returned.
     * @return This method returns the persistent object for the PID given as parameter. If there
     * is no such object, the value null has to be returned.
     */
    public StorageObject deref( PID pid )
    {
        try
        {
            // NotFound becomes null, as the contract above requires. A PID whose instance is
            // registered in memory is returned without touching the catalog.
            return (StorageObject)find_by_short_pid( pid.short_value() );
        }
        catch( NotFound _ex )
        {
            return null;
        }
    }

    ////////////////////////////////////////////////////////////
    // private methods

    /**
     * This method registers the incarnation of this type.
     * @param type The instance to register.
     */
    private void register_type_incarnation( Object type )
    {
        synchronized( _incarnations )
        {
            // Duplicates are not checked, so an object added twice is listed twice.
            _incarnations.add( type );
        }
    }

    /**
     * This method unregisters the incarnation of this type.
     * @param pid The PID of the instance to unregister.
     */
    private void unregister_type_incarnation( PID pid )
    {
        synchronized( _incarnations )
        {
            Iterator _it = _incarnations.iterator();
            while( _it.hasNext() )
            {
                PersistentObject _obj = (PersistentObject)_it.next();
                // Full PIDs are compared here, while find_by_short_pid compares short PIDs. Every
                // matching entry is removed, not just the first.
                if( _obj.getPID().is_same( pid ) )
                {
                    _it.remove();
                }
            }
            // This shrinks the list's backing array to its current size after removals.
            _incarnations.trimToSize();
        }
    }
}
