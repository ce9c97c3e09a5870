package org.briratec.orb.test.dynamic;

/**
 * The target of the dynamic invocation (DII) tests.
 */
public interface DIITarget
    extends DIITargetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
