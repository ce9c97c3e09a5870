package org.briratec.orb.test.iiop.value;

/**
 * The value type test interface.
 */
public interface TestTC01
    extends TestTC01Operations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
