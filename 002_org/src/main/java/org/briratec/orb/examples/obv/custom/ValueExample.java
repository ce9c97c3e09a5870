package org.briratec.orb.examples.obv.custom;

import org.omg.CORBA.portable.CustomValue;

/**
 * This is the Value Example class, represents an custom valuetype.
 */
public abstract class ValueExample implements CustomValue
{
    /**
     * contains the number valuetype state.
     */
    protected int number_state;

    /**
     * contains the name valuetype state.
     */
    public String name_state;

    /**
     * The only repository id reported for truncation, so a receiver has no base type to truncate
     * to.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/custom/ValueExample:1.0"
    };

    /**
     * Abstract method definitions.
     * @return the number state
     */
    public abstract int number();

    /**
     * Abstract method definitions.
     */
    public abstract void print();

    /**
     * returns id-s of this valuetype.
     * @return the repository ids
     */
    @Override
    public String[] _truncatable_ids()
    {
        // Returns the shared static array, not a copy.
        return _ids_list;
    }
}
