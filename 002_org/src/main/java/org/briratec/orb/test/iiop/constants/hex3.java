package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/hex3
*/
public interface hex3
{
	/**
	 * Compile-time int constant; classes referencing it inline the value and must be recompiled.
	 */
	public static final int value = (int)220;
} // End interface org/briratec/orb/test/iiop/constants/hex3
