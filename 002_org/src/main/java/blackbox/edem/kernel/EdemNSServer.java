/*
 * Selects the notification server back end and returns its singleton as the common API. The
 * default type is read from GlobalConfig once, when the class loads, and the no-argument
 * getInstance uses it. Each supported type maps to the getInstance method of one implementation
 * class.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.server.corbans.CORBAEdemAPIImplementation;
import blackbox.edem.server.javaspaces.JavaSpacesEdemAPIImplementation;
import blackbox.edem.server.nativeimp.NativeEdemAPIImplementation;
import blackbox.edem.server.siena.SienaEdemAPIImplementation;

import config.GlobalConfig;

import greybox.edem.server.yancees.YanceesEdemAPIImplementation;

public class EdemNSServer {

  /**
   * Copied from GlobalConfig.defaultServerType in the static block, so later changes to that
   * setting do not reach this class.
   */
  private static GlobalConfig.SERVER_TYPE DEFAULT_TYPE; 

  static {
    DEFAULT_TYPE = GlobalConfig.defaultServerType;
  }

	static public IEdemNotificationServerAPI getInstance(GlobalConfig.SERVER_TYPE type)
	  throws EdemNSException {
	  IEdemNotificationServerAPI server = null;
		
	  // If the type matches none of the five branches, server stays null and null is returned.
	  if (type == GlobalConfig.SERVER_TYPE.NATIVE) {
		  server = NativeEdemAPIImplementation.getInstance();		
		} else if (type == GlobalConfig.SERVER_TYPE.SIENA) {
		  server = SienaEdemAPIImplementation.getInstance();		
	  } else if (type == GlobalConfig.SERVER_TYPE.CORBA_NS) {
		  server = CORBAEdemAPIImplementation.getInstance();		
	  } else if (type == GlobalConfig.SERVER_TYPE.JAVASPACES) {
      server = JavaSpacesEdemAPIImplementation.getInstance();   
	  } else if (type == GlobalConfig.SERVER_TYPE.YANCEES) {
      server = YanceesEdemAPIImplementation.getInstance();      
    }
		
	  return server;
	}
	
	
	static public IEdemNotificationServerAPI getInstance() throws EdemNSException {
	  // Prints the type in use before delegating.
	  System.out.println("Using SERVER_TYPE = " + DEFAULT_TYPE.toString());
	  return getInstance(DEFAULT_TYPE);
	}
}
