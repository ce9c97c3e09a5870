/*
 * Client-side proxy for NodeEchoer. echoNode marshals the Node argument with NodeHelper, sends it
 * and unmarshals the returned Node. For a colocated servant it passes the Node straight to the
 * servant's echoNode instead. Both paths sit in a loop that retries on a RemarshalException or a
 * null ServantObject.
 */
package org.briratec.orb.test.iiop.value;

public class _NodeEchoerStub extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.test.iiop.value.NodeEchoer
{

  public String[] _ids ()
  {
    return _ids_list;
  }

  static final String[] _ids_list = {
    "IDL:briratec.org/orb/test/iiop/value/NodeEchoer:1.0"};

  public org.briratec.orb.test.iiop.value.Node echoNode (org.briratec.orb.test.iiop.value.Node n)
  {
    while(true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          org.omg.CORBA.portable.OutputStream _out = _request ("echoNode", true);
          // The argument must be written before _invoke sends the request; the reply is read back
          // with the same helper.
          org.briratec.orb.test.iiop.value.NodeHelper.write (_out, n);
          _in = _invoke (_out);
          org.briratec.orb.test.iiop.value.Node _arg_ret = org.briratec.orb.test.iiop.value.NodeHelper.read (_in);
          return _arg_ret;
        } catch (org.omg.CORBA.portable.ApplicationException _ex) {
          String _id = _ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
          continue;
        } finally {
          // Runs on every exit, including when _in is still null because _invoke failed.
          _releaseReply (_in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("echoNode", _opsClass);
        if (_so == null) {
          continue;
        }
        org.briratec.orb.test.iiop.value.NodeEchoerOperations _self = (org.briratec.orb.test.iiop.value.NodeEchoerOperations) _so.servant;
        try {
          return _self.echoNode (n);
        } finally {
          // Pairs with the successful _servant_preinvoke, and still runs if the servant throws.
          _servant_postinvoke (_so);
        }
      }
    }
  }

  // Type-specific CORBA::Object operations
  private static final Class _opsClass = org.briratec.orb.test.iiop.value.NodeEchoerOperations.class;
} // class _NodeEchoerStub
