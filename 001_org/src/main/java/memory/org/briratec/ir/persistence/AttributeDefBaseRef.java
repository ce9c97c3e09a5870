/*
 * A reference to an attribute definition record, made of a PID and the home holding it, with every
 * call forwarded to that home. It can be built from a full PID, with the home found through the
 * memory catalog, or from a short PID plus the home, whose own PID completes the full one. update
 * swaps the PID but keeps the home, which AttributeDefBase uses to repoint a reference it already
 * holds.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.AttributeDefRef;
import org.briratec.pss.connector.PID;

/***********************************************************/
/* Base implementation of the generated PSDL AttributeDefRef reference class accordin */
/* to the Memory Connector.                                          */
/***********************************************************/

public class AttributeDefBaseRef
   implements AttributeDefRef, org.briratec.pss.connector.memory.PersistentRef
{
   private PID _pid;
   private StorageHomeBase _home_base;

   public AttributeDefBaseRef() {}

   /**
    * This operation creates a reference for the supplied PID.
    * @param opid The PID as PSS type.
    * @param cat_base Reference to the catalog object.
    */
   public AttributeDefBaseRef( byte[] opid, org.omg.CosPersistentState.CatalogBase cat_base )
   {
      // Decoded before the home lookup because the catalog finds the home from the PID.
      _pid = org.briratec.pss.connector.memory.PIDFactory.pid_byte_to_pid( opid );
      _home_base = ((org.briratec.pss.connector.memory.MemoryCatalog)cat_base).find_home_base(_pid);
   }

   public AttributeDefBaseRef( byte[] opid, org.omg.CosPersistentState.StorageHomeBase home_base )
   {
      _home_base = home_base;
      // The home's PID is combined with the short PID to rebuild the full one.
      _pid = org.briratec.pss.connector.memory.PIDFactory.short_pid_to_pid( opid, ((org.briratec.pss.connector.memory.PersistentObjectHome)home_base).getPID() );
   }

   public org.omg.CosPersistentState.StorageObject deref()
   {
      // Whatever the home's deref returns; that home decides what happens when the PID is not
      // found.
      return ((org.briratec.pss.connector.memory.PersistentObjectHome)_home_base).deref( _pid );
   }

   public void destroy_object()
   {
      // A NotFoundException from the home means the record is already removed and is ignored.
      try
      {
         ((org.briratec.pss.connector.memory.PersistentObjectHome)_home_base).remove_storage_type( _pid );
      }
      catch ( org.briratec.pss.connector.memory.NotFoundException nfe )
      {
         // ignore - the persistent object is already  destroyed
      }
   }

   public boolean object_exists()
   {
      return ((org.briratec.pss.connector.memory.PersistentObjectHome)_home_base).is_stored( _pid );
   }

   public byte[] get_pid()
   {
      return _pid.value();
   }

   public byte[] get_short_pid()
   {
      return _pid.short_value();
   }

   public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
   {
      return _home_base;
   }

   public void setPersistentLinks( org.omg.CosPersistentState.StorageHomeBase home_base, PID pid )
   {
      _home_base = home_base;
      _pid = pid;
   }

   /**
    * Only the PID changes, so the new PID must belong to the same home; AttributeDefBase checks
    * that the homes are identical before calling.
    */
   public void update(byte[] new_pid)
   {
      _pid = org.briratec.pss.connector.memory.PIDFactory.pid_byte_to_pid( new_pid );
   }
}
