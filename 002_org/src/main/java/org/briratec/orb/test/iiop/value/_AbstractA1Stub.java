/*
 * Client-side proxy for a remote object whose repository IDs cover both AbstractA1 and AbstractA.
 * Its one operation, print, either sends a request with no arguments through the ORB or, when the
 * target lives in the same ORB, calls the servant directly. Either path retries in a loop until
 * the call completes or throws.
 */
package org.briratec.orb.test.iiop.value;

/**
 * an interface with abstract inheritance
 */
public class _AbstractA1Stub extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.test.iiop.value.AbstractA1
{

  public String[] _ids ()
  {
    return _ids_list;
  }

  /**
   * The most-derived ID comes first, then the inherited one; the type checks in ObjectImpl read
   * this list through _ids.
   */
  static final String[] _ids_list = {
    "IDL:briratec.org/orb/test/iiop/value/AbstractA1:1.0",
    "IDL:briratec.org/orb/test/iiop/value/AbstractA:1.0"};

  public void print ()
  {
    while(true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          org.omg.CORBA.portable.OutputStream _out = _request ("print", true);
          _in = _invoke (_out);
          return;
        } catch (org.omg.CORBA.portable.ApplicationException _ex) {
          String _id = _ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
          // The ORB asks for the request to be built again, for example after a location forward,
          // so the loop starts over.
          continue;
        } finally {
          _releaseReply (_in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("print", _opsClass);
        if (_so == null) {
          continue;
        }
        org.briratec.orb.test.iiop.value.AbstractA _self = (org.briratec.orb.test.iiop.value.AbstractA) _so.servant;
        try {
          _self.print ();
          return;
        } finally {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  // Type-specific CORBA::Object operations
  private static final Class _opsClass = org.briratec.orb.test.iiop.value.AbstractA1Operations.class;
} // class _AbstractA1Stub
