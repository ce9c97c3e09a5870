package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/hex5
*/
public interface hex5
{
	/**
	 * Compile-time int constant; classes referencing it inline the value and must be recompiled.
	 */
	public static final int value = (int)210;
} // End interface org/briratec/orb/test/iiop/constants/hex5
