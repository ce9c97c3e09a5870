/*
 * Client-side proxy for IPolymorph. Its pass method loops until it can return or throw. When the
 * object is remote, it marshals the any into a request and turns user exceptions into UnknownType
 * or UNKNOWN. When the object is local, it calls the servant obtained from _servant_preinvoke
 * directly.
 */
package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL interface "IPolymorph"
 */
public class _IPolymorphStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements IPolymorph
{
    //
    // IDL operations
    //
 

    /**
     * pass impl of operation pass
     * Stub for "pass"
     * @param value in org.omg.CORBA.Any
     * @exception UnknownType Exception raised
     */
    public void pass(final org.omg.CORBA.Any value)
        throws
            UnknownType
    {
      // The loop ends only by return or throw; continue retries the whole call, re-checking
      // _is_local.
      while(true)
      {
        if (!this._is_local())
        {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // true asks for a response, so _invoke waits for the reply or an exception.
                    org.omg.CORBA.portable.OutputStream _output = this._request("pass", true);
                    _output.write_any(value);
                    _input = this._invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // The ORB signalled that the request must be marshalled again, so the loop
                    // rebuilds it from the same any.
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    if ( _exception_id.equals( UnknownTypeHelper.id()))
                    {
                        // Reads the id string from the exception stream and throws the resulting
                        // UnknownType to the caller.
                        throw UnknownTypeHelper.read(_exception.getInputStream());
                    }
                    else
                    {
                        // Any other user exception id is not declared by pass, so it becomes the
                        // system exception UNKNOWN.
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _exception_id);
                    }
                }
                finally
                {
                    // Runs on every exit from the try; _input is still null if _invoke threw.
                    this._releaseReply(_input);
                }
        }
        else
        {
            // Passing _opsClass asks for a servant implementing IPolymorphOperations, which the
            // cast below relies on.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("pass", _opsClass);
            if(_so == null)
            {
                //
                // local request not possible, forward as regular request
                //
                continue;
            }
            IPolymorphOperations _self = (IPolymorphOperations) _so.servant;
            try
            {
                _self.pass(value);
            }
            finally
            {
                // Paired with the successful preinvoke even when pass throws UnknownType.
                _servant_postinvoke(_so);
            }
            return;
        }
      } // while(true)
    }

    //
    // Common functions for Stub
    //
    /**
     * Stub repository identifiers
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/dynany/IPolymorph:1.0"
    };

    /**
     * Return the stub's repository identifiers
     * @return a String array
     */
    public String[] _ids()
    {
        // Returns the shared static array itself.
        return _ids_list;
    }

    private static final Class _opsClass = IPolymorphOperations.class;
}
