/*
 * Client-side proxy for an object that supports only the AbstractA repository ID. print is a
 * request with no arguments and no result; it is sent remotely or dispatched to a colocated
 * servant, and retried in a loop until it completes or throws.
 */
package org.briratec.orb.test.iiop.value;

/**
 * test an abstract interface
 */
public class _AbstractAStub extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.test.iiop.value.AbstractA
{

  public String[] _ids ()
  {
    return _ids_list;
  }

  static final String[] _ids_list = {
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
          // print declares no user exceptions, so a reply that carries one is reported as the
          // system exception UNKNOWN, with the exception's ID.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
          continue;
        } finally {
          _releaseReply (_in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("print", _opsClass);
        // A null ServantObject means the local call cannot go ahead now, so looping checks
        // locality again.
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
  private static final Class _opsClass = org.briratec.orb.test.iiop.value.AbstractA.class;
} // class _AbstractAStub
