/*
 * Checks that complex IDL types survive a round trip through a served echo object. The types
 * covered are plain and nested structs, a struct inside an Any, a recursive struct, an enum,
 * unions with enum and long discriminators, and a fixed-point decimal. A dynamic proxy acts as the
 * servant and is wrapped in a tie. The ORB pair serves it, and the client reference is narrowed
 * from what serve returns. Each result is then compared with the argument sent.
 */
package org.briratec.orb.test.iiop.complex;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;

import org.briratec.orb.OrbPair;
import org.junit.Test;
import org.omg.CORBA.Any;

public class EchoComplexTest
{
    @Test
    public void echoesAnyStructsEnumUnionsAndFixed() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            // The handler returns the first argument of whichever method is invoked, so every echo
            // operation hands back what it received. Every operation called here takes exactly one
            // argument.
            EchoComplexOperations impl = (EchoComplexOperations) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { EchoComplexOperations.class },
                (p, m, a) -> a[0]);
            EchoComplex echo = EchoComplexHelper.narrow(orbs.serve(new EchoComplexPOATie(impl)));

            Any any = orbs.client.create_any();
            ComplexStructHelper.insert(any, new ComplexStruct(new SimpleStruct(3), "in any"));
            ComplexStruct fromAny = ComplexStructHelper.extract(echo.echo_any(any));
            assertEquals(3, fromAny.memb.n);
            assertEquals("in any", fromAny.s);

            assertEquals(-9, echo.echo_simple_s(new SimpleStruct(-9)).n);
            assertEquals("c", echo.echo_complex_s(new ComplexStruct(new SimpleStruct(1), "c")).s);

            RecursiveStruct leaf = new RecursiveStruct("leaf", new RecursiveStruct[0], new RecursiveStruct[0]);
            RecursiveStruct tree = echo.echo_recursive_s(
                new RecursiveStruct("root", new RecursiveStruct[] { leaf }, new RecursiveStruct[0]));
            assertEquals("leaf", tree.left[0].name);
            assertEquals(0, tree.right.length);

            assertSame(SimpleEnum.THREE, echo.echo_simple_e(SimpleEnum.THREE));

            EnumUnion eu = new EnumUnion();
            eu.s("two");
            assertEquals("two", echo.echo_enum_u(eu).s());
            // After __default() no named branch is set, so only the discriminator the union chose
            // is compared, and it is expected to be THREE.
            eu.__default();
            assertSame(SimpleEnum.THREE, echo.echo_enum_u(eu).discriminator());

            LongUnion lu = new LongUnion();
            lu.l(77);
            assertEquals(77, echo.echo_long_u(lu).l());
            // __default(9) picks the default branch with the explicit discriminator 9, which must
            // come back unchanged.
            lu.__default(9);
            assertEquals(9, echo.echo_long_u(lu).discriminator());

            // BigDecimal.equals also compares scale, so 123.45 must return with scale 2 and not
            // as, say, 123.450.
            assertEquals(new BigDecimal("123.45"), echo.echo_fixed(new BigDecimal("123.45")));
        }
    }
}
