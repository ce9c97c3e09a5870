/*
 * Models a four-valued enumeration as a class with one shared instance per value, 0 to 3; from_int
 * maps wire integers back to those instances, and readResolve does the same after Java
 * deserialization.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public final class ItemStatus
    implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _ADDED = 0;
    public static final ItemStatus ADDED = new ItemStatus(_ADDED);

    public static final int _DELETED = 1;
    public static final ItemStatus DELETED = new ItemStatus(_DELETED);

    public static final int _MODIFIED = 2;
    public static final ItemStatus MODIFIED = new ItemStatus(_MODIFIED);

    public static final int _UNMODIFIED = 3;
    public static final ItemStatus UNMODIFIED = new ItemStatus(_UNMODIFIED);

    // always set while being constructed
    private final int _ItemStatus_value;

    /**
     * Private, so the four constants below are the only instances created here and may be compared
     * with ==.
     */
    private ItemStatus(int value)
    {
        _ItemStatus_value = value;
    }
   
    /**
     * Swaps a deserialized copy for the shared constant with the same value, keeping identity
     * comparisons valid.
     */
    public java.lang.Object readResolve ()
        throws java.io.ObjectStreamException
    {
        return from_int (value ());
    }

    public int value ()
    {
        return _ItemStatus_value;
    }

    /**
     * Any value outside 0 to 3, for example 4 read from a stream, raises BAD_OPERATION; 2 returns
     * MODIFIED.
     */
    public static ItemStatus from_int (int value)
    {
        switch (value)
        {
            case _ADDED:
                return ADDED;
            case _DELETED:
                return DELETED;
            case _MODIFIED:
                return MODIFIED;
            case _UNMODIFIED:
                return UNMODIFIED;
            default:
                throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    public String toString()
    {
        switch (_ItemStatus_value)
        {
            case _ADDED:
                return "ADDED";
            case _DELETED:
                return "DELETED";
            case _MODIFIED:
                return "MODIFIED";
            case _UNMODIFIED:
                return "UNMODIFIED";
            default:    
                throw new org.omg.CORBA.BAD_OPERATION();
        }
    }
}
