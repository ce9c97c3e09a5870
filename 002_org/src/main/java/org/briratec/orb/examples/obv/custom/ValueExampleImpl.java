package org.briratec.orb.examples.obv.custom;

import org.omg.CORBA.DataInputStream;
import org.omg.CORBA.DataOutputStream;

/**
 * The implementation of the custom valuetype ValueExample: it marshals its own state, the number
 * then the name.
 */
public class ValueExampleImpl extends ValueExample
{
    public ValueExampleImpl()
    {
    }

    /**
     * @return the number state
     */
    @Override
    public int number()
    {
        return number_state;
    }

    /**
     * Prints the state.
     */
    @Override
    public void print()
    {
        System.out.println("ValueExample: number = " + number_state + ", name = " + name_state);
    }

    @Override
    public void marshal(final DataOutputStream os)
    {
        os.write_long(number_state);
        os.write_string(name_state);
    }

    @Override
    public void unmarshal(final DataInputStream is)
    {
        number_state = is.read_long();
        name_state = is.read_string();
    }
}
