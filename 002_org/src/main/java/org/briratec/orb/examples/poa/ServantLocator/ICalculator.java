package org.briratec.orb.examples.poa.ServantLocator;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The IDL interface ICalculator.
 */
public interface ICalculator
    extends ICalculatorOperations, org.omg.CORBA.Object, IDLEntity
{
}
