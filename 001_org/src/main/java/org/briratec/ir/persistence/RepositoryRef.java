package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>Repository</code>.
 */
public interface RepositoryRef 
   extends
      ContainerRef
{
}
