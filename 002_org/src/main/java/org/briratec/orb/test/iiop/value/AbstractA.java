package org.briratec.orb.test.iiop.value;

/**
 * abstract interface AbstractA { void print(); }; an object reference or a value may stand
 * for it.
 */
public interface AbstractA
    extends org.omg.CORBA.portable.IDLEntity
{
    void print();
}
