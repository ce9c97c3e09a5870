/*
 * Starts the RMI notification server for one peer. It takes the peer name from the first argument
 * or a computed default, builds the server object, which binds itself in the registry, and then
 * keeps the process alive with an endless sleep loop.
 */
package blackbox.impromptu.rmi;

import java.rmi.RemoteException;

import utils.NetworkUtil;

/**
 * First parameter is the peer name. Hostname is computed on the fly.
 *
 */
public class ImpromptuRMIServer {
	static RemoteImpromptuServerAPIImplementation impromptu;	
	public static void main(String[] args) {
		String peerName = "localhost";
		if (args.length < 1) {
			peerName = NetworkUtil.getImpromptuName();
			System.out.println("Using default peerName = " + peerName);
		} else {
			peerName = args[0];
		}
		try {
			impromptu = new RemoteImpromptuServerAPIImplementation(peerName);
		} catch (RemoteException e) {
			e.printStackTrace();
			System.exit(1);
		}

		System.out.println("Waiting undefinitely...");
		while (true) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
