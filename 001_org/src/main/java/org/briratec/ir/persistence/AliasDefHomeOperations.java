package org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/**
 * Operations of the home of the persistent <code>AliasDef</code> objects.
 */
public interface AliasDefHomeOperations
    extends IRObjectHomeOperations
{
    AliasDef create(DefinitionKind def_kind, String id, String name, String version,
        TypeCode type, IDLType original_type_def);
}
