/*
 * Adds creation of a ModuleDef from its definition kind, id, name and version.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;

public interface ModuleDefHomeOperations
    extends IRObjectHomeOperations
{
    ModuleDef create(DefinitionKind def_kind, String id, String name, String version);
}
