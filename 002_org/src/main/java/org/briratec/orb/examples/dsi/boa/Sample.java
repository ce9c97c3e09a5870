package org.briratec.orb.examples.dsi.boa;

/**
 * The IDL interface Sample.
 */
public interface Sample
    extends SampleOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
