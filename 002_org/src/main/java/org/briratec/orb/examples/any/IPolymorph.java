package org.briratec.orb.examples.any;

/**
 * The IDL interface IPolymorph.
 */
public interface IPolymorph extends IPolymorphOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
