package org.briratec.ir.persistence;

/**
 * Persistent union definition of the interface repository.
 * Extends <code>TypedefDef</code> and <code>Container</code>.
 */
public interface UnionDef 
   extends
      org.briratec.ir.persistence.TypedefDef,
      org.briratec.ir.persistence.Container
{

   /**
    * Getter for the attribute <code>discriminator_type_def</code>.
    *
    * @return The value of the attribute.
    */
   public org.omg.CORBA.IDLType discriminator_type_def();


   /**
    * Getter for the attribute <code>discriminator_type_def</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public org.omg.CORBA.IDLType discriminator_type_def( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>discriminator_type_def</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void discriminator_type_def( org.omg.CORBA.IDLType new_val );


   /**
    * Getter for the attribute <code>members</code>.
    *
    * @return The value of the attribute.
    */
   public org.omg.CORBA.UnionMember[] members();


   /**
    * Getter for the attribute <code>members</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public org.omg.CORBA.UnionMember[] members( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>members</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void members( org.omg.CORBA.UnionMember[] new_val );

}
