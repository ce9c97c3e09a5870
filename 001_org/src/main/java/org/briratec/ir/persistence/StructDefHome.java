package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Home of the persistent <code>StructDef</code> objects.
 */
public interface StructDefHome 
   extends
      StructDefHomeOperations,
      IRObjectHome,
      org.omg.CORBA.Object,
      IDLEntity
{
}
