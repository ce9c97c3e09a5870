package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.StreamableValue;

/**
 * Concrete state lives in PairNodeImpl, which the default factory creates before the stream fills
 * it through _read.
 */
public abstract class PairNode
    implements org.briratec.orb.test.iiop.value.Node, StreamableValue
{
    /**
     * <p>Reference to lhs.</p>
     */
    public org.briratec.orb.test.iiop.value.Node lhs;

    /**
     * <p>Reference to rhs.</p>
     */
    public org.briratec.orb.test.iiop.value.Node rhs;

    /**
     * <p>Truncatable supported values list.</p>
     */
    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/value/PairNode:1.0"
    };

    /**
     * <p>Operation truncatable_ids retreives the truncatable list.</p>
     *
     * @return String[] of truncatable ids.
     */
    public String[] _truncatable_ids()
    {
        // The shared static array itself is returned, so changing its contents affects every
        // PairNode.
        return _ids_list;
    }

    /**
     * <p>Operation _read populates the data members from an InputStream.</p>
     *
     * @param is a <code>org.omg.CORBA.portable.InputStream</code> value
     */
    public void _read(org.omg.CORBA.portable.InputStream is)
    {
        // Members are read in the order _write emits them, lhs then rhs; changing either order
        // breaks the wire format.
        lhs = org.briratec.orb.test.iiop.value.NodeHelper.read(is);
        rhs = org.briratec.orb.test.iiop.value.NodeHelper.read(is);
    }

    /**
     * <p>Operation write exports the data member to an OutputStream.</p>
     *
     * @param os The stream to place the data into.
     */
    public void _write(org.omg.CORBA.portable.OutputStream os)
    {
        org.briratec.orb.test.iiop.value.NodeHelper.write(os, lhs);
        org.briratec.orb.test.iiop.value.NodeHelper.write(os, rhs);
    }

    /**
     * <p>Operation _type returns the TypeCode associated with this value.</p>
     *
     * @return TypeCode a <code>TypeCode</code> value
     */
    public TypeCode _type()
    {
        return PairNodeHelper.type();
    }
}
