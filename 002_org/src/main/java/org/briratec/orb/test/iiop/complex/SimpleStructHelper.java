package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper for operating on the corresponding IDL type
 *
 *   IDL:
 *    struct SimpleStruct {
 *       long n;
 *    }; 
 *
 *
 * Repository Id:
 *     IDL:briratec.org/orb/test/iiop/complex/SimpleStruct:1.0
 *     
 */
public class SimpleStructHelper
{
    private static final boolean HAS_BRIRATEC;

    /**
     * One-time check for BriraTec's Any. When it is absent, extract decodes from a stream on every
     * call.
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
    public static void insert(final Any a, final SimpleStruct t)
    {
        a.insert_Streamable(new SimpleStructHolder(t));
    }

    /**
     * Extract the IDL type from an Any
     * @param a Any from which the type will be extracted
     * @return The extracted value
     */
    public static SimpleStruct extract(final Any a)
    {
        if(!a.type().equivalent(type()))
            throw new MARSHAL();
        
        // Fast path for BriraTec's Any: returns the stored holder's value, or decodes once and
        // caches a holder in the Any.
        if ((HAS_BRIRATEC) && (a instanceof org.briratec.orb.core.Any))
        {
            final org.briratec.orb.core.Any any = (org.briratec.orb.core.Any)a;

            try {
                final Streamable s = any.extract_Streamable();
                if(s instanceof SimpleStructHolder)
                    return ((SimpleStructHolder)s).value;
            } catch (BAD_INV_ORDER bio) {}
            final SimpleStructHolder h = 
                new SimpleStructHolder(read(a.create_input_stream()));
            a.insert_Streamable(h);
            return h.value;
        }

        return read(a.create_input_stream());
    }

    // typecode holding variable
    private static TypeCode _tc = null;
    private static boolean _working = false;
 
    /**
     * Return the TypeCode
     * @return the corresponding TypeCode
     */
    public static TypeCode type()
    {
        if(_tc == null)
        {
            // Uses the shared lock on TypeCode.class, the same one the other struct helpers use.
            synchronized(TypeCode.class)
            {
                // Re-checks _tc after the lock is taken, because another thread may have finished
                // the build while this one waited.
                if(_tc != null)
                    return _tc;
                // The only member is a primitive long, so nothing in this build calls back into
                // type(). The flag mirrors the recursive-struct pattern.
                if(_working)
                    return ORB.init().create_recursive_tc(id());
                _working = true;
                // initialise TypeCode
                ORB orb = ORB.init();

                StructMember[] _members = new StructMember[1];
                _members[0] = new StructMember();
                _members[0].name = "n";
                _members[0].type = orb.get_primitive_tc(TCKind.tk_long);

                // _tc is published before _working is reset, and both happen under the lock.
                _tc = orb.create_struct_tc(id(),"SimpleStruct",_members);
                _working = false;
            }
        }
        return _tc;
    }
 
    private static final String _id = 
        "IDL:briratec.org/orb/test/iiop/complex/SimpleStruct:1.0";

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
    public static SimpleStruct read(final InputStream istream)
    {
        final SimpleStruct new_one = new SimpleStruct();
        // IDL long is 32-bit and maps to a Java int.
        new_one.n = istream.read_long();

        return new_one;
    }

    /**
     * Write the IDL type into a stream
     * @param ostream stream into which the type will be written
     * @param value value of the IDL type
     */
    public static void write(final OutputStream ostream, final SimpleStruct value)
    {
        // value must not be null.
        ostream.write_long(value.n);
    }
    
 
}
