package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/twelve_hex
*/
public interface twelve_hex
{
	/**
	 * Hex literal: 0xc is 12, the same value as twelve_dec.
	 */
	public static final short value = (short)(  (int)0xc);
} // End interface org/briratec/orb/test/iiop/constants/twelve_hex
