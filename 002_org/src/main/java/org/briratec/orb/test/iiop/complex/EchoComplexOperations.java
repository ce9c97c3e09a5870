/*
 * Each operation takes and returns one value of the same type, covering any, three structs, an
 * enum, two unions and fixed.
 */
package org.briratec.orb.test.iiop.complex;

/**
 * The operations of EchoComplex: each returns its argument.
 */
public interface EchoComplexOperations
{
    org.omg.CORBA.Any echo_any(org.omg.CORBA.Any a);
    SimpleStruct echo_simple_s(SimpleStruct ss);
    ComplexStruct echo_complex_s(ComplexStruct ss);
    RecursiveStruct echo_recursive_s(RecursiveStruct rs);
    SimpleEnum echo_simple_e(SimpleEnum se);
    EnumUnion echo_enum_u(EnumUnion eu);
    LongUnion echo_long_u(LongUnion lu);
    /**
     * The IDL fixed type maps to BigDecimal.
     */
    java.math.BigDecimal echo_fixed(java.math.BigDecimal fi);
}
