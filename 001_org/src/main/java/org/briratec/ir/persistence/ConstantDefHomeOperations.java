package org.briratec.ir.persistence;

import org.omg.CORBA.Any;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;

/**
 * Operations of the home of the persistent <code>ConstantDef</code> objects.
 */
public interface ConstantDefHomeOperations
    extends IRObjectHomeOperations
{
    ConstantDef create(DefinitionKind def_kind, String id, String name, String version,
        IDLType type_def, Any value);
}
