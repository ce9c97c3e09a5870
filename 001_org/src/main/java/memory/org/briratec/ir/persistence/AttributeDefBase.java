/*
 * Keeps the in-memory state of one attribute definition record and answers storage-object queries
 * for it. Simple attributes sit in fields behind paired getter and setter overloads; defined_in
 * and containing_repository are stored as references and dereferenced on every read.
 * setPersistentLinks must be called before destroy_object, object_exists, get_pid or
 * get_short_pid, which all use the stored PID and home. Once markAsEmbedded has given it a
 * container, destroy is a no-op, existence is true and PID requests raise PERSIST_STORE.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.AttributeDef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

/***********************************************************/
/* Base implementation of the generated PSDL AttributeDef non-embeddable persistent */
/* class.                                                  */
/***********************************************************/

public class AttributeDefBase
   implements AttributeDef, org.briratec.pss.connector.memory.PersistentObject
{
   protected org.omg.CORBA.DefinitionKind _def_kind_state;
   protected String _id_state;
   protected String _name_state;
   protected String _version_state;
   /**
    * A reference, not the container, so each defined_in() call goes through deref again.
    */
   protected org.briratec.ir.persistence.ContainerRef _defined_in_state;
   protected String _absolute_name_state;
   protected org.briratec.ir.persistence.RepositoryRef _containing_repository_state;
   protected org.omg.CORBA.IDLType _type_def_state;
   protected org.omg.CORBA.AttributeMode _mode_state;
   /**
    * Null until setPersistentLinks; the PID and home calls depend on it.
    */
   private PID _pid;

   private StorageHomeBase _home_base;

   /**
    * Set through markAsEmbedded; non-null switches the object into embedded behaviour.
    */
   private PersistentObject _container = null;

   public AttributeDefBase() {}

   public void embeddedBuilder() {}

   public void destroy_object()
   {
      // Embedded objects are never removed through their own home; the call simply returns.
      if ( _container != null )
      {
         return;
      }
      // The home removes the record; NotFoundException means it is already gone and is swallowed.
      try
      {
         ((PersistentObjectHome)_home_base).remove_storage_type( _pid );
      }
      catch ( NotFoundException nfe )
      {
         // ignore - the persistent object is already  destroyed
      }
   }

   public boolean object_exists()
   {
      // Embedded means existing; the store is not consulted.
      if ( _container != null)
      {
         return true;
      }
      return ((PersistentObjectHome)_home_base).is_stored( _pid );
   }

   public byte[] get_pid()
   {
      if ( _container != null )
      {
         // No PID is available for an embedded object; PERSIST_STORE minor code 10 is raised with
         // COMPLETED_NO.
         throw new org.omg.CORBA.PERSIST_STORE( 10, org.omg.CORBA.CompletionStatus.COMPLETED_NO );
      }
      return _pid.value();
   }

   public byte[] get_short_pid()
   {
      if ( _container != null )
      {
         throw new org.omg.CORBA.PERSIST_STORE( 10, org.omg.CORBA.CompletionStatus.COMPLETED_NO );
      }
      // The short PID is the part a home's find_by_short_pid matches on.
      return _pid.short_value();
   }

   public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
   {
      return _home_base;
   }
   public final org.omg.CORBA.DefinitionKind def_kind()
   {
      return _def_kind_state;
   }
   /**
    * Same value as the plain getter; the yield argument is ignored.
    */
   public final org.omg.CORBA.DefinitionKind def_kind( org.omg.CosPersistentState.ForUpdate yield )
   {
      // ignore this operation for non-embedded calss
      return _def_kind_state;
   }
   public final void def_kind( org.omg.CORBA.DefinitionKind value )
   {
      _def_kind_state = value;
   }
   public final String id()
   {
      return _id_state;
   }
   public final void id( String value )
   {
      _id_state = value;
   }
   public final String name()
   {
      return _name_state;
   }
   public final void name( String value )
   {
      _name_state = value;
   }
   public final String version()
   {
      return _version_state;
   }
   public final void version( String value )
   {
      _version_state = value;
   }
   /**
    * Hands out the stored reference instance itself rather than a dereferenced object.
    */
   public final org.briratec.ir.persistence.ContainerRef defined_in( org.omg.CosPersistentState.YieldRef yield )
   {
      // ignore this operation for non-embedded calss
      return _defined_in_state;
   }
   public final org.briratec.ir.persistence.Container defined_in()
   {
      // Dereferenced on each call through the reference's home; may be null when that home finds
      // nothing for the PID.
      if ( _defined_in_state != null )
      {
         return (org.briratec.ir.persistence.Container)((org.omg.CosPersistentState.StorageObjectRef)_defined_in_state).deref();
      }
      return null;
   }
   /**
    * Keeps the given reference instance; the object overload may later update its PID in place.
    */
   public final void defined_in( org.briratec.ir.persistence.ContainerRef value )
   {
      _defined_in_state = value;
   }
   /**
    * Repoints the reference already held at the given object's full PID when it is of the
    * object's home, else takes a new one. The object must not be embedded.
    */
   public final void defined_in( org.briratec.ir.persistence.Container value_object )
   {
      StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)value_object).get_storage_home();
      // The held reference is updated in place only if its home is the identical instance;
      // otherwise the target's home creates a new one from the full PID, which throws for an
      // embedded target.
      if (_defined_in_state != null && _defined_in_state.get_storage_home() == target)
         ((org.briratec.pss.connector.memory.PersistentRef)_defined_in_state).update( ((org.omg.CosPersistentState.StorageObject)value_object).get_pid() );
      else
         _defined_in_state = (org.briratec.ir.persistence.ContainerRef)((PersistentObjectHome)target).create_reference( ((org.omg.CosPersistentState.StorageObject)value_object).get_pid() );
   }
   public final String absolute_name()
   {
      return _absolute_name_state;
   }
   public final void absolute_name( String value )
   {
      _absolute_name_state = value;
   }
   public final org.briratec.ir.persistence.RepositoryRef containing_repository( org.omg.CosPersistentState.YieldRef yield )
   {
      // ignore this operation for non-embedded calss
      return _containing_repository_state;
   }
   public final org.briratec.ir.persistence.Repository containing_repository()
   {
      if ( _containing_repository_state != null )
      {
         // Resolved lazily like defined_in(): null with no reference, else the reference's deref
         // result.
         return (org.briratec.ir.persistence.Repository)((org.omg.CosPersistentState.StorageObjectRef)_containing_repository_state).deref();
      }
      return null;
   }
   public final void containing_repository( org.briratec.ir.persistence.RepositoryRef value )
   {
      _containing_repository_state = value;
   }
   /**
    * Same repointing rule as defined_in.
    */
   public final void containing_repository( org.briratec.ir.persistence.Repository value_object )
   {
      StorageHomeBase target = ((org.omg.CosPersistentState.StorageObject)value_object).get_storage_home();
      // Same identity check on the home decides between in-place update and a new reference.
      if (_containing_repository_state != null && _containing_repository_state.get_storage_home() == target)
         ((org.briratec.pss.connector.memory.PersistentRef)_containing_repository_state).update( ((org.omg.CosPersistentState.StorageObject)value_object).get_pid() );
      else
         _containing_repository_state = (org.briratec.ir.persistence.RepositoryRef)((PersistentObjectHome)target).create_reference( ((org.omg.CosPersistentState.StorageObject)value_object).get_pid() );
   }
   public final org.omg.CORBA.IDLType type_def()
   {
      return _type_def_state;
   }
   /**
    * Returns the field unchanged; yield is not used.
    */
   public final org.omg.CORBA.IDLType type_def( org.omg.CosPersistentState.ForUpdate yield )
   {
      // ignore this operation for non-embedded calss
      return _type_def_state;
   }
   public final void type_def( org.omg.CORBA.IDLType value )
   {
      _type_def_state = value;
   }
   public final org.omg.CORBA.AttributeMode mode()
   {
      return _mode_state;
   }
   /**
    * Returns the field unchanged; yield is not used.
    */
   public final org.omg.CORBA.AttributeMode mode( org.omg.CosPersistentState.ForUpdate yield )
   {
      // ignore this operation for non-embedded calss
      return _mode_state;
   }
   public final void mode( org.omg.CORBA.AttributeMode value )
   {
      _mode_state = value;
   }
   /**
    * Read by the home when it matches incarnations by PID.
    */
   public PID getPID()
   {
      return _pid;
   }

   /**
    * Must run once before any PID- or home-based call.
    */
   public void setPersistentLinks( PID pid, org.omg.CosPersistentState.StorageHomeBase home_base )
   {
      _pid = pid;
      _home_base = home_base;
   }

   /**
    * After this call the object is treated as embedded in the given container.
    */
   public void markAsEmbedded( org.briratec.pss.connector.memory.PersistentObject container )
   {
      _container = container;
   }

}
