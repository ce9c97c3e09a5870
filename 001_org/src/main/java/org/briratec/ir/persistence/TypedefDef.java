package org.briratec.ir.persistence;

/**
 * Persistent typedef definition of the interface repository.
 * Extends <code>Contained</code>.
 */
public interface TypedefDef 
   extends
      org.briratec.ir.persistence.Contained
{

   /**
    * Getter for the attribute <code>type</code>.
    *
    * @return The value of the attribute.
    */
   public org.omg.CORBA.TypeCode type();


   /**
    * Setter for the attribute <code>type</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void type( org.omg.CORBA.TypeCode new_val );

}
