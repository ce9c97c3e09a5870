package org.briratec.orb.test.iiop.complex;

/**
 * struct RecursiveStruct { string name; RSPtr left; RSPtr right; }; where RSPtr is a
 * sequence of at most one RecursiveStruct.
 */
public final class RecursiveStruct
    implements org.omg.CORBA.portable.IDLEntity
{
    public String name = "";
    public RecursiveStruct[] left;
    public RecursiveStruct[] right;

    public RecursiveStruct()
    {
    }

    public RecursiveStruct(String name, RecursiveStruct[] left, RecursiveStruct[] right)
    {
        this.name = name;
        this.left = left;
        this.right = right;
    }
}
