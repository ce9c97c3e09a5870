/*
 * Out and inout holder for a Node whose stream and TypeCode methods defer to NodeHelper, so value
 * is read and written as a valuetype under Node's repository id.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class NodeHolder
        implements Streamable
{
  public Node value;

  public NodeHolder() {}

  public NodeHolder(Node initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream) {
    value = NodeHelper.read(istream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream) {
    NodeHelper.write(ostream,value);
  }

  public TypeCode _type() {
    return NodeHelper.type();
  }
}
