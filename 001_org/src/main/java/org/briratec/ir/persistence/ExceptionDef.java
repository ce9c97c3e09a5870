/*
 * Both Contained and a Container, an exception definition stores its TypeCode, with a plain getter
 * and setter, and its StructMember members, also readable with ForUpdate.
 */
package org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;

/**
 * Persistent exception definition of the interface repository.
 */
public interface ExceptionDef
    extends Contained, Container
{
    org.omg.CORBA.TypeCode type();

    void type(org.omg.CORBA.TypeCode type);

    org.omg.CORBA.StructMember[] members();

    org.omg.CORBA.StructMember[] members(ForUpdate for_update);

    void members(org.omg.CORBA.StructMember[] members);
}
