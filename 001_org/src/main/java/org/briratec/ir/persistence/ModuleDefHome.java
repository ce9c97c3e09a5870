/*
 * Home type for ModuleDef objects, joining the module create operation with IRObjectHome.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

public interface ModuleDefHome
    extends ModuleDefHomeOperations, IRObjectHome, org.omg.CORBA.Object, IDLEntity
{
}
