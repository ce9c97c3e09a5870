package org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;

/**
 * Persistent enum definition of the interface repository.
 */
public interface EnumDef
    extends TypedefDef
{
    /**
     * The names of the enumerators, in order.
     */
    String[] members();

    String[] members(ForUpdate for_update);

    void members(String[] members);
}
