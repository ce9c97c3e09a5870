/*
 * Stand-in (stubs/): the BriraTec ORB's client connection manager, the "ClientCPCManager"
 * feature that the IR plugin's connect() asks for the bindings of a repository reference.
 */
package org.briratec.orb.net;

public interface ClientManager
{
    /**
     * Returns the bindings (one per transport address) under which the object can be reached.
     */
    ClientBinding[] create_bindings(org.omg.CORBA.Object obj, org.omg.IOP.IOR ior);
}
