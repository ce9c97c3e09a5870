/*
 * Lets an object that implements only DIITargetOperations act as a servant without extending
 * DIITargetPOA. The inherited _invoke dispatches requests to the operation methods here, each of
 * which forwards its arguments and result unchanged to the object held in _tie. _delegate swaps
 * that object at run time. A POA given at construction replaces the default POA.
 */
package org.briratec.orb.test.dynamic;

public class DIITargetPOATie extends org.briratec.orb.test.dynamic.DIITargetPOA
{
    /**
     * Every operation forwards to this object, which is never checked for null, so calls with no
     * tied object throw NullPointerException.
     */
    private org.briratec.orb.test.dynamic.DIITargetOperations _tie;
    /**
     * Stays null unless passed to the two-argument constructor.
     */
    private org.omg.PortableServer.POA _poa;

    public DIITargetPOATie(org.briratec.orb.test.dynamic.DIITargetOperations tieObject)
    {
        _tie = tieObject;
    }

    public DIITargetPOATie(org.briratec.orb.test.dynamic.DIITargetOperations tieObject, org.omg.PortableServer.POA poa)
    {
        this._tie = tieObject;
        this._poa = poa;
    }

    public org.briratec.orb.test.dynamic.DIITargetOperations _delegate()
    {
        return _tie;
    }

    public void _delegate(org.briratec.orb.test.dynamic.DIITargetOperations delegate_)
    {
        // The replacement serves later requests, while the servant and its object reference stay
        // the same.
        this._tie = delegate_;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // Without a POA given at construction, the inherited default is used.
        if ( _poa != null )
        {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }

    // Operations from DIITargetOperations
    public java.lang.String name()
    {
        return _tie.name();
    }

    public void name(java.lang.String value)
    {
        _tie.name( value );
    }

    public void hello()
    {
        _tie.hello();
    }

    public void hello_oneway()
    {
        _tie.hello_oneway();
    }

    public java.lang.String message()
    {
        return _tie.message();
    }

    public float add(float nb1, float nb2)
    {
        return _tie.add( nb1, nb2 );
    }

    public float divide(float nb1, float nb2)
        throws org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZero
    {
        // A DivideByZero from the tied object passes straight through, and the skeleton's
        // _invoke_divide turns it into an exception reply.
        return _tie.divide( nb1, nb2 );
    }

    public void clauseContext(org.omg.CORBA.Context ctx)
    {
        _tie.clauseContext( ctx );
    }

    public java.lang.String[] sequenceTest(java.lang.String[] seq)
    {
        return _tie.sequenceTest( seq );
    }

    public org.briratec.orb.test.dynamic.Person structTest(org.briratec.orb.test.dynamic.Person p)
    {
        return _tie.structTest( p );
    }
}
