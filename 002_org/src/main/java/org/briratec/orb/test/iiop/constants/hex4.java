package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/hex4
*/
public interface hex4
{
	/**
	 * Compile-time int constant; classes referencing it inline the value and must be recompiled.
	 */
	public static final int value = (int)209;
} // End interface org/briratec/orb/test/iiop/constants/hex4
