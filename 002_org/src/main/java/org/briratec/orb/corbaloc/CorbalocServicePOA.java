/*
 * Server-side skeleton: the ORB calls _invoke with an operation name and a request stream, and
 * _invoke hands them to one private _invoke_* method per operation. Each of those reads the
 * arguments in exactly the order the stub wrote them, calls the abstract operation a subclass
 * implements, and writes any result into a reply from the response handler. _this returns a typed
 * reference to this servant through CorbalocServiceHelper.narrow.
 */
package org.briratec.orb.corbaloc;

/**
 * Service API description.
 */

public abstract class CorbalocServicePOA
    extends org.omg.PortableServer.Servant
    implements org.briratec.orb.corbaloc.CorbalocServiceOperations
    , org.omg.CORBA.portable.InvokeHandler
{

    public org.briratec.orb.corbaloc.CorbalocService _this ()
    {
        return org.briratec.orb.corbaloc.CorbalocServiceHelper.narrow(
            _this_object());
    }

    public org.briratec.orb.corbaloc.CorbalocService _this (org.omg.CORBA.ORB orb)
    {
        return org.briratec.orb.corbaloc.CorbalocServiceHelper.narrow(
            _this_object(orb));
    }

    /**
     * The same repository id as CorbalocServiceHelper.id(); a differing string would make _is_a
     * checks on references to this servant fail, and narrow would then reject them.
     */
    private static String[] _ids_list =
    {
        "IDL:orb.briratec.org/corbaloc/CorbalocService:1.1"
    };

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke (String opName,
                                                              final org.omg.CORBA.portable.InputStream _is,
                                                              org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Names are matched by exact, case-sensitive comparison against the strings the stub
        // sends; any other name falls through to BAD_OPERATION carrying that name.
        if (opName.equals("get"))
        {
            return _invoke_get(_is, handler);
        }
        else if (opName.equals("put"))
        {
            return _invoke_put(_is, handler);
        }
        else if (opName.equals("put_object"))
        {
            return _invoke_put_object(_is, handler);
        }
        else if (opName.equals("register"))
        {
            return _invoke_register(_is, handler);
        }
        else if (opName.equals("resolve"))
        {
            return _invoke_resolve(_is, handler);
        }

        throw new org.omg.CORBA.BAD_OPERATION(opName);
    }

    private org.omg.CORBA.portable.OutputStream _invoke_get (final org.omg.CORBA.portable.InputStream _is,
                                                             org.omg.CORBA.portable.ResponseHandler handler)
    {
        // One string argument is read; the result is written back as an object reference.
        String initRef = _is.read_string();
        org.omg.CORBA.Object result = get(initRef);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_Object(result);
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_put (final org.omg.CORBA.portable.InputStream _is,
                                                             org.omg.CORBA.portable.ResponseHandler handler)
    {
        String initRef = _is.read_string();
        // Reads the string before the object, the same order _CorbalocServiceStub.put writes them;
        // swapping the reads would misparse the request.
        org.omg.CORBA.Object obj = _is.read_Object();
        put(initRef,obj);
        // A void operation still needs a reply, with an empty body, so the client's invoke returns
        // normally.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_put_object (final org.omg.CORBA.portable.InputStream _is,
                                                                    org.omg.CORBA.portable.ResponseHandler handler)
    {
        // put_object takes the object first and the path second, the reverse of put, and this
        // order must match the stub.
        org.omg.CORBA.Object object = _is.read_Object();
        String path = _is.read_string();
        String result = put_object(object,path);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_string(result);
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_resolve (final org.omg.CORBA.portable.InputStream _is,
                                                                 org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The key arrives as an octet sequence, a length followed by that many bytes, so a
        // three-byte key is read as length 3 and then the bytes.
        byte[] key = org.omg.CORBA.OctetSeqHelper.read(_is);
        org.omg.CORBA.Object result = resolve(key);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_Object(result);
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_register (final org.omg.CORBA.portable.InputStream _is,
                                                                  org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Key first, then object, mirroring _CorbalocServiceStub.register.
        byte[] key = org.omg.CORBA.OctetSeqHelper.read(_is);
        org.omg.CORBA.Object obj = _is.read_Object();
        register(key,obj);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

}
