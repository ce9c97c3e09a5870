package org.briratec.ir.persistence;

/**
 * Persistent struct definition of the interface repository.
 * Extends <code>TypedefDef</code> and <code>Container</code>.
 */
public interface StructDef 
   extends
      org.briratec.ir.persistence.TypedefDef,
      org.briratec.ir.persistence.Container
{

   /**
    * Getter for the attribute <code>members</code>.
    *
    * @return The value of the attribute.
    */
   public org.omg.CORBA.StructMember[] members();


   /**
    * Getter for the attribute <code>members</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public org.omg.CORBA.StructMember[] members( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>members</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void members( org.omg.CORBA.StructMember[] new_val );

}
