/*
 * Stand-in (stubs/): the BriraTec ORB's own ORB class, which the IR plugin's connect() casts to
 * in order to ask for its client binding manager. The running ORB is JacORB; no JacORB ORB is an
 * instance of this class, so that cast fails and the plugin's own catch gives the location
 * "unavailable".
 */
package org.briratec.orb.core;

public abstract class ORB extends org.omg.CORBA.ORB
{
    /**
     * Returns the ORB feature registered under the given name, for example "ClientCPCManager".
     */
    public abstract Object getFeature(String name);
}
