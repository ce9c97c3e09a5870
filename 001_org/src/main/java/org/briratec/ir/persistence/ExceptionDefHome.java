package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Home of the persistent <code>ExceptionDef</code> objects.
 */
public interface ExceptionDefHome
    extends ExceptionDefHomeOperations, IRObjectHome, org.omg.CORBA.Object, IDLEntity
{
}
