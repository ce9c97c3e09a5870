/*
 * Starts a Yancees server under the default name Yancees with the EDEM configuration file. It then
 * keeps the main thread sleeping in 100 ms steps, so the process runs until it is killed.
 */
package greybox.edem.server.yancees;

import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.connector.YanceesConnector;

public class StartLocalEdemYancees
{
	static YanceesEdemAPIImplementation edemAPI = null;
	private static RemoteYanceesImplementation server;

	public static void main(String[] args)
	{
		server = YanceesConnector.createYanceesServer(null, YanceesEdemAPIImplementation.CONFIGURATION_FILE);

		System.out.println();
		System.out.println("Server Up! Waiting indefinitely...");

		while (true)
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
