/*
 * Multiplies two float constants at compile time; since 1.0f times 0.1f is 0.1f, value equals
 * compilerTestMyFloat.value.
 */
package org.briratec.orb.test.iiop.constants;

/**
 * Begin interface org/briratec/orb/test/iiop/constants/compilerTestMyFloat2
*/
public interface compilerTestMyFloat2
{
	public static final float value = org.briratec.orb.test.iiop.constants.compilerTestFloat.value * org.briratec.orb.test.iiop.constants.compilerTestMyFloat.value;
} // End interface org/briratec/orb/test/iiop/constants/compilerTestMyFloat2
