/*
 * Stand-in (stubs/): the BriraTec ORB's IIOP transport address, read by the IR plugin's
 * connect() to show a repository's "host:port".
 */
package org.briratec.orb.iiop;

public interface IIOPAddress
{
    String get_hostname();

    int get_port();
}
