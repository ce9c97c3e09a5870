package blackbox.edem.rmi;

import java.rmi.RemoteException;

/**
 * Serves the Edem API (on GlobalConfig's infrastructure) as "RemoteEdemAPI" in the RMI registry
 * on port 1099 of this host, for EdemRMIClient.
 */
public class EdemRMIServer {
	static RemoteEdemAPIImplementation edem;
	public static void main(String[] args) {
		try {
			edem = new RemoteEdemAPIImplementation();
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
