/*
 * Declares the stored state of an attribute definition: its IDL type and its AttributeMode, each
 * with a plain getter, a ForUpdate getter and a setter.
 */
package org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;

/**
 * Persistent attribute definition of the interface repository.
 */
public interface AttributeDef
    extends Contained
{
    org.omg.CORBA.IDLType type_def();

    org.omg.CORBA.IDLType type_def(ForUpdate for_update);

    void type_def(org.omg.CORBA.IDLType type_def);

    org.omg.CORBA.AttributeMode mode();

    org.omg.CORBA.AttributeMode mode(ForUpdate for_update);

    void mode(org.omg.CORBA.AttributeMode mode);
}
