/*
 * Stand-in (stubs/): the BriraTec ORB's own Any, which the generated helpers' HAS_BRIRATEC
 * guard names. The running ORB is JacORB; no JacORB Any is an instance of this class, so the
 * helpers take their standard stream path.
 */
package org.briratec.orb.core;

public abstract class Any extends org.omg.CORBA.Any
{
}
