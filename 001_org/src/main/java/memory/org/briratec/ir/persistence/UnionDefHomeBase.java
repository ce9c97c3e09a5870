/*
 * Keeps an in-memory list of the UnionDefBase objects this home has created and answers lookups
 * over it, while creating, deleting and checking stored entries goes through a MemoryCatalogBase.
 * New objects come from the catalog's create_object, get their fields set, and are added to the
 * list; refs are built from their pid. Lookups by short pid or by id scan the list linearly under
 * its lock, and deref and find_ref_by_id build on those scans. setPersistentLinks must run first,
 * because creation, removal and is_stored use the catalog or this home's pid.
 */
package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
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
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDef;
import org.briratec.ir.persistence.UnionDefHome;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

public class UnionDefHomeBase extends LocalObject implements UnionDefHome, PersistentObjectHome
{


    /**
     * Returns the first object whose short pid matches, so a later object with the same short pid
     * is never found here. Throws NotFound when nothing matches, including on an empty list.
     */
    public Object find_by_short_pid(byte[] short_pid)
        throws NotFound
    {
        synchronized (_incarnations)
        {
            for (Iterator it = _incarnations.iterator();
                 it.hasNext(); ) {
                PersistentObject obj = (PersistentObject) it.next();
                if (obj.getPID().is_same_short(short_pid))
                {
                    return obj;
                }
            }
        }
        throw new NotFound();
    }

    public CatalogBase get_catalog(){
        return _catalog;
    }

