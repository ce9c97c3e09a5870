package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Carries a Node array for out and inout parameters; _write with a null value throws
 * NullPointerException.
 */
final public class NodeSeqHolder
        implements Streamable
{
  public Node[] value;

  public NodeSeqHolder() {}

  public NodeSeqHolder(Node[] initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream) {
    value = NodeSeqHelper.read(istream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream) {
    NodeSeqHelper.write(ostream,value);
  }

  public TypeCode _type() {
    return NodeSeqHelper.type();
  }
}
