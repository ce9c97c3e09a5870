package org.briratec.orb.examples.obv.inheritance;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

/**
 * This class provides a ValueFactory for Value type "AValueBase".
 *
 */
public class ValueBaseDefaultFactory implements ValueFactory
{
    /**
     * <code>read_value</code> creates a new default AValueBaseImpl object.
     */
    public Serializable read_value( org.omg.CORBA_2_3.portable.InputStream is )
    {
        // A fresh default instance is handed to the stream to fill in. The cast requires the
        // stream to return an AValueBaseImpl.
        AValueBaseImpl value = new AValueBaseImpl();

        /* pass the new object to the ORB runtime for adding additional information
         * as the repository ID and the chunking information (if used) and let the
         * ORB runtime continue with unmarshalling the Value.
         */
        value = (AValueBaseImpl)is.read_value( value );
        return value;
    }

}
