/*
 * Starts an in-process Yancees notification server under this machine's peer name;
 * getLocalInstance sets GlobalConfig so no RMI server is needed.
 */
package greybox.impromptu.client.yancees;

import blackbox.impromptu.API.ImpromptuNSException;

import utils.NetworkUtil;

public class StartLocalImpromptuYancees {

	static YanceesImpromptuAPIImplementation impromptuAPI = null;

	static String PEER_NAME = NetworkUtil.getImpromptuName();

	public static void main(String[] args) {

		// Start the notification server
		try {
			// start the local version of the notification server
			impromptuAPI = YanceesImpromptuAPIImplementation
					.getLocalInstance(PEER_NAME);
		} catch (ImpromptuNSException e) {
			// If startup throws, only the trace is printed and the banner below still appears.
			e.printStackTrace();
		}

		System.out.println();
		System.out.println("Server Up! Waiting indefinitely...");
	}

}
