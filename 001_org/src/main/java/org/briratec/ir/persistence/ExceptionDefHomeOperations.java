package org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 * Operations of the home of the persistent <code>ExceptionDef</code> objects.
 */
public interface ExceptionDefHomeOperations
    extends IRObjectHomeOperations
{
    ExceptionDef create(DefinitionKind def_kind, String id, String name, String version,
        TypeCode type, StructMember[] members);
}
