package org.briratec.orb.examples.messaging;

/**
 * The operations of the IDL interface ITimeout: the server waits msec milliseconds before it answers.
 */
public interface ITimeoutOperations
{
    void waitForTimeout(int msec);
}
