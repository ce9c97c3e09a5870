package org.briratec.orb.test.iiop.value;

/**
 * an interface with abstract inheritance: interface AbstractA1 : AbstractA {};
 */
public interface AbstractA1
    extends AbstractA1Operations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
