/*
 * Starts a YANCEES server from the Cassius API configuration file through YanceesConnector, then
 * keeps the process alive by sleeping forever.
 */
package greybox.cassius.server.yancees;

import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.connector.YanceesConnector;

public class StartLocalCassiusYancees {

	static RemoteYanceesImplementation server = null;

	public static void main(String[] args) {
		server = YanceesConnector.createYanceesServer(null, YanceesCassiusAPIImplementation.CONFIGURATION_FILE) ;

		System.out.println();
		System.out.println("Server Up! Waiting indefinitely...");
		// An interrupt is printed and the loop resumes.
		while(true){
			try{
				Thread.sleep(100);
			}
			catch (InterruptedException e){
				e.printStackTrace();
			}
		}

	}

}
