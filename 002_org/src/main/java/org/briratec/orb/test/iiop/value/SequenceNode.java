package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.StreamableValue;

/**
 * Concrete state lives in SequenceNodeImpl, which SequenceNodeDefaultFactory creates before the
 * stream fills it.
 */
public abstract class SequenceNode
    implements org.briratec.orb.test.iiop.value.Node, StreamableValue
{
    /**
     * <p>Reference to children.</p>
     */
    public org.briratec.orb.test.iiop.value.Node[] children;

    /**
     * <p>Truncatable supported values list.</p>
     */
    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/value/SequenceNode:1.0"
    };

    /**
     * <p>Operation truncatable_ids retreives the truncatable list.</p>
     *
     * @return String[] of truncatable ids.
     */
    public String[] _truncatable_ids()
    {
        // Returns the shared static array itself; changing its contents affects every
        // SequenceNode.
        return _ids_list;
    }

    /**
     * <p>Operation _read populates the data members from an InputStream.</p>
     *
     * @param is a <code>org.omg.CORBA.portable.InputStream</code> value
     */
    public void _read(org.omg.CORBA.portable.InputStream is)
    {
        // Children travel as a NodeSeq, a count followed by each Node value, so _write must use
        // the same helper.
        children = org.briratec.orb.test.iiop.value.NodeSeqHelper.read(is);
    }

    /**
     * <p>Operation write exports the data member to an OutputStream.</p>
     *
     * @param os The stream to place the data into.
     */
    public void _write(org.omg.CORBA.portable.OutputStream os)
    {
        org.briratec.orb.test.iiop.value.NodeSeqHelper.write(os, children);
    }

    /**
     * <p>Operation _type returns the TypeCode associated with this value.</p>
     *
     * @return TypeCode a <code>TypeCode</code> value
     */
    public TypeCode _type()
    {
        return SequenceNodeHelper.type();
    }
}
