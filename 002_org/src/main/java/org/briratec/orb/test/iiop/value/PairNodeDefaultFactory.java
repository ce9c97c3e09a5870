package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.portable.ValueFactory;

/**
 * <p>ValueFactory for PairNode</p>
 */
public class PairNodeDefaultFactory
    implements ValueFactory
{
    /**
     * <p>Operation read_value creates a valuetype implementation and initialises its state from
     * the stream.</p>
     *
     * @param is a <code>org.omg.CORBA_2_3.portable.InputStream</code> value
     * @return a <code>PairNodeImpl</code> value
     */
    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
    {
        // Gives the stream a fresh PairNodeImpl, whose lhs and rhs are then filled through
        // PairNode._read.
        return is.read_value(new PairNodeImpl());
    }
}
