/*
 * Holder that lets a PairNode travel as an out or inout argument, delegating its stream reads,
 * writes and TypeCode to PairNodeHelper so the value moves as a valuetype.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class PairNodeHolder
        implements Streamable
{
  public PairNode value;

  public PairNodeHolder() {}

  public PairNodeHolder(PairNode initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream) {
    value = PairNodeHelper.read(istream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream) {
    PairNodeHelper.write(ostream,value);
  }

  public TypeCode _type() {
    return PairNodeHelper.type();
  }
}
