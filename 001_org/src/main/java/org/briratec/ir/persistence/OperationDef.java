package org.briratec.ir.persistence;

/**
 * Persistent operation definition of the interface repository.
 * Extends <code>Contained</code>.
 */
public interface OperationDef 
   extends
      org.briratec.ir.persistence.Contained
{

   /**
    * Getter for the attribute <code>result_def</code>.
    *
    * @return The value of the attribute.
    */
   public org.omg.CORBA.IDLType result_def();


   /**
    * Getter for the attribute <code>result_def</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public org.omg.CORBA.IDLType result_def( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>result_def</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void result_def( org.omg.CORBA.IDLType new_val );


   /**
    * Getter for the attribute <code>mode</code>.
    *
    * @return The value of the attribute.
    */
   public org.omg.CORBA.OperationMode mode();


   /**
    * Getter for the attribute <code>mode</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public org.omg.CORBA.OperationMode mode( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>mode</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void mode( org.omg.CORBA.OperationMode new_val );


   /**
    * Getter for the attribute <code>exceptions</code>.
    *
    * @return The value of the attribute.
    */
   public ExceptionDefRef[] exceptions();


   /**
    * Getter for the attribute <code>exceptions</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public ExceptionDefRef[] exceptions( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>exceptions</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void exceptions( ExceptionDefRef[] new_val );


   /**
    * Getter for the attribute <code>params</code>.
    *
    * @return The value of the attribute.
    */
   public org.omg.CORBA.ParameterDescription[] params();


   /**
    * Getter for the attribute <code>params</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public org.omg.CORBA.ParameterDescription[] params( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>params</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void params( org.omg.CORBA.ParameterDescription[] new_val );


   /**
    * Getter for the attribute <code>contexts</code>.
    *
    * @return The value of the attribute.
    */
   public String[] contexts();


   /**
    * Getter for the attribute <code>contexts</code>.
    *
    * @param for_update Indicates that the state of the object will be updated.
    * @return The value of the attribute.
    */
   public String[] contexts( org.omg.CosPersistentState.ForUpdate for_update );


   /**
    * Setter for the attribute <code>contexts</code>.
    *
    * @param new_val The new value for this attribute.
    */
   public void contexts( String[] new_val );

}
