package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Home of the persistent <code>OperationDef</code> objects.
 */
public interface OperationDefHome 
   extends
      OperationDefHomeOperations,
      IRObjectHome,
      org.omg.CORBA.Object,
      IDLEntity
{
}