    public UnionDefBase _create(
		DefinitionKind _def_kind	,
		String _id	,
		ContainedRef[] _all	,
		ModuleDefRef[] _modules	,
		ConstantDefRef[] _constants	,
		StructDefRef[] _structs	,
		UnionDefRef[] _unions	,
		EnumDefRef[] _enums	,
		AliasDefRef[] _aliases	,
		InterfaceDefRef[] _interfaces	,
		ValueDefRef[] _values	,
		ValueBoxDefRef[] _value_boxes	,
		ExceptionDefRef[] _exceptions	,
		NativeDefRef[] _natives	,
		String _name	,
		String _version	,
		String _absolute_name	,
		TypeCode _type	,
		IDLType _discriminator_type_def	,
		UnionMember[] _members)
    {
        // defined_in and containing_repository are not set by this overload. The overload that
        // takes those two sets only them.
        UnionDefBase  obj = (UnionDefBase)((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
        // The object is registered only after its fields are set, so a concurrent lookup does not
        // see it with null state.
		 obj.def_kind(_def_kind);
		 obj.id(_id);
		 obj.all(_all);
		 obj.modules(_modules);
		 obj.constants(_constants);
		 obj.structs(_structs);
		 obj.unions(_unions);
		 obj.enums(_enums);
		 obj.aliases(_aliases);
		 obj.interfaces(_interfaces);
		 obj.values(_values);
		 obj.value_boxes(_value_boxes);
		 obj.exceptions(_exceptions);
		 obj.natives(_natives);
		 obj.name(_name);
		 obj.version(_version);
		 obj.absolute_name(_absolute_name);
		 obj.type(_type);
		 obj.discriminator_type_def(_discriminator_type_def);
		 obj.members(_members);
        register_type_incarnation(obj);
       return obj;
    }

    public UnionDefBase _create(
		ContainerRef _defined_in	,
		RepositoryRef _containing_repository	)
    {
        UnionDefBase  obj = (UnionDefBase)((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
        register_type_incarnation(obj);
		 // These calls keep the given refs as they are rather than building new ones, and no other
		 // state field is set here.
		 obj.defined_in(_defined_in);
		 obj.containing_repository(_containing_repository);
       return obj;
    }

    public UnionDefBaseRef _create(
		DefinitionKind _def_kind	,
		String _id	,
		ContainedRef[] _all	,
		ModuleDefRef[] _modules	,
		ConstantDefRef[] _constants	,
		StructDefRef[] _structs	,
		UnionDefRef[] _unions	,
		EnumDefRef[] _enums	,
		AliasDefRef[] _aliases	,
		InterfaceDefRef[] _interfaces	,
		ValueDefRef[] _values	,
		ValueBoxDefRef[] _value_boxes	,
		ExceptionDefRef[] _exceptions	,
		NativeDefRef[] _natives	,
		String _name	,
		String _version	,
		String _absolute_name	,
		TypeCode _type	,
		IDLType _discriminator_type_def	,
		UnionMember[] _members	,
       YieldRef lock )
    {
        // Delegates to the object-returning overload, then wraps the new object's full pid in a
        // ref. The ref's constructor looks up the owning home through the catalog rather than
        // using this home directly.
        UnionDefBase  obj = _create(
           _def_kind,
           _id,
           _all,
           _modules,
           _constants,
           _structs,
           _unions,
           _enums,
           _aliases,
           _interfaces,
           _values,
           _value_boxes,
           _exceptions,
           _natives,
           _name,
           _version,
           _absolute_name,
           _type,
           _discriminator_type_def,
           _members );
        return new UnionDefBaseRef(obj.get_pid() , _catalog );
    }

    public UnionDefBaseRef _create(
		ContainerRef _defined_in	,
		RepositoryRef _containing_repository	,
       YieldRef lock )
    {
        // Works like the overload above, for the variant that sets only the two links.
        UnionDefBase  obj = _create(_defined_in, _containing_repository);
        return new UnionDefBaseRef(obj.get_pid() , _catalog );
    }

    public UnionDef create(
		DefinitionKind _def_kind	,
		String _id	,
		String _name	,
		String _version	,
		TypeCode _type	,
		IDLType _discriminator_type_def	,
		UnionMember[] _members	)
    {
        // Sets only the identity and union type fields, leaving the contained-definition arrays
        // and the two links unset.
        UnionDefBase  obj = (UnionDefBase)((MemoryCatalogBase)_catalog).create_object(this,"PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
        register_type_incarnation(obj);
		 obj.def_kind(_def_kind);
		 obj.id(_id);
		 obj.name(_name);
		 obj.version(_version);
		 obj.type(_type);
		 obj.discriminator_type_def(_discriminator_type_def);
		 obj.members(_members);
       return obj;
    }

    public IRObject find_by_id(
        String id )
        throws NotFound
    {
       // Compares with id.equals, so a null id argument throws NullPointerException, while stored
       // objects with a null id never match. The first match wins.
       synchronized (_incarnations)
       {
           for (Iterator it = _incarnations.iterator();
                 it.hasNext(); )
           {
               IRObject obj = (IRObject) it.next();
              String curid = obj.id();
              if(id.equals(curid)) {
                 return obj;
              }
			}
        }
        throw new NotFound();
    }

    public IRObjectRef find_ref_by_id(
        String id )
    {
       synchronized (_incarnations)
       {
           for (Iterator it = _incarnations.iterator();
                 it.hasNext(); )
           {
               IRObject obj = (IRObject) it.next();
              String curid = obj.id();
              if(id.equals(curid)) {
                  // The ref constructor rebuilds the full pid from this short pid and this home's
                  // pid, so the result points into this home. An embedded object in the list would
                  // make get_short_pid throw.
                  UnionDefBaseRef objref = new UnionDefBaseRef(((StorageObject)obj).get_short_pid(), this );
                  return objref;
              }
           }
       }
       // Unlike find_by_id, a miss gives null instead of throwing NotFound.
       return null;
    }


    /**
     * Returns a snapshot array copied under the lock, so callers can walk it while other threads
     * add or remove objects.
     */
    public Object[] get_incarnations(){
        synchronized (_incarnations)
        {
            return _incarnations.toArray();
        }
    }

   /**
    * Every method that reads or changes this list synchronizes on the list itself.
    */
   private final ArrayList _incarnations = new ArrayList();
	private CatalogBase _catalog;
   private PID _pid;

   public void setPersistentLinks( CatalogBase catalog,
                                    PID pid )
    {
        _catalog = catalog;
        _pid = pid;
    }

   public StorageObjectRef create_reference( byte[] pid ) {
      return new UnionDefBaseRef( pid, _catalog );
   }

   public PID getPID()
    {
        return _pid;
    }

   public void remove_storage_type( PID pid )
      throws NotFoundException
    {
        // The object leaves the list before the catalog delete runs, so if delete throws
        // NotFoundException the in-memory object is already gone.
        unregister_type_incarnation(pid);
        ( (MemoryCatalogBase)_catalog).delete(_pid,pid);
    }

    public boolean is_stored( PID pid )
    {
        // Answers from the catalog entry under this home's pid, not from the in-memory list.
        return ( (MemoryCatalogBase)_catalog).stored(_pid,pid);
    }
   
   public StorageObject deref( PID pid )
    {
        try{
            // Matches on the short pid only and turns a miss into null instead of NotFound.
            return (StorageObject)find_by_short_pid(pid.short_value());
        }catch( NotFound ex){
            return null;
        }
    }

	private void register_type_incarnation(Object type)
    {
        synchronized(_incarnations)
        {
            _incarnations.add(type);
        }
    }

    private void unregister_type_incarnation(PID pid)
    {
        synchronized(_incarnations)
        {
            // Removes every object whose full pid matches, not only the first. trimToSize then
            // shrinks the list's capacity to its new size.
            for(Iterator it = _incarnations.iterator();it.hasNext();)
            {
                PersistentObject obj = (PersistentObject)it.next();
                if( obj.getPID().is_same(pid) )
                    it.remove();
            }
            _incarnations.trimToSize();
        }
    }

}
