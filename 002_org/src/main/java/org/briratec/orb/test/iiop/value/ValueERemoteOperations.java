package org.briratec.orb.test.iiop.value;

/**
 * The operations of ValueERemote.
 */
public interface ValueERemoteOperations
{
    void print();
}
