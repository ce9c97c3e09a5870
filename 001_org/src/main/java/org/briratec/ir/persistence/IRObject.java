package org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageObject;

/**
 * Persistent base of every interface repository object.
 */
public interface IRObject
    extends StorageObject
{
    org.omg.CORBA.DefinitionKind def_kind();

    org.omg.CORBA.DefinitionKind def_kind(ForUpdate for_update);

    void def_kind(org.omg.CORBA.DefinitionKind def_kind);

    /**
     * The repository id of the object.
     */
    String id();

    void id(String id);
}
