/*
 * Helpers that start a Yancees RMI server and connect RMI clients to one, naming the host by this
 * machine's network address from NetworkUtil. The connect methods build a //host/name URI and put
 * that address in place of localhost. createYanceesServer first makes sure an RMI registry exists
 * on port 1099. It then waits briefly, builds the server from a configuration file, and binds it
 * under //address/name. filePath turns a configuration resource URL into a file system path.
 */
package greybox.connector;

import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import utils.NetworkUtil;

public class YanceesConnector
{
	/**
	 * Prefix for this class's console messages and for the message of the exception thrown by
	 * createYanceesServer.
	 */
	private static String HDR = "YanceesConnector: ";

	/**
	 * The file path of a configuration resource, with URL escapes such as %20 decoded; the URL's
	 * own path where it names no plain file.
	 */
	public static String filePath(URL url)
	{
		try
		{
			// File(URI) decodes escapes, so a%20b becomes "a b". It throws
			// IllegalArgumentException for a URI that is not a hierarchical file URI, such as one
			// pointing inside a jar.
			return new File(url.toURI()).getPath();
		}
		catch (URISyntaxException | IllegalArgumentException e)
		{
			// The fallback keeps any escapes undecoded.
			return url.getPath();
		}
	}

	public static YanceesRMIClient connectToLocalhostYanceesInstance()
	{
		String uri = "//localhost/Yancees";
		return connectToYanceesInstance(uri);
	}

	public static YanceesRMIClient connectToLocalhostYanceesInstance(String name)
	{
		String uri = "//localhost/" + name;
		return connectToYanceesInstance(uri);
	}

	public static YanceesRMIClient connectToYanceesInstance(String uri)
	{
		YanceesRMIClient yanceesClient = null;

		String localhostIP = NetworkUtil.getLocalAddress().getHostAddress();
		// replaceAll treats "localhost" as a regular expression and replaces every occurrence, so
		// //localhost/Yancees ends up naming the local network address.
		uri = uri.replaceAll("localhost", localhostIP);

		try
		{
			yanceesClient = new YanceesRMIClient(uri);
		}
		catch (YanceesException e)
		{
			// A failed connection is only printed, and the caller gets null.
			e.printStackTrace();
		}

		return yanceesClient;
	}

	/**
	 * Throws IllegalStateException, with the cause, if the server cannot be created or bound.
	 */
	public static RemoteYanceesImplementation createYanceesServer(String connectorName, String configurationFileName)
	{
		RemoteYanceesImplementation yanceesServer = null;
		String hostname = "localhost";
		hostname = NetworkUtil.getLocalAddress().getHostAddress();

		String instanceName = "Yancees";
		if (connectorName != null && connectorName.length() != 0)
		{
			instanceName = connectorName;
		}
		String yanceesURI = "//" + hostname + "/" + instanceName;

		try
		{
			// createRegistry throws RemoteException when port 1099 is already taken, and the code
			// then goes on with whatever registry holds it.
			LocateRegistry.createRegistry(1099);
		}
		catch (RemoteException e)
		{
			System.out.println(HDR + "RMI Registry already loaded, using existing instance...");
		}

		try
		{
			System.out.println(HDR + "waiting for 500ms...");
			Thread.sleep(500);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}

		try
		{
			System.out.println(HDR + "creating new Yancees server under URI: " + yanceesURI);

			yanceesServer = new RemoteYanceesImplementation(new File(configurationFileName), yanceesURI);
			// rebind replaces any object already bound under this URI instead of failing.
			Naming.rebind(yanceesURI, yanceesServer);
			System.out.println(HDR + "Yancees server bound using name: " + yanceesURI);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(HDR + e, e);
		}
		return yanceesServer;
	}
}
