package org.briratec.orb.examples.obv.custom;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Default factory for the ValueExample valuetype.
 */
public class ValueExampleDefaultFactory implements ValueFactory
{
    /**
     * override read_value.
     * @param is the input stream
     * @return the value read
     */
    @Override
    public Serializable read_value(final InputStream is)
    {
        ValueExampleImpl value =
            new ValueExampleImpl();
        // The stream fills in the empty instance passed to it; the cast assumes it returns a
        // ValueExampleImpl.
        value = (ValueExampleImpl)is.read_value(value);
        return value;
    }
}
