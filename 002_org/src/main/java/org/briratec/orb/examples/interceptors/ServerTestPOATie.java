package org.briratec.orb.examples.interceptors;

/**
 * Class ServerTestPOATie
 *
 * This class implements the tie for ServerTestOperations.
 * It delegates all remote invocations to the implemtation class.
 *
 */
public class ServerTestPOATie
        extends ServerTestPOA
{

    /**
     * The delegate for this class.
     */
    private ServerTestOperations _tie;

    /**
     * The POA of this tie, if one was given.
     */
    private org.omg.PortableServer.POA _poa;

    /**
     * Constructor, initializes <code>_tie</code> with <code>tieObject</code>
     *
     * @param tieObject
     *            the object to initialize with.
     */
    public ServerTestPOATie(final ServerTestOperations tieObject)
    {
        // _poa stays null here, so _default_POA falls back to the inherited Servant default.
        _tie = tieObject;
    }

    /**
     * Constructor, initializes <code>_tie</code> with <code>tieObject</code>
     * and <code>_poa</code> with <code>poa</code>.
     *
     * @param tieObject
     *            the CORBA object to initialize with.
     * @param poa
     *            the POA to initialize with.
     */
    public ServerTestPOATie(final ServerTestOperations tieObject,
                            final org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        // A POA given here takes precedence in _default_POA.
        _poa = poa;
    }

    /**
     * Returns <code>_tie</code>.
     *
     * @return the tie object (delegate).
     */
    public ServerTestOperations _delegate()
    {
        return _tie;
    }

    /**
     * Sets <code>delegate_</code> to <code>_tie</code>.
     *
     * @param delegate_
     *            the delegate object to set.
     */
    public void _delegate(final ServerTestOperations delegate_)
    {
        // This replaces the target for later calls, because print reads _tie each time it runs.
        _tie = delegate_;
    }

    /**
     * Returns the POA for this tie if available, otherwise delegate the task to
     * <code>super._default_POA()</code>.
     *
     * @return the POA for this tie.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA given at construction overrides the inherited default.
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

      /**
       * Delegates the print operation to the tie object.
       *
       * @param message
       *
       * @return the result
       */

    public String print( String message )

    {
        // The call is forwarded unchanged. If _tie is null, this throws NullPointerException.
        return _tie.print(message);
    }
}
