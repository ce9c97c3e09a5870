/*
 * Checks IDL constants compiled to Java: twelve written in decimal, hexadecimal and octal, a float
 * constant, and a run of hex constants, each against its expected value.
 */
package org.briratec.orb.test.iiop.constants;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConstantsTest
{
    @Test
    public void literalsInEachBaseAndConstantExpressionsHaveTheirValues()
    {
        assertEquals(12, twelve_dec.value);
        assertEquals(twelve_dec.value, twelve_hex.value);
        assertEquals(twelve_dec.value, twelve_oct.value);
        assertEquals(0.1f, compilerTestMyFloat2.value, 0f);
        assertArrayEquals(new int[] { 0xDA, 0xDB, 0xDC, 0xD1, 0xD2, 0xD3, 0xAA },
            new int[] { hex1.value, hex2.value, hex3.value, hex4.value, hex5.value, hex6.value, hex7.value });
    }
}
