/*
 * Holder carrying a TestTC01 reference as an out or inout argument; reading, writing and its
 * TypeCode all go through TestTC01Helper, so it is read with _TestTC01Stub as the stub class.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class TestTC01Holder
        implements Streamable
{
  public TestTC01 value;

  public TestTC01Holder() {}

  public TestTC01Holder(TestTC01 initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream) {
    value = TestTC01Helper.read(istream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream) {
    TestTC01Helper.write(ostream,value);
  }

  public TypeCode _type() {
    return TestTC01Helper.type();
  }
}
