package org.briratec.orb.examples.obv.support.itf;

/**
 * The implementation of the valuetype ValueExample and of the Message interface it supports.
 *
 */
public class ValueExampleImpl extends ValueExample
{
    public void printName ()
    {
        System.out.println(name_state);
    }

    public void print ()
    {
        System.out.println("Message from ValueExample " + name_state);
    }
}
