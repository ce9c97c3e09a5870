package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/compilerTestMyFloat
*/
public interface compilerTestMyFloat
{
	/**
	 * The cast rounds the double 0.1 to the nearest float, which is not exactly 0.1.
	 */
	public static final float value = (float)0.1;
} // End interface org/briratec/orb/test/iiop/constants/compilerTestMyFloat
