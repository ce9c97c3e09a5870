package org.briratec.orb.test.iiop.state;

/**
 * The operations of StateTarget: a ping, a sleep of the given milliseconds, and both again
 * through another StateTarget.
 */
public interface StateTargetOperations
{
    void ping();
    boolean sleep(long time);
    void call_ping(StateTarget test);
    boolean call_sleep(StateTarget test, long time);
}
