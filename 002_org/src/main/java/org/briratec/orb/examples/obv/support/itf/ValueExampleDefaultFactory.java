/*
 * Builds an empty ValueExampleImpl and lets the CORBA 2.3 input stream fill its state, then
 * returns that filled instance.
 */
package org.briratec.orb.examples.obv.support.itf;

public class ValueExampleDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{

    // Read state and return instance.
    public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
    {
        ValueExampleImpl value = new ValueExampleImpl();

        value = (ValueExampleImpl) is.read_value(value);
        return value;
    }
}
