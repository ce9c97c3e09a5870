/*
 * Client-side proxy for ITimeout. waitForTimeout marshals msec into a remote request, or calls the
 * servant directly when the ORB reports the object as local. The loop repeats after a remarshal
 * signal or when no local servant is provided, and ends only by returning or by throwing.
 */
package org.briratec.orb.examples.messaging;

/**
 * Stub class _ITimeoutStub
 *
 */
public class _ITimeoutStub extends org.omg.CORBA.portable.ObjectImpl
        implements ITimeout
{
    /**
     * The valid repository IDs.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/messaging/ITimeout:1.0"
    };

    /**
     * Gets the valid repository IDs.
     *
     * @return a list of repository IDs
     */
    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * The <code>Class</code> for the operations.
     */
    private static final Class _opsClass =
        org.briratec.orb.examples.messaging.ITimeoutOperations.class;

    /**
     * Invokes the waitForTimeout operation, remotely or on a local servant.
     *
     * @param msec
     */
    public void waitForTimeout(final int msec)

    {
      while ( true )
      {
          if ( !_is_local() )
          {
              org.omg.CORBA.portable.InputStream _input = null;
              try
              {
                  // Passing true means a reply is expected, so the call waits for the server to
                  // finish before returning.
                  org.omg.CORBA.portable.OutputStream _output = _request( "waitForTimeout", true );
                  _output.write_long( msec );
                  _input = _invoke( _output );
                  // The reply has no body, so nothing is read; _input is kept only so that finally
                  // can release it.
                  return ;
              }
              catch ( org.omg.CORBA.portable.RemarshalException _exception )
              {
              }
              catch ( org.omg.CORBA.portable.ApplicationException _exception )
              {
                  // waitForTimeout declares no user exceptions, so any application exception
                  // becomes UNKNOWN with its repository id.
                  String _exception_id = _exception.getId();
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " +
                                                   _exception_id );
              }
              finally
              {
                  // This runs on every path out of the try, including a retry after
                  // RemarshalException; _input is null if no reply was obtained.
                  _releaseReply( _input );
              }
          }
          else
          {
              org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "waitForTimeout",
                                                                             _opsClass );
              if ( _so == null )
              {
                  // No local servant was handed out, so the loop repeats and checks _is_local
                  // again.
                  continue;
              }
              ITimeoutOperations _self = (ITimeoutOperations)_so.servant;
              try
              {
                  _self.waitForTimeout(msec);
                  return;
              }
              finally
              {
                  // Always paired with the preceding _servant_preinvoke, even when waitForTimeout
                  // throws.
                  _servant_postinvoke( _so );
              }
          }
      }
    }
}
