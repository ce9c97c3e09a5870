package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Home of the persistent <code>ConstantDef</code> objects.
 */
public interface ConstantDefHome
    extends ConstantDefHomeOperations, IRObjectHome, org.omg.CORBA.Object, IDLEntity
{
}
