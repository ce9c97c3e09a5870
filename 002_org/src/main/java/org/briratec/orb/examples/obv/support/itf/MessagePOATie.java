package org.briratec.orb.examples.obv.support.itf;

/**
 * Tie object class for Message interface.
 *
 */
public class MessagePOATie
    extends MessagePOA
{
    /**
     * Every operation is forwarded to this object, which can be replaced later through _delegate.
     */
    private MessageOperations _tie;
    private org.omg.PortableServer.POA _poa;

    /**
     * Create a delegate object.
     * @param tieObject a MessageOperations
     */
    public MessagePOATie(MessageOperations tieObject)
    {
        _tie = tieObject;
    }

    /**
     * Create a delegate object.
     * @param tieObject a MessageOperations
     * @param poa a POA that is associated with this object
     */
    public MessagePOATie(MessageOperations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    /**
     * Get the delegate object.
     * @return a MessageOperations
     */
    public MessageOperations _delegate()
    {
        return _tie;
    }

    /**
     * Set the delegate object.
     * @param delegate_ a MessageOperations
     */
    public void _delegate(MessageOperations delegate_)
    {
        _tie = delegate_;
    }

    /**
     * Return the default POA that is associated with this object.
     * @return the default POA
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA given to the constructor takes precedence; otherwise the inherited default POA is
        // used.
        if (_poa != null)
        {
              return _poa;
        }
        return super._default_POA();
    }

/////////////////////////////////////////////////////////////////////////
//                             Operations
/////////////////////////////////////////////////////////////////////////

    public void print()
    {
        // A null delegate makes this fail with NullPointerException.
        _tie.print();
    }


}
