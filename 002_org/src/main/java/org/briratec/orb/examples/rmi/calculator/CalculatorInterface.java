package org.briratec.orb.examples.rmi.calculator;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The RMI-IIOP remote interface of the calculator, served through _CalculatorInterface_Tie and
 * called through _CalculatorInterface_Stub.
 */
public interface CalculatorInterface extends Remote {

    long div(long nb1, long nb2) throws RemoteException;

    long add(long nb1, long nb2) throws RemoteException;

}
