package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/twelve_dec
*/
public interface twelve_dec
{
	/**
	 * Decimal literal: +12L narrows to int 12, then to short 12.
	 */
	public static final short value = (short)(  (int)+12L);
} // End interface org/briratec/orb/test/iiop/constants/twelve_dec
