package org.briratec.orb.test.iiop.complex;

/**
 * Helper class for ComplexStruct.
 *
 */
public class ComplexStructHelper
{
    /**
     * BriraTec available.
     */
    private static final boolean HAS_BRIRATEC;

    /**
     * Probe once for BriraTec's own Any class. If it is missing, the flag stays false and extract
     * falls back to the portable stream read, so this helper still works on other ORBs.
     */
    static
    {
        boolean hasBriraTec = false;
        try
        {
            Thread.currentThread().getContextClassLoader().loadClass
                ( "org.briratec.orb.core.Any" );
            hasBriraTec = true;
        }
        catch( ClassNotFoundException cnfe )
        {
        }
        HAS_BRIRATEC = hasBriraTec;
    }

    /**
     * Inserts ComplexStruct into Any.
     * @param any Any to insert.
     * @param that ComplexStruct to insert.
     */
    static public void insert( final org.omg.CORBA.Any any,
                               final org.briratec.orb.test.iiop.complex.ComplexStruct
                               that )
    {
        any.insert_Streamable( new ComplexStructHolder( that ) );
    }

    /**
     * Extracts ComplexStruct from Any
     * @param any Any to extract from.
     * @return Extracted ComplexStruct
     */
    static public org.briratec.orb.test.iiop.complex.ComplexStruct
        extract( final org.omg.CORBA.Any any )
    {
        // The type is checked before anything is decoded, so an Any holding another type fails
        // with MARSHAL instead of being misread.
        if ( ! any.type().equivalent( type() ) )
            throw new org.omg.CORBA.MARSHAL();

        // With an BriraTec Any, a previously inserted holder can be returned directly, which avoids
        // decoding the value again.
        if( HAS_BRIRATEC &&
            any instanceof org.briratec.orb.core.Any )
        {
            try
            {
                org.briratec.orb.core.Any impl =
                    (org.briratec.orb.core.Any)any;

                org.omg.CORBA.portable.Streamable holder =
                    impl.extract_Streamable();
                // A held Streamable of some other holder class is ignored here, and the value is
                // decoded from the stream below.
                if( holder instanceof ComplexStructHolder )
                    return ((ComplexStructHolder)holder).value;
            }
            catch( org.omg.CORBA.BAD_INV_ORDER inv )
            {
                // no streamable held, read the value from the stream instead
            }

            ComplexStructHolder holder =
                new ComplexStructHolder
                ( ComplexStructHelper.read
                ( any.create_input_stream() ) );
            // Reinserting the decoded holder caches the value, so the next extract on this Any
            // returns the same object without reading again.
            any.insert_Streamable( holder );
            return holder.value;
        }

        return ComplexStructHelper.read( any.create_input_stream() );
    }

    private static boolean _working = false;

    private static org.omg.CORBA.TypeCode _tc = null;

    /**
     * Returns TypeCode describing IDL ComplexStruct data type.
     * @return Corresponding TypeCode.
     */
    static public org.omg.CORBA.TypeCode type()
    {
        if ( _tc == null )
        {
            // The lock is on TypeCode.class, so type construction in every helper that uses this
            // lock is serialized.
            synchronized( org.omg.CORBA.TypeCode.class )
            {
                if ( _tc != null)
                    return _tc;
                // Re-entry while this TypeCode is being built, on the same thread since the lock
                // is reentrant, gets a recursive TypeCode by id instead of looping.
                if ( _working )
                    return org.omg.CORBA.ORB.init().create_recursive_tc( id() );
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                // Member order (memb, then s) must match the field order in read and write.
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "memb";
                _members[0].type = org.briratec.orb.test.iiop.complex.SimpleStructHelper.type();
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "s";
                _members[1].type = orb.get_primitive_tc( org.omg.CORBA.TCKind.tk_string );
                _tc = orb.create_struct_tc( id(),
                                            "ComplexStruct",
                                            _members );
                _working = false;
            }
        }
        return _tc;
    }

    private final static String _id = "IDL:briratec.org/orb/test/iiop/complex/ComplexStruct:1.0";

    /**
     * Returns RepositoryId of structure ComplexStruct.
     * @return RepositoryId
     */
    static public java.lang.String id()
    {
        return "IDL:briratec.org/orb/test/iiop/complex/ComplexStruct:1.0";
    }

    /**
     * Reads ComplexStruct from stream.
     * @param istream Stream to read from.
     * @return Read ComplexStruct
     */
    static public org.briratec.orb.test.iiop.complex.ComplexStruct
        read( final org.omg.CORBA.portable.InputStream istream )
    {
        org.briratec.orb.test.iiop.complex.ComplexStruct new_one =
            new org.briratec.orb.test.iiop.complex.ComplexStruct();

        // Fields are read in the same order that write emits them. Reordering either method breaks
        // the wire format.
        new_one.memb = org.briratec.orb.test.iiop.complex.SimpleStructHelper.read( istream );
        new_one.s = istream.read_string( );
        return new_one;
    }

    /**
     * Writes ComplexStruct to stream.
     * @param ostream Stream to write to.
     * @param value ComplexStruct to write.
     */
    static public void write
    ( final org.omg.CORBA.portable.OutputStream ostream,
      final org.briratec.orb.test.iiop.complex.ComplexStruct value )
    {
        // value must be non-null, because value.memb is dereferenced.
        org.briratec.orb.test.iiop.complex.SimpleStructHelper.write( ostream, value.memb );
        ostream.write_string( value.s );
    }

}
