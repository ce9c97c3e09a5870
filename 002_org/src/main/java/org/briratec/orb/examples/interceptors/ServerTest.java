package org.briratec.orb.examples.interceptors;

/**
 * The IDL interface ServerTest.
 */
public interface ServerTest
    extends ServerTestOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
