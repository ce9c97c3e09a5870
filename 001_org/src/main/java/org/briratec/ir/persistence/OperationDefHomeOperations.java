package org.briratec.ir.persistence;

/**
 * Operations of the home of the persistent <code>OperationDef</code> objects.
 */
public interface OperationDefHomeOperations 
   extends
      IRObjectHomeOperations
{

   /**
    * Creates a new <code>OperationDef</code> object and returns it.
    *
    * @param kind Attribute 'kind' of the object to create.
    * @param id Attribute 'id' of the object to create.
    * @param name Attribute 'name' of the object to create.
    * @param version Attribute 'version' of the object to create.
    * @param result_def Attribute 'result_def' of the object to create.
    * @param mode Attribute 'mode' of the object to create.
    * @param params Attribute 'params' of the object to create.
    * @param exceptions Attribute 'exceptions' of the object to create.
    * @param contexts Attribute 'contexts' of the object to create.
    * @return The newly created object.
    */
   public org.briratec.ir.persistence.OperationDef create(
         org.omg.CORBA.DefinitionKind kind,
         String id,
         String name,
         String version,
         org.omg.CORBA.IDLType result_def,
         org.omg.CORBA.OperationMode mode,
         org.omg.CORBA.ParameterDescription[] params,
         ExceptionDefRef[] exceptions,
         String[] contexts
   );

}
