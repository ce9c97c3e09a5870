/*
 * Adds a create operation that builds a NativeDef from a definition kind, id, name, version and
 * TypeCode.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/**
 * Declares a native definition.
 */
public interface NativeDefHomeOperations extends IRObjectHomeOperations {

    NativeDef create(DefinitionKind def_kind, String id, String name,
         String version, TypeCode type);

}
