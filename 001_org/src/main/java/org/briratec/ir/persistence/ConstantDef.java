/*
 * Stores a constant definition's IDL type, also readable with ForUpdate, and its Any value, which
 * only has a plain getter and setter.
 */
package org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;

/**
 * Persistent constant definition of the interface repository.
 */
public interface ConstantDef
    extends Contained
{
    org.omg.CORBA.IDLType type_def();

    org.omg.CORBA.IDLType type_def(ForUpdate for_update);

    void type_def(org.omg.CORBA.IDLType type_def);

    org.omg.CORBA.Any value();

    void value(org.omg.CORBA.Any value);
}
