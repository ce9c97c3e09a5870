package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/compilerTestFloat
*/
public interface compilerTestFloat
{
	/**
	 * Compile-time constant, so referencing classes inline it; changing it requires recompiling
	 * them.
	 */
	public static final float value = (float)1.0;
} // End interface org/briratec/orb/test/iiop/constants/compilerTestFloat
