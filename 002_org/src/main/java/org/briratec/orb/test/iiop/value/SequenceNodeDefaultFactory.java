package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.portable.ValueFactory;

/**
 * <p>ValueFactory for SequenceNode</p>
 */
public class SequenceNodeDefaultFactory
    implements ValueFactory
{
    /**
     * <p>Operation read_value creates a valuetype implementation and initialises its state from
     * the stream.</p>
     *
     * @param is a <code>org.omg.CORBA_2_3.portable.InputStream</code> value
     * @return a <code>SequenceNodeImpl</code> value
     */
    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
    {
        // Hands the stream an empty SequenceNodeImpl, whose children are then filled through
        // SequenceNode._read.
        return is.read_value(new SequenceNodeImpl());
    }
}
