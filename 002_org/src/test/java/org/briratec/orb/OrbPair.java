package org.briratec.orb;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * A server ORB and a client ORB in one JVM: servants live in the server's RootPOA, and the
 * client reaches them over IIOP on 127.0.0.1 at a port that the server ORB picks. JacORB's
 * in-JVM loopback is off, so each call goes through a socket.
 */
public class OrbPair implements AutoCloseable
{
    public final ORB server;
    public final ORB client;
    public final POA poa;

    public OrbPair() throws Exception
    {
        Properties props = new Properties();
        props.setProperty("OAIAddr", "127.0.0.1");
        props.setProperty("jacorb.iiop.enable_loopback", "false");
        server = ORB.init(new String[0], props);
        client = ORB.init(new String[0], props);
        poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
    }

    /** Activates the servant and returns the client ORB's reference to it. */
    public org.omg.CORBA.Object serve(Servant servant) throws Exception
    {
        return client.string_to_object(server.object_to_string(poa.servant_to_reference(servant)));
    }

    public void close()
    {
        client.shutdown(true);
        server.shutdown(true);
    }
}
