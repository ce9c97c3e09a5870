/*
 * Pairs a SimpleStruct with a string.
 */
package org.briratec.orb.test.iiop.complex;

/**
 * struct ComplexStruct { SimpleStruct memb; string s; };
 */
public final class ComplexStruct
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Null after the no-argument constructor, while s starts as an empty string.
     */
    public SimpleStruct memb;
    public String s = "";

    public ComplexStruct()
    {
    }

    public ComplexStruct(SimpleStruct memb, String s)
    {
        this.memb = memb;
        this.s = s;
    }
}
