package org.briratec.orb.examples;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Test helper: a server ORB with its RootPOA active, and a second ORB in the same JVM that reaches
 * the server's objects over IIOP on 127.0.0.1 (OAIAddr); the ORB picks the port. JacORB's
 * in-JVM loopback is off, so each call goes through a socket.
 */
public final class TwoOrbs implements AutoCloseable
{
    public final ORB server;
    public final ORB client;
    public final POA rootPOA;

    public TwoOrbs() throws Exception
    {
        Properties props = new Properties();
        props.setProperty("jacorb.iiop.enable_loopback", "false");
        server = ORB.init(new String[0], props);
        rootPOA = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
        rootPOA.the_POAManager().activate();
        client = ORB.init(new String[0], props);
    }

    /** The client ORB's reference to an object of the server ORB, passed as an IOR string. */
    public org.omg.CORBA.Object toClient(org.omg.CORBA.Object ref)
    {
        return client.string_to_object(server.object_to_string(ref));
    }

    public void close()
    {
        client.shutdown(true);
        server.shutdown(true);
    }
}
