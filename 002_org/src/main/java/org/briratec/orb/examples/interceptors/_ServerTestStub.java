/*
 * Client-side proxy for ServerTest. print either sends a remote request or, when the ORB reports
 * the object as local, calls the servant directly. The loop repeats until one of these paths
 * returns or throws, retrying when the ORB asks for a remarshal or hands out no local servant.
 */
package org.briratec.orb.examples.interceptors;

/**
 * Stub class _ServerTestStub
 *
 */
public class _ServerTestStub extends org.omg.CORBA.portable.ObjectImpl
        implements ServerTest
{
    /**
     * The valid repository IDs.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/interceptors/ServerTest:1.0"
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
        org.briratec.orb.examples.interceptors.ServerTestOperations.class;

    /**
     * Invokes the print operation, remotely or on a local servant.
     *
     * @param message
     *
     * @return the result
     */
    public String print(final String message)

    {
      while ( true )
      {
          if ( !_is_local() )
          {
              org.omg.CORBA.portable.InputStream _input = null;
              try
              {
                  // Passing true asks for a reply, which carries the returned string.
                  org.omg.CORBA.portable.OutputStream _output = _request( "print", true );
                  _output.write_string( message );
                  _input = _invoke( _output );
                  String _arg_ret = _input.read_string();
                  return _arg_ret;
              }
              catch ( org.omg.CORBA.portable.RemarshalException _exception )
              {
              }
              catch ( org.omg.CORBA.portable.ApplicationException _exception )
              {
                  // print declares no user exceptions, so any application exception is reported as
                  // UNKNOWN with its repository id.
                  String _exception_id = _exception.getId();
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " +
                                                   _exception_id );
              }
              finally
              {
                  // _input is still null if the request failed before a reply arrived. This runs
                  // on every exit from the try, including a remarshal retry.
                  _releaseReply( _input );
              }
          }
          else
          {
              org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "print",
                                                                             _opsClass );
              if ( _so == null )
              {
                  // A null ServantObject means no local servant was made available; the loop
                  // starts over and checks _is_local again.
                  continue;
              }
              ServerTestOperations _self = (ServerTestOperations)_so.servant;
              try
              {
                  return _self.print(message);
              }
              finally
              {
                  // Paired with _servant_preinvoke, and it runs even when print throws.
                  _servant_postinvoke( _so );
              }
          }
      }
    }
}
