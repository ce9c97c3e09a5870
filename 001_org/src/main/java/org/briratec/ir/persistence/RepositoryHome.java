package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Home of the persistent <code>Repository</code> objects.
 */
public interface RepositoryHome 
   extends
      RepositoryHomeOperations,
      IRObjectHome,
      org.omg.CORBA.Object,
      IDLEntity
{
}
