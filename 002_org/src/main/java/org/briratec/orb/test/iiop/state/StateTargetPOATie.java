package org.briratec.orb.test.iiop.state;

import org.omg.PortableServer.POA;

/**
 * Forwards each StateTarget operation to a separate StateTargetOperations object. A POA given at
 * construction overrides the inherited default POA.
 */
public class StateTargetPOATie extends StateTargetPOA
{
    // --- Delegate methods ---

    /**
     * Constructor
     * @param tieObject The implementation object.
     */
    public StateTargetPOATie(StateTargetOperations tieObject)
    {
        this._tie = tieObject;
    }

    /**
     * Constructor
     * @param tieObject The implementation object.
     * @param poa The POA.
     */
    public StateTargetPOATie(StateTargetOperations tieObject, POA poa)
    {
        this._tie = tieObject;
        this._poa = poa;
    }

    /**
     * Accessor for the tied object.
     * @return The tied object.
     */
    public StateTargetOperations _delegate()
    {
        return this._tie;
    }

    /**
     * Mutator for the tied object.
     * @param delegate_ The new tied object.
     */
    public void _delegate(StateTargetOperations delegate_)
    {
        // Later calls go to the new delegate. A null delegate makes every operation throw
        // NullPointerException.
        this._tie = delegate_;
    }

    /**
     * accessor for the default poa.
     * @return The POA.
     */
    public POA _default_POA()
    {
        // Without a constructor POA, the Servant default applies.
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
     * @see org.briratec.orb.test.iiop.state.StateTargetOperations#ping()
     */
    public void ping()
    {
        this._tie.ping();
    }

    /**
     * @see org.briratec.orb.test.iiop.state.StateTargetOperations#sleep(long)
     */
    public boolean sleep(long time)
    {
        // time is an unsigned long long on the wire and is held here in a signed long.
        return this._tie.sleep(time);
    }

    /**
     * @see org.briratec.orb.test.iiop.state.StateTargetOperations#call_ping(org.briratec.orb.test.iiop.state.StateTarget)
     */
    public void call_ping(StateTarget test)
    {
        this._tie.call_ping(test);
    }

    /**
     * @see org.briratec.orb.test.iiop.state.StateTargetOperations#call_sleep(org.briratec.orb.test.iiop.state.StateTarget, long)
     */
    public boolean call_sleep(StateTarget test, long time)
    {
        return this._tie.call_sleep(test, time);
    }

    // --- Private members ---

    /**
     * The tied object.
     */
    private StateTargetOperations _tie;

    /**
     * The default POA.
     */
    private POA _poa;

}
