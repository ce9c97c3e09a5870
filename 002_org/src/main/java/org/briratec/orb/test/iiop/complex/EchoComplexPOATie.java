/*
 * Tie servant that forwards each EchoComplex operation to a separate EchoComplexOperations object,
 * so the implementation need not extend the POA class. EchoComplexPOA's dispatch calls these
 * methods, and each passes its argument straight to the delegate and returns that result
 * unchanged. A POA given at construction overrides the inherited default POA.
 */
package org.briratec.orb.test.iiop.complex;

import java.math.BigDecimal;

/**
 *	Tie servant for IDL interface "EchoComplex".
 *
 */

public class EchoComplexPOATie
    extends EchoComplexPOA
{
    //
    // IDL:briratec.org/orb/test/iiop/complex/EchoComplex:1.0
    //
    private EchoComplexOperations _tie;
    private org.omg.PortableServer.POA _poa;

    public EchoComplexPOATie( EchoComplexOperations tieObject )
    {
        // With this constructor _poa stays null, so _default_POA falls back to the Servant
        // default. The delegate must be set before requests arrive, because every operation calls
        // it directly.
        _tie = tieObject;
    }

    public EchoComplexPOATie
    (EchoComplexOperations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    public EchoComplexOperations _delegate()
    {
        return _tie;
    }

    public void _delegate( EchoComplexOperations delegate_ )
    {
        // Replacing the delegate redirects all later forwarded calls; nothing here caches the old
        // one.
        _tie = delegate_;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA passed to the two-argument constructor takes precedence over the one the base
        // Servant would choose.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public org.omg.CORBA.Any echo_any
    ( 
                                      final org.omg.CORBA.Any a )
    {
        // No copying or checking happens here; the delegate receives the very Any that was
        // unmarshalled and decides what is echoed.
        return _tie.echo_any(
                       a );
    }

    public org.briratec.orb.test.iiop.complex.SimpleStruct echo_simple_s
    (
                                final org.briratec.orb.test.iiop.complex.SimpleStruct ss )
    {
        return _tie.echo_simple_s(
                       ss );
    }

    public org.briratec.orb.test.iiop.complex.ComplexStruct echo_complex_s
    (
                                final org.briratec.orb.test.iiop.complex.ComplexStruct ss )
    {
        return _tie.echo_complex_s(
                       ss );
    }

    public org.briratec.orb.test.iiop.complex.RecursiveStruct echo_recursive_s
    (
                                final org.briratec.orb.test.iiop.complex.RecursiveStruct rs )
    {
        return _tie.echo_recursive_s(
                       rs );
    }

    public org.briratec.orb.test.iiop.complex.SimpleEnum echo_simple_e
    (
                                 final org.briratec.orb.test.iiop.complex.SimpleEnum se )
    {
        return _tie.echo_simple_e(
                       se );
    }

    public org.briratec.orb.test.iiop.complex.EnumUnion echo_enum_u
    (
                               final org.briratec.orb.test.iiop.complex.EnumUnion eu )
    {
        return _tie.echo_enum_u(
                       eu );
    }

    public org.briratec.orb.test.iiop.complex.LongUnion echo_long_u
    (
                               final org.briratec.orb.test.iiop.complex.LongUnion lu )
    {
        return _tie.echo_long_u(
                       lu );
    }

    public BigDecimal echo_fixed
    (
                                 final BigDecimal fi )
    {
        return _tie.echo_fixed(
                       fi );
    }

}
