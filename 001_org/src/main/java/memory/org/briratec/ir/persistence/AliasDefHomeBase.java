/*
 * Creates alias records through the memory catalog, keeps each one created in an incarnation list,
 * and answers lookups by scanning that list. Each creation method asks the catalog for a new
 * object under this home's PSDL type id, registers it, then fills its attributes; the YieldRef
 * variants wrap the result in a reference. Lookups by short PID or by id scan the list under its
 * lock and return the first match. setPersistentLinks must supply the catalog and home PID before
 * creation, removal, existence checks or reference building.
 */
package memory.org.briratec.ir.persistence;

/***********************************************************/
/* Base-class for generated <tt>PSDL</tt>-defined home interfaces for the module */
/* org.briratec.ir.persistence.                                         */
/***********************************************************/

public class AliasDefHomeBase
   extends org.omg.CORBA.LocalObject
   implements org.briratec.ir.persistence.AliasDefHome,
              org.briratec.pss.connector.memory.PersistentObjectHome
{
   /**
    * Every read and change synchronizes on this list; it is filled only by
    * register_type_incarnation, so it holds the objects created through this home.
    */
   private final java.util.ArrayList _incarnations = new java.util.ArrayList();
   private org.omg.CosPersistentState.CatalogBase _catalog;
   private org.briratec.pss.connector.PID _pid;

   public AliasDefHomeBase()
   {
   }

   /**
    * This operation finds a registered incarnation with the supplied short PID.
    * @param opid the short PID of the desired object.
    * @return the incarnation with the supplied short PID.
    * @throws NotFound no such object found.
    */
   public Object find_by_short_pid( byte[] opid )
      throws org.omg.CosPersistentState.NotFound
   {
      // First match wins; an empty list or no match ends in NotFound.
      synchronized ( _incarnations )
      {
         java.util.Iterator itor = _incarnations.iterator();
         while ( itor.hasNext() )
         {
            org.briratec.pss.connector.memory.PersistentObject obj = (org.briratec.pss.connector.memory.PersistentObject)itor.next();
            // Compares short PIDs only, so the home's part of the full PID plays no role here.
            if ( obj.getPID().is_same_short( opid ) )
            {
               return obj;
            }
         }
         throw new org.omg.CosPersistentState.NotFound();
      }
   }

   public org.omg.CosPersistentState.CatalogBase get_catalog()
   {
      return _catalog;
   }

   public AliasDefBase _create(org.omg.CORBA.DefinitionKind def_kind, String id, String name, String version, String absolute_name, org.omg.CORBA.TypeCode type, org.omg.CORBA.IDLType original_type_def )
   {
      // The catalog builds the object; it is registered before its attributes are set, and
      // defined_in and containing_repository stay null.
      AliasDefBase _obj = (AliasDefBase)((org.briratec.pss.connector.memory.MemoryCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
      register_type_incarnation( _obj );
      _obj.def_kind( def_kind );
      _obj.id( id );
      _obj.name( name );
      _obj.version( version );
      _obj.absolute_name( absolute_name );
      _obj.type( type );
      _obj.original_type_def( original_type_def );
      return _obj;
   }

   /**
    * Only the two links are set here; every other attribute stays null.
    */
   public AliasDefBase _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository )
   {
      AliasDefBase _obj = (AliasDefBase)((org.briratec.pss.connector.memory.MemoryCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
      register_type_incarnation( _obj );
      _obj.defined_in( defined_in );
      _obj.containing_repository( containing_repository );
      return _obj;
   }

   public AliasDefBaseRef _create(org.omg.CORBA.DefinitionKind def_kind, String id, String name, String version, String absolute_name, org.omg.CORBA.TypeCode type, org.omg.CORBA.IDLType original_type_def, org.omg.CosPersistentState.YieldRef yield )
   {
      AliasDefBase _obj = this._create( def_kind, id, name, version, absolute_name, type, original_type_def );
      // The reference gets the full PID and the catalog, so its constructor looks the home up
      // again through the catalog.
      return new memory.org.briratec.ir.persistence.AliasDefBaseRef( _obj.get_pid(), _catalog );
   }

   public AliasDefBaseRef _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository, org.omg.CosPersistentState.YieldRef yield )
   {
      AliasDefBase _obj = this._create( defined_in, containing_repository );
      return new memory.org.briratec.ir.persistence.AliasDefBaseRef( _obj.get_pid(), _catalog );
   }

   /**
    * Unlike _create, this takes no absolute_name and leaves it, defined_in and
    * containing_repository unset.
    */
   public org.briratec.ir.persistence.AliasDef create(org.omg.CORBA.DefinitionKind def_kind, String id, String name, String version, org.omg.CORBA.TypeCode type, org.omg.CORBA.IDLType original_type_def )
   {
      AliasDefBase _obj = (AliasDefBase)((org.briratec.pss.connector.memory.MemoryCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/AliasDefBase:1.0" );
      register_type_incarnation( _obj );
      _obj.def_kind( def_kind );
      _obj.id( id );
      _obj.name( name );
      _obj.version( version );
      _obj.type( type );
      _obj.original_type_def( original_type_def );
      return _obj;
   }

   /**
    * This operation finds a persistent object with the supplied id. If there are
    * objects with the same id this operation returns only the first one.
    * @param id the id of the desired object.
    * @return a persistent object with the supplied id.
    * @throws NotFound no such object found.
    */
   public org.briratec.ir.persistence.IRObject find_by_id( String id )
      throws org.omg.CosPersistentState.NotFound
   {
      synchronized ( _incarnations )
      {
         java.util.Iterator itor = _incarnations.iterator();
         while ( itor.hasNext() )
         {
            org.briratec.ir.persistence.IRObject obj = (org.briratec.ir.persistence.IRObject)itor.next();
            String _tmp_id = obj.id();
            // Called on the argument, so a null id throws NullPointerException, and records whose
            // id is null never match.
            if ( id.equals(_tmp_id) )
            {
               return obj;
            }
         }
         throw new org.omg.CosPersistentState.NotFound();
      }
   }

   public org.briratec.ir.persistence.IRObjectRef find_ref_by_id( String id )
   {
      synchronized ( _incarnations )
      {
         java.util.Iterator itor = _incarnations.iterator();
         while ( itor.hasNext() )
         {
            org.briratec.ir.persistence.IRObject obj = (org.briratec.ir.persistence.IRObject)itor.next();
            String _tmp_id = obj.id();
            if ( id.equals(_tmp_id) )
            {
               // Unlike find_by_id, this returns a new reference built from the short PID and this
               // home, and null rather than NotFound.
               return new memory.org.briratec.ir.persistence.AliasDefBaseRef( ((org.omg.CosPersistentState.StorageObject)obj).get_short_pid(), this );
            }
         }
         return null;
      }
   }

   public Object[] get_incarnations()
   {
      synchronized ( _incarnations )
      {
         // Returns a copy, so callers can walk it without holding the lock.
         return _incarnations.toArray();
      }
   }
   public void setPersistentLinks( org.omg.CosPersistentState.CatalogBase cat_base, org.briratec.pss.connector.PID pid )
   {
      _catalog = cat_base;
      _pid = pid;
   }

   public org.omg.CosPersistentState.StorageObjectRef create_reference( byte[] opid )
   {
      // The reference constructor resolves the home through the catalog from the full PID opid.
      return new memory.org.briratec.ir.persistence.AliasDefBaseRef( opid, _catalog );
   }

   public org.briratec.pss.connector.PID getPID()
   {
      return _pid;
   }

   /**
    * This operation removes the object with the supplied PID from the incarnation
    * list and deletes it from the catalog.
    */
   public void remove_storage_type( org.briratec.pss.connector.PID opid )
      throws org.briratec.pss.connector.memory.NotFoundException
   {
      // Unregistering happens first, so the incarnation is gone even if the catalog delete then
      // throws NotFoundException, which propagates to the caller.
      unregister_type_incarnation( opid );
      ((org.briratec.pss.connector.memory.MemoryCatalogBase)_catalog).delete( _pid, opid );
   }

   public boolean is_stored( org.briratec.pss.connector.PID opid )
   {
      // Existence comes from the catalog, not from the incarnation list.
      return ((org.briratec.pss.connector.memory.MemoryCatalogBase)_catalog).stored( _pid, opid );
   }

   public org.omg.CosPersistentState.StorageObject deref( org.briratec.pss.connector.PID opid )
   {
      try
      {
         // Matching is by short PID only; a NotFound becomes null.
         return (org.omg.CosPersistentState.StorageObject)find_by_short_pid( opid.short_value() );
      }
      catch ( org.omg.CosPersistentState.NotFound nf )
      {
         return null;
      }
   }

   /********************* helper methods *********************/

  /**
   * This internal method registers a persistence object incarnation.
   */
   private void register_type_incarnation(Object obj)
   {
      synchronized ( _incarnations )
      {
         // No duplicate check; the same object added twice would appear twice.
         _incarnations.add( obj );
      }
   }

  /**
   * This internal method de-registers a persistence object incarnation.
   */
   private void unregister_type_incarnation(org.briratec.pss.connector.PID opid)
   {
      synchronized ( _incarnations )
      {
         java.util.Iterator itor = _incarnations.iterator();
         while ( itor.hasNext() )
         {
            org.briratec.pss.connector.memory.PersistentObject obj = (org.briratec.pss.connector.memory.PersistentObject)itor.next();
            // Uses full-PID equality, and the loop keeps going, so every matching entry is
            // removed.
            if ( obj.getPID().is_same( opid ) )
            {
               itor.remove();
            }
         }
         // Shrinks the list's capacity after removals.
         _incarnations.trimToSize();
      }
   }

}
