package blackbox.cassius.rmi;

import java.rmi.RemoteException;

/**
 * Starts the Cassius RMI server on the infrastructure of GlobalConfig.defaultServerType, bound as
 * "//<NetworkUtil address>/RemoteCassiusAPI" (RMI registry on 1099), and keeps it running.
 */
public class CassiusRMIServer {
	static RemoteCassiusAPIImplementation cassius;
	public static void main(String[] args) {
		try {
			cassius = new RemoteCassiusAPIImplementation();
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
