package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Home of the persistent <code>AliasDef</code> objects.
 */
public interface AliasDefHome
    extends AliasDefHomeOperations, IRObjectHome, org.omg.CORBA.Object, IDLEntity
{
}
