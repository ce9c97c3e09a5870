/*
 * Lets any CorbalocServiceOperations implementation act as a servant without subclassing
 * CorbalocServicePOA. Each of the five operations forwards to the held _tie object, which
 * _delegate can replace at runtime. An optional POA chosen at construction overrides the default
 * POA.
 */
package org.briratec.orb.corbaloc;

/**
 * Service API description.
 */

public class CorbalocServicePOATie
    extends CorbalocServicePOA
{
    //Constructors
    public CorbalocServicePOATie (CorbalocServiceOperations tieObject)
    {
        _tie = tieObject;
    }

    public CorbalocServicePOATie (CorbalocServiceOperations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    public CorbalocServiceOperations _delegate ()
    {
        return _tie;
    }

    public void _delegate (CorbalocServiceOperations delegate)
    {
        // Replacing the delegate affects every call dispatched after this point.
        _tie = delegate;
    }

    public org.omg.PortableServer.POA _default_POA ()
    {
        // A POA given to the constructor wins; with the one-argument constructor _poa stays null
        // and the inherited default is used.
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public org.omg.CORBA.Object get (String initRef)
    {
        return _tie.get(initRef);
    }

    public void put (String initRef, org.omg.CORBA.Object obj)
    {
        _tie.put(initRef,obj);
    }

    public String put_object (org.omg.CORBA.Object object, String path)
    {
        return _tie.put_object(object,path);
    }

    public org.omg.CORBA.Object resolve (byte[] key)
    {
        return _tie.resolve(key);
    }

    public void register (byte[] key, org.omg.CORBA.Object obj)
    {
        _tie.register(key,obj);
    }

    private CorbalocServiceOperations _tie;
    private org.omg.PortableServer.POA _poa;
}
