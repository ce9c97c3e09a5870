package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

public class SrvActivator
    extends LocalObject
    implements ServantActivator
{

    /**
     * The POA calls this for an object id that has no active servant yet.
     */
    public Servant incarnate(byte[] oid
                             , POA adapter)
        throws ForwardRequest

    {
        // We have just received this request 
        // in order to activate a Servant with this oid
        // so lets create it !
        String oid_str = new String(oid);
        
        // Only the object id "MyOwnId" gets a servant. Every other id is reported as
        // OBJECT_NOT_EXIST.
        if (oid_str.equals("MyOwnId")) {
            // Create the Calculator object and return it.....
            return new Calculator();
        } else {
            throw new OBJECT_NOT_EXIST();
        }

    }

    public void etherealize(byte[] oid, final POA adapter
                            , Servant serv
                            , final boolean cleanup_in_progress
                            , final boolean remaining_activations)
    {

        if (! remaining_activations) {
            // This is the last one to etherealize, drop the
            // reference to the servant.
            serv = null;
        }
    }
    
}
