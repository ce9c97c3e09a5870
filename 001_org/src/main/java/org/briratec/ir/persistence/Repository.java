package org.briratec.ir.persistence;

/**
 * Persistent repository of the interface repository.
 * Extends <code>Container</code>.
 */
public interface Repository 
   extends
      org.briratec.ir.persistence.Container
{

   /**
    * Getter for the attribute <code>name</code>.
    *
    * @return The value of the attribute.
    */
   public String name();


   /**
    * Setter for the attribute <code>name</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void name( String new_val );

}
