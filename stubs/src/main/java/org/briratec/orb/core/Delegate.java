/*
 * Stand-in (stubs/): the BriraTec ORB's object reference delegate, which the IR plugin's
 * connect() casts to in order to read the reference's IOR. JacORB's delegates are not instances
 * of this class.
 */
package org.briratec.orb.core;

public abstract class Delegate extends org.omg.CORBA.portable.Delegate
{
    /**
     * Returns the IOR of the object reference.
     */
    public abstract org.omg.IOP.IOR ior();
}
