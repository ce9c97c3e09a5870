package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/hex1
*/
public interface hex1
{
	/**
	 * Compile-time int constant; classes referencing it inline the value and must be recompiled.
	 */
	public static final int value = (int)218;
} // End interface org/briratec/orb/test/iiop/constants/hex1
