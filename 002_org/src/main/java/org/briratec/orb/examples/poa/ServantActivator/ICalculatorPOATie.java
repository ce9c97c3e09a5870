/*
 * Servant that forwards both calculator operations to a separate ICalculatorOperations object,
 * which _delegate can swap at any time, and reports the POA given at construction as its default.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.PortableServer.POA;

public class ICalculatorPOATie
    extends ICalculatorPOA
{
    private ICalculatorOperations _tie;
    private POA _poa;

    public ICalculatorPOATie(ICalculatorOperations tieObject)
    {
        _tie = tieObject;
    }

    public ICalculatorPOATie(ICalculatorOperations tieObject, POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    public ICalculatorOperations _delegate()
    {
        return _tie;
    }

    public void _delegate(ICalculatorOperations delegate_)
    {
        _tie = delegate_;
    }

    public POA _default_POA()
    {
        // With the one-argument constructor _poa stays null and the inherited default POA is used.
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    public float add(float nb1, float nb2)
    {
        return _tie.add(nb1, nb2);
    }

    public float div(float nb1, float nb2)
        throws DivByZero
    {
        return _tie.div(nb1, nb2);
    }

}
