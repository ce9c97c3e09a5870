package org.briratec.ir.persistence;

/**
 * Operations of the home of the persistent <code>StructDef</code> objects.
 */
public interface StructDefHomeOperations 
   extends
      IRObjectHomeOperations
{

   /**
    * Creates a new <code>StructDef</code> object and returns it.
    *
    * @param kind Attribute 'kind' of the object to create.
    * @param id Attribute 'id' of the object to create.
    * @param name Attribute 'name' of the object to create.
    * @param version Attribute 'version' of the object to create.
    * @param type Attribute 'type' of the object to create.
    * @param members Attribute 'members' of the object to create.
    * @return The newly created object.
    */
   public org.briratec.ir.persistence.StructDef create(
         org.omg.CORBA.DefinitionKind kind,
         String id,
         String name,
         String version,
         org.omg.CORBA.TypeCode type,
         org.omg.CORBA.StructMember[] members
   );

}
