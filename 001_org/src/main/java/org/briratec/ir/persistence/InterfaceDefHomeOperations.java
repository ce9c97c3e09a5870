/*
 * Adds a create operation that builds an InterfaceDef from its definition kind, id, name, version,
 * TypeCode, base interfaces and interface type.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

public interface InterfaceDefHomeOperations 
    extends IRObjectHomeOperations 
{

    InterfaceDef create(DefinitionKind def_kind, String id, String name,
        String version, TypeCode type, 
        InterfaceDefRef[] base_interfaces,
        short interface_type);

}
