package org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/**
 * Operations of the home of the persistent <code>EnumDef</code> objects.
 */
public interface EnumDefHomeOperations
    extends IRObjectHomeOperations
{
    EnumDef create(DefinitionKind def_kind, String id, String name, String version,
        TypeCode type, String[] members);
}
