/*
 * Manages storage objects of type InterfaceDefBase held in a file catalog: it creates them,
 * incarnates them from stored entries, finds them by short PID or by repository id, and refreshes,
 * flushes and removes them. Each live object is kept in an in-memory incarnation list, so that
 * lookups by short PID hand back the same instance. All access to that list synchronizes on the
 * list itself. setPersistentLinks must run before most other methods, because they cast the
 * catalog to FileCatalogBase and use the home's PID as the key of its storage area. Searches by id
 * walk every stored entry in order and decode it field by field.
 */
package file.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.CatalogBaseOperations;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.AttributeDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.InterfaceDef;
import org.briratec.ir.persistence.InterfaceDefHome;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.OperationDefRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.PersistenceException;
import org.briratec.pss.connector.file.FileCatalogBase;
import org.briratec.pss.connector.file.FileKeyBag;
import org.briratec.pss.connector.file.FileUtil;
import org.briratec.pss.connector.file.NotFoundException;
import org.briratec.pss.connector.file.PersistentObject;
import org.briratec.pss.connector.file.PersistentObjectHome;

/**
 * IR Persistent State Data model.
 *
 */
public class InterfaceDefHomeBase
        extends LocalObject
        implements InterfaceDefHome,
                   PersistentObjectHome
{

    /**
     * PID incarnation collection.
     */
    private final ArrayList _incarnations = new ArrayList();

    /**
     * Catalog base.
     */
    private CatalogBase _catalog;

    /**
     * The PID of home.
     */
    private PID _pid;

    /**
     * Find an incarnation by short PID, incarnating it from the catalog if needed.
     */
    public Object find_by_short_pid(byte[] short_pid)
        throws NotFound
    {
        // Fast path: scan the cache under its lock and return the instance already incarnated for
        // this short PID, so repeated lookups share one object. The scan is linear in the number
        // of live incarnations.
        synchronized ( _incarnations )
        {
            Iterator it = _incarnations.iterator();
            while (it.hasNext()) {
                PersistentObject obj = (PersistentObject) it.next();
                if (obj.getPID().is_same_short(short_pid)) { return obj; }
            }
        }
        Object obj = null;
        try
        {
            // Incarnation reads the entry through the catalog outside the lock, so other threads
            // can use the cache meanwhile. As a result, two threads may incarnate the same short
            // PID at the same time.
            obj = ( (FileCatalogBase) _catalog )
                .incarnate( this, short_pid,
                    "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0" );
        }
        catch (NotFoundException ex)
        {
            // A missing entry is reported as the CosPersistentState NotFound that deref and
            // find_by_id rely on.
            throw new NotFound();
        }
        // Registering here makes later lookups for the same short PID hit the cache instead of
        // incarnating again. If another thread registered one meanwhile, that one is returned.
        synchronized ( _incarnations )
        {
            Iterator it = _incarnations.iterator();
            while (it.hasNext()) {
                PersistentObject cached = (PersistentObject) it.next();
                if (cached.getPID().is_same_short(short_pid)) { return cached; }
            }
            // This line is reached only when the rescan found no instance for the short PID, so
            // this path never adds a second instance for a short PID already listed.
            register_type_incarnation( obj );
        }
        return obj;
    }


    /**
     * Get object catalog.
     */
    public CatalogBase get_catalog()
    {
        // The catalog stays null until setPersistentLinks has been called.
        return _catalog;
    }


    /**
     * Create a new storage object with the given state.
     */
    public InterfaceDefBase _create(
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
        TypeCode type,
        InterfaceDefRef[] base_interfaces,
        OperationDefRef[] operations,
        AttributeDefRef[] attributes,
        short interface_type
    )
    {
        // Asks the catalog for a fresh storage object of this PSDL type, owned by this home. The
        // object's PID is later read by the overloads that return a reference.
        InterfaceDefBase obj = (InterfaceDefBase) ( (FileCatalogBase) _catalog )
            .create_object( this,
                "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0" );

        // Registering before any field is set means that a find_by_short_pid for the new object's
        // short PID returns this instance instead of going to the catalog.
        register_type_incarnation( obj );

        // Every attribute, inherited and own, is then assigned through its setter in parameter
        // order, and the arrays are handed to the setters as received.
        obj.def_kind( def_kind );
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
        obj.base_interfaces( base_interfaces );
        obj.operations( operations );
        obj.attributes( attributes );
        obj.interface_type( interface_type );

        return obj;
    }


    /**
     * Create a new storage object with the given container links.
     */
    public InterfaceDefBase _create(
        ContainerRef defined_in,
        RepositoryRef containing_repository
    )
    {
        // Follows the same create-then-register sequence as the full-state overload, but sets only
        // the two container links. Every other attribute keeps whatever value create_object gave
        // it.
        InterfaceDefBase obj = (InterfaceDefBase) ( (FileCatalogBase) _catalog )
            .create_object( this,
                "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0" );

        register_type_incarnation( obj );

        obj.defined_in( defined_in );
        obj.containing_repository( containing_repository );

        return obj;
    }


    /**
     * Create a new storage object and return a reference to it.
     */
    public InterfaceDefBaseRef _create(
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
        TypeCode type,
        InterfaceDefRef[] base_interfaces,
        OperationDefRef[] operations,
        AttributeDefRef[] attributes,
        short interface_type,
        YieldRef yr
    )
    {
        // Delegates to the full-state overload, which creates, registers and fills the object.
        InterfaceDefBase obj = _create(
            def_kind,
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
            base_interfaces,
            operations,
            attributes,
            interface_type
        );
        // Only the new object's PID and the catalog are handed to the reference.
        return new InterfaceDefBaseRef( obj.get_pid(), _catalog );
    }


    /**
     * Create a new storage object and return a reference to it.
     */
    public InterfaceDefBaseRef _create(
        ContainerRef defined_in,
        RepositoryRef containing_repository,
        YieldRef yr
    )
    {
        // Delegates to the two-link overload, then builds the reference from the new object's PID
        // and the catalog.
        InterfaceDefBase obj = _create(
            defined_in,
            containing_repository
        );
        return new InterfaceDefBaseRef( obj.get_pid(), _catalog );
    }


    /**
     * Create a new interface definition.
     */
    public InterfaceDef create(
        DefinitionKind def_kind,
        String id,
        String name,
        String version,
        TypeCode type,
        InterfaceDefRef[] base_interfaces,
        short interface_type
    )
    {
        // Creates and registers exactly as _create does, but sets only the definition kind, id,
        // name, version, type, base interfaces and interface type. The contained sequences,
        // absolute_name and the container links are left as create_object made them.
        InterfaceDefBase obj = (InterfaceDefBase) ( (FileCatalogBase) _catalog )
            .create_object( this,
                "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0" );

        register_type_incarnation( obj );

        obj.def_kind( def_kind );
        obj.id( id );
        obj.name( name );
        obj.version( version );
        obj.type( type );
        obj.base_interfaces( base_interfaces );
        obj.interface_type( interface_type );

        return obj;
    }


    /**
     * Find an object by its repository id, scanning all stored entries.
     */
    public IRObject find_by_id(String id)
        throws NotFound
    {
        // The sequential access walks every entry stored under this home's PID. Nothing indexes
        // the id, so the cost is one full record decode per entry until a match is found.
        Enumeration _enum = ( (FileCatalogBase) _catalog )
            .getSequentialAccess( _pid );
        FileKeyBag _bag = null;
        ContainerRef _tmp_defined_in = null;
        RepositoryRef _tmp_containing_repository = null;
        while ( _enum.hasMoreElements() )
        {
            _bag = (FileKeyBag) _enum.nextElement();
            // A null element ends the scan just as an exhausted enumeration does.
            if (_bag == null)
            {
                break;
            }
            // Each read must follow the exact order in which the storage object writes its state.
            // Skipping or reordering a single read shifts every later field, and the id test would
            // then compare the wrong data. Most values are read only to advance the stream and are
            // then discarded.
            DefinitionKindHelper.read(_bag.input);
            // The repository id comes right after the definition kind. It is kept here but
            // compared only after the whole record has been consumed.
            String _tmp_id_temp = _bag.input.read_string();
            // Each sequence is stored as an unsigned long count followed by that many references.
            // read_ulong yields a Java int, so a count above 2147483647 comes back negative, and
            // the array allocation then throws NegativeArraySizeException.
            int __size = _bag.input.read_ulong();
            ContainedRef[] _tmp_all = new ContainedRef[__size];
            for (int __i = 0; __i < _tmp_all.length; __i++)
            {
                // unmarshalRef receives the still-null slot, the stream and this home. Its result
                // is cast to the element type of the array being filled.
                _tmp_all[__i] = (ContainedRef)
                    FileUtil.unmarshalRef(_tmp_all[__i], _bag.input, this);
            }
            int __size1 = _bag.input.read_ulong();
            ModuleDefRef[] _tmp_modules = new ModuleDefRef[__size1];
            for (int __i = 0; __i < _tmp_modules.length; __i++)
            {
                _tmp_modules[__i] = (ModuleDefRef)
                    FileUtil.unmarshalRef(_tmp_modules[__i], _bag.input, this);
            }
            int __size2 = _bag.input.read_ulong();
            ConstantDefRef[] _tmp_constants =
                new ConstantDefRef[__size2];
            for (int __i = 0; __i < _tmp_constants.length; __i++)
            {
                _tmp_constants[__i] = (ConstantDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_constants[__i], _bag.input, this );
            }
            int __size3 = _bag.input.read_ulong();
            StructDefRef[] _tmp_structs = new StructDefRef[__size3];
            for (int __i = 0; __i < _tmp_structs.length; __i++)
            {
                _tmp_structs[__i] = (StructDefRef)
                    FileUtil.unmarshalRef(_tmp_structs[__i], _bag.input, this);
            }
            int __size4 = _bag.input.read_ulong();
            UnionDefRef[] _tmp_unions = new UnionDefRef[__size4];
            for (int __i = 0; __i < _tmp_unions.length; __i++)
            {
                _tmp_unions[__i] = (UnionDefRef)
                    FileUtil.unmarshalRef(_tmp_unions[__i], _bag.input, this);
            }
            int __size5 = _bag.input.read_ulong();
            EnumDefRef[] _tmp_enums = new EnumDefRef[__size5];
            for (int __i = 0; __i < _tmp_enums.length; __i++)
            {
                _tmp_enums[__i] = (EnumDefRef)
                    FileUtil.unmarshalRef(_tmp_enums[__i], _bag.input, this);
            }
            int __size6 = _bag.input.read_ulong();
            AliasDefRef[] _tmp_aliases = new AliasDefRef[__size6];
            for (int __i = 0; __i < _tmp_aliases.length; __i++)
            {
                _tmp_aliases[__i] = (AliasDefRef)
                    FileUtil.unmarshalRef(_tmp_aliases[__i], _bag.input, this);
            }
            int __size7 = _bag.input.read_ulong();
            InterfaceDefRef[] _tmp_interfaces =
                new InterfaceDefRef[__size7];
            for (int __i = 0; __i < _tmp_interfaces.length; __i++)
            {
                _tmp_interfaces[__i] = (InterfaceDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_interfaces[__i], _bag.input, this );
            }
            int __size8 = _bag.input.read_ulong();
            ValueDefRef[] _tmp_values = new ValueDefRef[__size8];
            for (int __i = 0; __i < _tmp_values.length; __i++)
            {
                _tmp_values[__i] = (ValueDefRef)
                    FileUtil.unmarshalRef(_tmp_values[__i], _bag.input, this);
            }
            int __size9 = _bag.input.read_ulong();
            ValueBoxDefRef[] _tmp_value_boxes =
                new ValueBoxDefRef[__size9];
            for (int __i = 0; __i < _tmp_value_boxes.length; __i++)
            {
                _tmp_value_boxes[__i] = (ValueBoxDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_value_boxes[__i], _bag.input, this );
            }
            int __size10 = _bag.input.read_ulong();
            ExceptionDefRef[] _tmp_exceptions =
                new ExceptionDefRef[__size10];
            for (int __i = 0; __i < _tmp_exceptions.length; __i++)
            {
                _tmp_exceptions[__i] = (ExceptionDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_exceptions[__i], _bag.input, this );
            }
            int __size11 = _bag.input.read_ulong();
            NativeDefRef[] _tmp_natives = new NativeDefRef[__size11];
            for (int __i = 0; __i < _tmp_natives.length; __i++)
            {
                _tmp_natives[__i] = (NativeDefRef)
                    FileUtil.unmarshalRef(_tmp_natives[__i], _bag.input, this);
            }
            // From here the layout mixes strings with the two container links, in the order
            // string, string, defined_in, string, containing_repository. This order differs from
            // the parameter order of the _create overloads, so follow the stream, not those
            // signatures.
            _bag.input.read_string();
            _bag.input.read_string();
            _tmp_defined_in = (ContainerRef)
                FileUtil.unmarshalRef(_tmp_defined_in, _bag.input, this);
            _bag.input.read_string();
            _tmp_containing_repository = (RepositoryRef)
                FileUtil.unmarshalRef(_tmp_containing_repository,
                    _bag.input, this);
            // The TypeCode is decoded in full only to move past it.
            _bag.input.read_TypeCode();
            // The interface's own sequences follow: base interfaces, operations and attributes,
            // each prefixed by a count like the sequences above.
            int __size12 = _bag.input.read_ulong();
            InterfaceDefRef[] _tmp_base_interfaces =
                new InterfaceDefRef[__size12];
            for (int __i = 0; __i < _tmp_base_interfaces.length; __i++)
            {
                _tmp_base_interfaces[__i] = (InterfaceDefRef)
                    FileUtil
                        .unmarshalRef(_tmp_base_interfaces[__i],
                            _bag.input, this);
            }
            int __size13 = _bag.input.read_ulong();
            OperationDefRef[] _tmp_operations = new OperationDefRef[__size13];
            for (int __i = 0; __i < _tmp_operations.length; __i++)
            {
                _tmp_operations[__i] = (OperationDefRef)
                    FileUtil.unmarshalRef(_tmp_operations[__i],
                        _bag.input, this);
            }
            int __size14 = _bag.input.read_ulong();
            AttributeDefRef[] _tmp_attributes =
                new AttributeDefRef[__size14];
            for (int __i = 0; __i < _tmp_attributes.length; __i++)
            {
                _tmp_attributes[__i] = (AttributeDefRef)
                    FileUtil
                        .unmarshalRef(_tmp_attributes[__i], _bag.input, this);
            }
            // The trailing short closes the record layout, after which the id test decides the
            // outcome.
            _bag.input.read_short();
            // The comparison is exact and case-sensitive through String.equals, and a null id
            // throws NullPointerException at the first decoded entry. On a match, the object comes
            // from find_by_short_pid, so a cached incarnation is reused; otherwise a new one is
            // incarnated and cached.
            if ( id.equals( _tmp_id_temp ) )
            {
                return (IRObject) find_by_short_pid(_bag.short_pid);
            }
        }
        // Reached when the enumeration ends, or a null element breaks the loop, without any
        // matching id.
        throw new NotFound();
    }


    /**
     * Find a reference by repository id, scanning all stored entries.
     * Returns null if none matches.
     */
    public IRObjectRef find_ref_by_id(String id)
    {
        // Performs the same sequential scan and record decoding as find_by_id, so any change to
        // the stored layout must be made in both methods.
        Enumeration _enum = ( (FileCatalogBase) _catalog )
            .getSequentialAccess( _pid );
        FileKeyBag _bag = null;
        ContainerRef _tmp_defined_in = null;
        RepositoryRef _tmp_containing_repository = null;
        while ( _enum.hasMoreElements() )
        {
            _bag = (FileKeyBag) _enum.nextElement();
            if (_bag == null)
            {
                break;
            }
            // Fields are consumed in stored order only to reach the id test below. A single
            // misread throws off every entry decoded after it.
            DefinitionKindHelper.read(_bag.input);
            String _tmp_id_temp = _bag.input.read_string();
            int __size = _bag.input.read_ulong();
            ContainedRef[] _tmp_all = new ContainedRef[__size];
            for (int __i = 0; __i < _tmp_all.length; __i++)
            {
                _tmp_all[__i] = (ContainedRef)
                    FileUtil.unmarshalRef(_tmp_all[__i], _bag.input, this);
            }
            int __size1 = _bag.input.read_ulong();
            ModuleDefRef[] _tmp_modules = new ModuleDefRef[__size1];
            for (int __i = 0; __i < _tmp_modules.length; __i++)
            {
                _tmp_modules[__i] = (ModuleDefRef)
                    FileUtil.unmarshalRef(_tmp_modules[__i], _bag.input, this);
            }
            int __size2 = _bag.input.read_ulong();
            ConstantDefRef[] _tmp_constants =
                new ConstantDefRef[__size2];
            for (int __i = 0; __i < _tmp_constants.length; __i++)
            {
                _tmp_constants[__i] = (ConstantDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_constants[__i], _bag.input, this );
            }
            int __size3 = _bag.input.read_ulong();
            StructDefRef[] _tmp_structs = new StructDefRef[__size3];
            for (int __i = 0; __i < _tmp_structs.length; __i++)
            {
                _tmp_structs[__i] = (StructDefRef)
                    FileUtil.unmarshalRef(_tmp_structs[__i], _bag.input, this);
            }
            int __size4 = _bag.input.read_ulong();
            UnionDefRef[] _tmp_unions = new UnionDefRef[__size4];
            for (int __i = 0; __i < _tmp_unions.length; __i++)
            {
                _tmp_unions[__i] = (UnionDefRef)
                    FileUtil.unmarshalRef(_tmp_unions[__i], _bag.input, this);
            }
            int __size5 = _bag.input.read_ulong();
            EnumDefRef[] _tmp_enums = new EnumDefRef[__size5];
            for (int __i = 0; __i < _tmp_enums.length; __i++)
            {
                _tmp_enums[__i] = (EnumDefRef)
                    FileUtil.unmarshalRef(_tmp_enums[__i], _bag.input, this);
            }
            int __size6 = _bag.input.read_ulong();
            AliasDefRef[] _tmp_aliases = new AliasDefRef[__size6];
            for (int __i = 0; __i < _tmp_aliases.length; __i++)
            {
                _tmp_aliases[__i] = (AliasDefRef)
                    FileUtil.unmarshalRef(_tmp_aliases[__i], _bag.input, this);
            }
            int __size7 = _bag.input.read_ulong();
            InterfaceDefRef[] _tmp_interfaces =
                new InterfaceDefRef[__size7];
            for (int __i = 0; __i < _tmp_interfaces.length; __i++)
            {
                _tmp_interfaces[__i] = (InterfaceDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_interfaces[__i], _bag.input, this );
            }
            int __size8 = _bag.input.read_ulong();
            ValueDefRef[] _tmp_values = new ValueDefRef[__size8];
            for (int __i = 0; __i < _tmp_values.length; __i++)
            {
                _tmp_values[__i] = (ValueDefRef)
                    FileUtil.unmarshalRef(_tmp_values[__i], _bag.input, this);
            }
            int __size9 = _bag.input.read_ulong();
            ValueBoxDefRef[] _tmp_value_boxes =
                new ValueBoxDefRef[__size9];
            for (int __i = 0; __i < _tmp_value_boxes.length; __i++)
            {
                _tmp_value_boxes[__i] = (ValueBoxDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_value_boxes[__i], _bag.input, this );
            }
            int __size10 = _bag.input.read_ulong();
            ExceptionDefRef[] _tmp_exceptions =
                new ExceptionDefRef[__size10];
            for (int __i = 0; __i < _tmp_exceptions.length; __i++)
            {
                _tmp_exceptions[__i] = (ExceptionDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_exceptions[__i], _bag.input, this );
            }
            int __size11 = _bag.input.read_ulong();
            NativeDefRef[] _tmp_natives = new NativeDefRef[__size11];
            for (int __i = 0; __i < _tmp_natives.length; __i++)
            {
                _tmp_natives[__i] = (NativeDefRef)
                    FileUtil.unmarshalRef(_tmp_natives[__i],
                        _bag.input, this);
            }
            _bag.input.read_string();
            _bag.input.read_string();
            _tmp_defined_in = (ContainerRef)
                FileUtil.unmarshalRef(_tmp_defined_in, _bag.input, this);
            _bag.input.read_string();
            _tmp_containing_repository = (RepositoryRef)
                FileUtil.unmarshalRef(_tmp_containing_repository,
                    _bag.input, this);
            _bag.input.read_TypeCode();
            int __size12 = _bag.input.read_ulong();
            InterfaceDefRef[] _tmp_base_interfaces =
                new InterfaceDefRef[__size12];
            for (int __i = 0; __i < _tmp_base_interfaces.length; __i++)
            {
                _tmp_base_interfaces[__i] = (InterfaceDefRef)
                    FileUtil
                        .unmarshalRef(_tmp_base_interfaces[__i],
                            _bag.input, this);
            }
            int __size13 = _bag.input.read_ulong();
            OperationDefRef[] _tmp_operations = new OperationDefRef[__size13];
            for (int __i = 0; __i < _tmp_operations.length; __i++)
            {
                _tmp_operations[__i] = (OperationDefRef)
                    FileUtil
                        .unmarshalRef(_tmp_operations[__i], _bag.input, this);
            }
            int __size14 = _bag.input.read_ulong();
            AttributeDefRef[] _tmp_attributes =
                new AttributeDefRef[__size14];
            for (int __i = 0; __i < _tmp_attributes.length; __i++)
            {
                _tmp_attributes[__i] = (AttributeDefRef)
                    FileUtil
                        .unmarshalRef( _tmp_attributes[__i], _bag.input, this );
            }
            _bag.input.read_short();
            // On a match, a reference is built from the short PID and this home. Unlike in
            // find_by_id, nothing is incarnated or added to the cache.
            if ( id.equals( _tmp_id_temp ) )
            {
                return new InterfaceDefBaseRef( _bag.short_pid, this );
            }
        }
        // No match yields null rather than NotFound, so callers must test the result.
        return null;
    }


    /**
     * Set the catalog and PID of this home.
     */
    public void setPersistentLinks(CatalogBase catalog, PID pid)
    {
        // Most other methods dereference the catalog, so calling them before this fails with
        // NullPointerException. Calling this again redirects the home but leaves existing
        // incarnations in the list.
        _catalog = catalog;
        _pid = pid;
    }


    /**
     * Create a reference for the given PID.
     */
    public StorageObjectRef create_reference(byte[] pid)
    {
        // The PID bytes are passed as given together with the catalog; no lookup or incarnation
        // happens.
        return new InterfaceDefBaseRef( pid, _catalog );
    }


    /**
     * Create an empty storage object.
     */
    public StorageObject create_object()
    {
        // Unlike the _create overloads, this does not add the empty object to the incarnation
        // list, so find_by_short_pid will not find it in the cache.
        return ( (FileCatalogBase) _catalog )
            .create_empty_object( this,
                "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0" );
    }


    /**
     * Return the PID of this home.
     */
    public PID getPID()
    {
        return _pid;
    }


    /**
     * Remove object.
     * @param pid The object PID.
     */
    public void remove_storage_type(PID pid)
        throws NotFoundException
    {
        // The cached instance is dropped first, matched on the full PID. If the catalog delete
        // then throws NotFoundException, the cache entry is already gone and the exception reaches
        // the caller.
        unregister_type_incarnation( pid );
        ( (FileCatalogBase) _catalog ).delete( _pid, pid );
    }


    /**
     * Test that pid is stored in database.
     */
    public boolean is_stored(PID pid)
    {
        // Only asks the catalog for the entry keyed by this home's PID and the given PID; the
        // incarnation list is not consulted.
        return ( (FileCatalogBase) _catalog ).stored( _pid, pid );
    }


    /**
     * Refresh storage object.
     */
    public void refresh(PersistentObject storage_type)
    {
        try
        {
            // Fetches the object's stored entry from the catalog and loads it into the object
            // through its own read method.
            InputStream input = ( (FileCatalogBase) _catalog )
                .entry( _pid, storage_type.getPID() );
            storage_type.read( input );
        }
        catch ( NotFoundException ex )
        {
            // A missing entry becomes a PersistenceException with code 1 and COMPLETED_NO, since
            // refresh declares no checked exception.
            throw new PersistenceException( 1,
                CompletionStatus.COMPLETED_NO );
        }
    }


    /**
     * Refresh all storage objects.
     */
    public void refreshAll()
    {
        // The lock is held for the whole pass, so no registration or removal can interleave.
        // refresh itself does not touch the list, which keeps the iterator valid. A failing
        // refresh stops the pass and leaves the remaining objects unrefreshed.
        synchronized (_incarnations)
        {
            Iterator it = _incarnations.iterator();
            while (it.hasNext()) { refresh( (PersistentObject) it.next() ); }
        }
    }


    /**
     * Flush storage object. Requires read-write access mode.
     */
    public void flush(PersistentObject storage_type)
    {
        // Access mode 1 is the only one accepted. Any other mode throws PersistenceException with
        // code 6 before anything is written.
        if ( ( (CatalogBaseOperations) _catalog ).access_mode() != 1 )
        {
            throw new PersistenceException( "Bad access mode.",
                6,
                CompletionStatus.COMPLETED_NO );
        }
        // A new entry stream is opened, filled by the object's write, and then handed back to the
        // catalog under the same two keys to be stored. This write order is what the id scans
        // decode.
        OutputStream output = ( (FileCatalogBase) _catalog )
            .create_new_entry( _pid, storage_type.getPID() );
        storage_type.write( output );
        ( (FileCatalogBase) _catalog )
            .entry( _pid, storage_type.getPID(), output );
    }


    /**
     * Dereference.
     */
    public StorageObject deref(PID pid)
    {
        try
        {
            // Uses the short form of the PID, so both the cache lookup and any incarnation go
            // through find_by_short_pid.
            return (StorageObject) find_by_short_pid(pid.short_value());
        }
        catch ( NotFound ex ) { }
        // A missing object is reported as null, because the NotFound is caught and dropped.
        return null;
    }


    /**
     * Register type incarnation.
     */
    private void register_type_incarnation(Object type)
    {
        // Adds the object without checking for an existing entry. find_by_short_pid does its own
        // rescan under this same lock before calling here.
        synchronized (_incarnations)
        {
            _incarnations.add( type );
        }
    }


    /**
     * Unregister type incarnation.
     */
    private void unregister_type_incarnation(PID pid)
    {
        synchronized (_incarnations)
        {
            // Every entry whose full PID matches is removed through the iterator, which avoids
            // ConcurrentModificationException. The loop does not stop at the first match.
            Iterator it = _incarnations.iterator();
            while (it.hasNext())
            {
                PersistentObject obj = (PersistentObject) it.next();
                if ( obj.getPID().is_same( pid ) )
                {
                    it.remove();
                }
            }
            // Shrinks the backing array to the remaining size after removals.
            _incarnations.trimToSize();
        }
    }


}
