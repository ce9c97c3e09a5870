/*
 * Typed home for InterfaceDef storage objects, inheriting the find operations through
 * IRObjectHome.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

public interface InterfaceDefHome
    extends InterfaceDefHomeOperations, IRObjectHome, org.omg.CORBA.Object, IDLEntity
{
}
