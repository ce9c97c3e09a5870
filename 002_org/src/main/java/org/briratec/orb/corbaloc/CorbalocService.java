package org.briratec.orb.corbaloc;

/**
 * Service API description.
 */
public interface CorbalocService
    extends CorbalocServiceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
