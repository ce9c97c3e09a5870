/*
 * A servant that forwards div to a separate SampleOperations object, so the implementation need
 * not extend _SampleImplBase.
 */
package org.briratec.orb.examples.dsi.boa;

public class SampleTie extends _SampleImplBase
{
    private SampleOperations _tie;

    public SampleTie(SampleOperations tieObject)
    {
        super();
        _tie = tieObject;
    }

    public SampleOperations _delegate()
    {
        return _tie;
    }

    public void _delegate(SampleOperations delegate_)
    {
        // Swapping the target affects only calls made after the swap.
        _tie = delegate_;
    }

    public float div(float op1, float op2) throws org.briratec.orb.examples.dsi.boa.DivByZero
    {
        return  _tie.div(op1, op2);
    }


}
