package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Home of the persistent <code>EnumDef</code> objects.
 */
public interface EnumDefHome
    extends EnumDefHomeOperations, IRObjectHome, org.omg.CORBA.Object, IDLEntity
{
}
