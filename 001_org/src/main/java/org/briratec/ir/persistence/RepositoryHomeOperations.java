package org.briratec.ir.persistence;

/**
 * Operations of the home of the persistent <code>Repository</code> objects.
 */
public interface RepositoryHomeOperations 
   extends
      IRObjectHomeOperations
{

   /**
    * Finds a repository by its name attribute.
    *
    * @param name The name of the repository to search for.
    * @return The repository.
    * @exception org.omg.CosPersistentState.NotFound if no repository with the given name is found.
    */
   public org.briratec.ir.persistence.Repository find_by_name( String name )
      throws
         org.omg.CosPersistentState.NotFound;


   /**
    * Finds a repository ref by its name attribute.
    *
    * @param name The name of the repository to search for.
    * @return The reference to the repository.
    */
   public RepositoryRef find_ref_by_name( String name );


   /**
    * Creates a new <code>Repository</code> object and returns it.
    *
    * @param kind Attribute 'kind' of the object to create.
    * @param id Attribute 'id' of the object to create.
    * @param name Attribute 'name' of the object to create.
    * @return The newly created object.
    */
   public org.briratec.ir.persistence.Repository create(
         org.omg.CORBA.DefinitionKind kind,
         String id,
         String name
   );

}
