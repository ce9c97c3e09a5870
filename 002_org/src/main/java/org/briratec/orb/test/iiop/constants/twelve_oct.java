package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/twelve_oct
*/
public interface twelve_oct
{
	/**
	 * The leading zero makes 014L octal, which is 12; without it this would be 14.
	 */
	public static final short value = (short)(  (int)014L);
} // End interface org/briratec/orb/test/iiop/constants/twelve_oct
