package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/hex2
*/
public interface hex2
{
	/**
	 * Compile-time int constant; classes referencing it inline the value and must be recompiled.
	 */
	public static final int value = (int)219;
} // End interface org/briratec/orb/test/iiop/constants/hex2
