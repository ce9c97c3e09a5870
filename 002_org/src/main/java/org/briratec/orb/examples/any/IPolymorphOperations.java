package org.briratec.orb.examples.any;

/**
 * The operations of the IDL interface IPolymorph: pass takes a value of any type, and raises
 * UnknownType for a type that the server does not know.
 */
public interface IPolymorphOperations {

    void pass(org.omg.CORBA.Any value) throws org.briratec.orb.examples.any.UnknownType;

}
