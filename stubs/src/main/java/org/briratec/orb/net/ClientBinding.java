/*
 * Stand-in (stubs/): one binding of an object reference to a transport address in the BriraTec
 * ORB, as returned by ClientManager.create_bindings.
 */
package org.briratec.orb.net;

public interface ClientBinding
{
    /**
     * Returns the transport address of this binding, an IIOPAddress for IIOP.
     */
    Object getAddress();
}
