package org.briratec.orb.test.iiop.complex;

/**
 * The complex types test interface.
 */
public interface EchoComplex
    extends EchoComplexOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
