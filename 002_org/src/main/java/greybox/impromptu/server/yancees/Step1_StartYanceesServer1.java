/*
 * Starts a Yancees RMI server named yanceesServer1 before the test runs.
 */
package greybox.impromptu.server.yancees;

import greybox.impromptu.client.yancees.YanceesImpromptuAPIImplementation;

import org.junit.BeforeClass;
import org.junit.Test;

public class Step1_StartYanceesServer1 extends AbstractTestImpromptuYanceesServer{

	@BeforeClass
	public static void setUp(){
		System.out.println("Connecting to YANCEES...");
		server1 = createYanceesServer("yanceesServer1",YanceesImpromptuAPIImplementation.CONFIGURATION_FILE);
		sleep(2000);
	}
	
	@Test
	public void TestLoop(){
		// Loops forever so the JVM, and the server, stay up.
		while(true){
			sleep(100);
		}
	}
	
}
