/*
 * Servant that forwards pass to the IPolymorphOperations object held in _tie, which can be swapped
 * at runtime through _delegate(IPolymorphOperations), while request dispatch comes from
 * _IPolymorphImplBase.
 */
package org.briratec.orb.examples.any;

public class IPolymorphTie extends _IPolymorphImplBase {

    private IPolymorphOperations _tie;

    public IPolymorphTie(IPolymorphOperations tieObject) {
        _tie = tieObject;
    } 

    public IPolymorphOperations _delegate() {
        return _tie;
    }

    public void _delegate(IPolymorphOperations delegate) {
        _tie = delegate;
    } 

    // operations from idl interface
    // implemented methods
    public void pass(org.omg.CORBA.Any value) throws org.briratec.orb.examples.any.UnknownType {
        _tie.pass(value);
    }

}
