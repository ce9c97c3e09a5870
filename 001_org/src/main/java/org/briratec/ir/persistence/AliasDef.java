package org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;

/**
 * Persistent alias (typedef) definition of the interface repository.
 */
public interface AliasDef
    extends TypedefDef
{
    org.omg.CORBA.IDLType original_type_def();

    org.omg.CORBA.IDLType original_type_def(ForUpdate for_update);

    void original_type_def(org.omg.CORBA.IDLType original_type_def);
}
