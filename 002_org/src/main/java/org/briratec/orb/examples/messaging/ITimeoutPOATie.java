package org.briratec.orb.examples.messaging;

/**
 * Class ITimeoutPOATie
 *
 * This class implements the tie for ITimeoutOperations.
 * It delegates all remote invocations to the implemtation class.
 *
 */
public class ITimeoutPOATie
        extends ITimeoutPOA
{

    /**
     * The delegate for this class.
     */
    private ITimeoutOperations _tie;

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
    public ITimeoutPOATie(final ITimeoutOperations tieObject)
    {
        // _poa stays null here, so _default_POA uses the inherited Servant default.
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
    public ITimeoutPOATie(final ITimeoutOperations tieObject,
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
    public ITimeoutOperations _delegate()
    {
        return _tie;
    }

    /**
     * Sets <code>delegate_</code> to <code>_tie</code>.
     *
     * @param delegate_
     *            the delegate object to set.
     */
    public void _delegate(final ITimeoutOperations delegate_)
    {
        // This swaps the target for subsequent calls, since waitForTimeout reads _tie on each
        // call.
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
        // A POA supplied at construction wins over the inherited default.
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
       * Delegates the waitForTimeout operation to the tie object.
       *
       * @param msec
       */

    public void waitForTimeout( int msec )

    {
        // The call is forwarded unchanged. A null _tie makes it throw NullPointerException.
        _tie.waitForTimeout(msec);
    }
}
