/*
 * Holder for passing a SequenceNode as an out or inout argument; its _read, _write and _type defer
 * to SequenceNodeHelper, so the value crosses streams as a valuetype with its children sequence.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class SequenceNodeHolder
        implements Streamable
{
  public SequenceNode value;

  public SequenceNodeHolder() {}

  public SequenceNodeHolder(SequenceNode initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream) {
    value = SequenceNodeHelper.read(istream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream) {
    SequenceNodeHelper.write(ostream,value);
  }

  public TypeCode _type() {
    return SequenceNodeHelper.type();
  }
}
