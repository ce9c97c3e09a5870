package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper for operating on the corresponding IDL type
 *
 *   IDL:
 *    typedef sequence<RecursiveStruct,1> RSPtr;
 *
 *
 * Repository Id:
 *     IDL:briratec.org/orb/test/iiop/complex/RSPtr:1.0
 *     
 */
public class RSPtrHelper
{
    private static final boolean HAS_BRIRATEC;

    /**
     * Checks once, at class load, whether BriraTec's own Any class is reachable through the context
     * class loader. If it is not, extract always decodes from a stream.
     */
    static
    {
        boolean hasBriraTec = false;
        try
        {
            Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
            hasBriraTec = true;
        }
        catch (ClassNotFoundException ex)
        {
            // BriraTec is not available
        }
        HAS_BRIRATEC = hasBriraTec;
    }

    /**
     * Insert the IDL type into an Any
     * @param a Any in which the type will be inserted
     * @param t member to insert into the Any
     */
    public static void insert(final Any a, final RecursiveStruct[] t)
    {
        a.insert_Streamable(new RSPtrHolder(t));
    }

    /**
     * Extract the IDL type from an Any
     * @param a Any from which the type will be extracted
     * @return The extracted value
     */
    public static RecursiveStruct[] extract(final Any a)
    {
        if(!a.type().equivalent(type()))
            throw new MARSHAL();
        
        // With an BriraTec Any, a holder already stored inside it is returned directly, so the
        // value is not decoded again.
        if ((HAS_BRIRATEC) && (a instanceof org.briratec.orb.core.Any))
        {
            final org.briratec.orb.core.Any any = (org.briratec.orb.core.Any)a;

            try {
                final Streamable s = any.extract_Streamable();
                if(s instanceof RSPtrHolder)
                    return ((RSPtrHolder)s).value;
            } catch (BAD_INV_ORDER bio) {}
            final RSPtrHolder h = 
                new RSPtrHolder(read(a.create_input_stream()));
            a.insert_Streamable(h);
            return h.value;
        }

        return read(a.create_input_stream());
    }

    // typecode holding variable
    private static TypeCode _tc = null;
 
    /**
     * Return the TypeCode
     * @return the corresponding TypeCode
     */
    public static TypeCode type()
    {
        if(_tc == null)
        {
            // initialise TypeCode
            ORB orb = ORB.init();
            // Bound 1 matches the size check in read. RecursiveStructHelper.type() calls back into
            // this method while it builds its own TypeCode.
            _tc = orb.create_alias_tc(id(),"RSPtr",
                // Anonymous sequence
                orb.create_sequence_tc(1, RecursiveStructHelper.type()));

        }
        return _tc;
    }
 
    private static final String _id = 
        "IDL:briratec.org/orb/test/iiop/complex/RSPtr:1.0";

    /**
     * Return the IDL type's repository id
     * @return the repository id for the IDL type
     */
    public static String id()
    {
        return _id;
    }
 
    /**
     * Read the IDL type from a stream
     * @param istream stream from which the type will be read
     * @return the IDL type
     */
    public static RecursiveStruct[] read(final InputStream istream)
    {
        final int size = istream.read_ulong();
        // The IDL bound allows only 0 or 1 elements. An unsigned length above 2^31-1 reads as a
        // negative int (0xFFFFFFFF gives -1), so it is rejected here as well.
        if (size < 0 || size > 1)
            throw new MARSHAL();
        final RecursiveStruct[] new_one = new RecursiveStruct[ size ];
        for(int i=0;i<new_one.length;i++)
            new_one[i]=RecursiveStructHelper.read(istream);

        return new_one;
    }

    /**
     * Write the IDL type into a stream
     * @param ostream stream into which the type will be written
     * @param value value of the IDL type
     */
    public static void write( final OutputStream ostream, final RecursiveStruct[] value)
    {
        // value must not be null, and its length must be 0 or 1. The length is not checked here,
        // but the reading side throws MARSHAL for any other length.
        ostream.write_ulong(value.length);
        for(int i=0;i<value.length;i++)
            RecursiveStructHelper.write(ostream, value[ i ]);
    }
    
 
}
