package org.briratec.orb.test.iiop.complex;

import java.io.ObjectStreamException;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.IDLEntity;

/**
 * The IDL Enum SimpleEnum
 * This class also maps to the IDL type <I>long</I>. Conversion can
 * be done with SimpleEnum.value() and SimpleEnum.from_int(long)
 * 
 * <B>IDL definition</B><PRE>
 * enum SimpleEnum
 * {
 *   ONE,
 *   TWO,
 *   THREE
 * };
 * </PRE>
 *
 *
 * Repository Id:
 *     IDL:briratec.org/orb/test/iiop/complex/SimpleEnum:1.0
 *     
 */
public final class SimpleEnum
    implements IDLEntity
{
    /** Constant for the IDL label ONE */
    public static final int _ONE = 0;

    /** Enum of the IDL label ONE */
    public static final SimpleEnum ONE = new SimpleEnum(_ONE);

    /** Constant for the IDL label TWO */
    public static final int _TWO = 1;

    /** Enum of the IDL label TWO */
    public static final SimpleEnum TWO = new SimpleEnum(_TWO);

    /** Constant for the IDL label THREE */
    public static final int _THREE = 2;

    /** Enum of the IDL label THREE */
    public static final SimpleEnum THREE = new SimpleEnum(_THREE);

    /** @serial */
    private final int _SimpleEnum_value;

    /**
     * Construct a SimpleEnum from the numeric value
     * @param value long value for the enum
     */
    private SimpleEnum(int value)
    {
        // The constructor is private, so the only instances created here are the three constants,
        // and identity comparison with == is valid.
        _SimpleEnum_value = value;
    }

    /**
     * Returns the deserialized Enum from the constant pool
     * @return The unique SimpleEnum
     * @exception java.io.ObjectStreamException
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        // Maps a deserialized copy back to its shared constant so == keeps working. A stored value
        // outside 0..2 throws BAD_OPERATION.
        return from_int(value());
    }

    /**
     * Returns the long value of the Enum
     * @return The long value of the enum
     */
    public int value()
    {
        return _SimpleEnum_value;
    }

    /**
     * Returns the IDL enum from the numeric value
     * @param value long to convert into IDL enum
     * @exception org.omg.CORBA.BAD_OPERATION
     * @return The IDL enum
     */
    public static SimpleEnum from_int(int value)
    {
        // Accepts only 0, 1 and 2. For example, from_int(3) or from_int(-1) throws BAD_OPERATION.
        switch(value)
        {
            case _ONE:
                return ONE;
            case _TWO:
                return TWO;
            case _THREE:
                return THREE;
            default:
                throw new BAD_OPERATION();
        }
    }

    /**
     * Returns the String name of the enum label
     * @return The String name of the enum label
     */
    public String toString()
    {
        // The default case can be reached only by an instance holding a value outside 0..2, such
        // as a deserialized copy before readResolve.
        switch(_SimpleEnum_value)
        {
            case _ONE:
                return "ONE";
            case _TWO:
                return "TWO";
            case _THREE:
                return "THREE";
            default:
                throw new BAD_OPERATION();
        }
    }
}
