/*
 * Models an IDL enum as a final class whose private constructor stores an int, with twelve shared
 * instances built in this class for the ordinals 0 to 11. from_int maps an ordinal to its shared
 * instance and toString maps the held ordinal to its label. readResolve sends Java deserialization
 * through from_int, so a read copy is swapped for the shared instance and identity comparison
 * keeps working. Any ordinal outside 0 to 11 raises BAD_OPERATION.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

import java.io.ObjectStreamException;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.IDLEntity;

/**
 * Enum class : AttributeEnum
 * 
 */
public final class AttributeEnum
    implements IDLEntity
{

    // instance

    /**
     *
     * The value of the enum.
     */
    private final int _AttributeEnum_value;

    /**
     *
     * Constructor.
     */
    private AttributeEnum( int value )
    {
        // The ordinal is final, so an instance never changes after it is built; value() and
        // toString depend on this.
        _AttributeEnum_value = value;
    }


    /**
     * Deserialization (IDLEntity is Serializable) builds a fresh object; returning
     * from_int(value()) replaces it with the matching constant, so a stream holding 4 resolves to
     * LongAttr and == holds against it. An out-of-range ordinal throws BAD_OPERATION here.
     */
    public java.lang.Object readResolve()
        throws ObjectStreamException
    {
        return from_int( value() );
    }


    /**
     *
     * Get the integer value.
     */
    public int value()
    {
        return _AttributeEnum_value;
    }


    /**
     *
     * Get the enum value.
     */
    public static AttributeEnum from_int( int value )
    {
        // Each case returns the instance for its ordinal, so from_int(7) gives Enumerated; 12 or
        // -1 reaches default and throws.
        switch( value )
        {
        case _StringAttr:
            return StringAttr;
        case _Dimension:
            return Dimension;
        case _DoubleAttr:
            return DoubleAttr;
        case _BooleanAttr:
            return BooleanAttr;
        case _LongAttr:
            return LongAttr;
        case _DateAttr:
            return DateAttr;
        case _DateTime:
            return DateTime;
        case _Enumerated:
            return Enumerated;
        case _SequenceAttr:
            return SequenceAttr;
        case _StringBuffer:
            return StringBuffer;
        case _StyledText:
            return StyledText;
        case _UserList:
            return UserList;
        default:
            throw new BAD_OPERATION();
        }
    }


    /**
     *
     * To string method for the enum.
     */
    public String toString()
    {
        // This switch has no default, so an ordinal outside 0 to 11 drops out of it to the throw
        // below.
        switch( _AttributeEnum_value )
        {
        case _StringAttr:
            return "StringAttr";
        case _Dimension:
            return "Dimension";
        case _DoubleAttr:
            return "DoubleAttr";
        case _BooleanAttr:
            return "BooleanAttr";
        case _LongAttr:
            return "LongAttr";
        case _DateAttr:
            return "DateAttr";
        case _DateTime:
            return "DateTime";
        case _Enumerated:
            return "Enumerated";
        case _SequenceAttr:
            return "SequenceAttr";
        case _StringBuffer:
            return "StringBuffer";
        case _StyledText:
            return "StyledText";
        case _UserList:
            return "UserList";
        }
        throw new BAD_OPERATION();
    }


    /**
     * Each int is a compile-time constant, which lets the switches above use it as a case label.
     * Each instance is created during class initialization, right after its int.
     */
    public static final int _StringAttr = 0;
    public static final AttributeEnum StringAttr = new AttributeEnum( _StringAttr );
    public static final int _Dimension = 1;
    public static final AttributeEnum Dimension = new AttributeEnum( _Dimension );
    public static final int _DoubleAttr = 2;
    public static final AttributeEnum DoubleAttr = new AttributeEnum( _DoubleAttr );
    public static final int _BooleanAttr = 3;
    public static final AttributeEnum BooleanAttr = new AttributeEnum( _BooleanAttr );
    public static final int _LongAttr = 4;
    public static final AttributeEnum LongAttr = new AttributeEnum( _LongAttr );
    public static final int _DateAttr = 5;
    public static final AttributeEnum DateAttr = new AttributeEnum( _DateAttr );
    public static final int _DateTime = 6;
    public static final AttributeEnum DateTime = new AttributeEnum( _DateTime );
    public static final int _Enumerated = 7;
    public static final AttributeEnum Enumerated = new AttributeEnum( _Enumerated );
    public static final int _SequenceAttr = 8;
    public static final AttributeEnum SequenceAttr = new AttributeEnum( _SequenceAttr );
    public static final int _StringBuffer = 9;
    public static final AttributeEnum StringBuffer = new AttributeEnum( _StringBuffer );
    public static final int _StyledText = 10;
    public static final AttributeEnum StyledText = new AttributeEnum( _StyledText );
    public static final int _UserList = 11;
    public static final AttributeEnum UserList = new AttributeEnum( _UserList );
}
