package edu.uci.isr.yancees.server.rmi;

import java.rmi.Remote;

/**
 * Base of the remote interfaces of protocol plugins.
 */
public interface RemoteProtocolPluginInterface extends Remote
{
}
