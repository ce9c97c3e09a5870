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
 *    struct RecursiveStruct {
 *       string name;
 *       RSPtr left;
 *       RSPtr right;
 *    }; 
 *
 *
 * Repository Id:
 *     IDL:briratec.org/orb/test/iiop/complex/RecursiveStruct:1.0
 *     
 */
public class RecursiveStructHelper
{
    private static final boolean HAS_BRIRATEC;

    /**
     * Same one-time detection as in the other helpers. Without BriraTec, extract decodes on every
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
    public static void insert(final Any a, final RecursiveStruct t)
    {
        a.insert_Streamable(new RecursiveStructHolder(t));
    }

    /**
     * Extract the IDL type from an Any
     * @param a Any from which the type will be extracted
     * @return The extracted value
     */
    public static RecursiveStruct extract(final Any a)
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
                if(s instanceof RecursiveStructHolder)
                    return ((RecursiveStructHolder)s).value;
            } catch (BAD_INV_ORDER bio) {}
            final RecursiveStructHolder h = 
                new RecursiveStructHolder(read(a.create_input_stream()));
            a.insert_Streamable(h);
            return h.value;
        }

        return read(a.create_input_stream());
    }

    // typecode holding variable
    private static TypeCode _tc = null;
    /**
     * True only while this thread is inside the synchronized build below. It lets the nested
     * RSPtrHelper.type() call be detected.
     */
    private static boolean _working = false;
 
    /**
     * Return the TypeCode
     * @return the corresponding TypeCode
     */
    public static TypeCode type()
    {
        if(_tc == null)
        {
            // Uses the same lock as the other helpers. Java monitors are reentrant, so the nested
            // call from RSPtrHelper.type() does not deadlock.
            synchronized(TypeCode.class)
            {
                // Re-checks _tc after the lock is taken, because another thread may have finished
                // the build while this one waited.
                if(_tc != null)
                    return _tc;
                // Reached when RSPtrHelper.type() asks for this struct's TypeCode during the
                // build. A recursive placeholder for this id breaks the cycle.
                if(_working)
                    return ORB.init().create_recursive_tc(id());
                _working = true;
                // initialise TypeCode
                ORB orb = ORB.init();

                StructMember[] _members = new StructMember[3];
                _members[0] = new StructMember();
                _members[0].name = "name";
                _members[0].type = orb.get_primitive_tc(TCKind.tk_string);
                _members[1] = new StructMember();
                _members[1].name = "left";
                // The first call here builds and caches RSPtr's TypeCode around the recursive
                // placeholder. The call for "right" then returns that same cached TypeCode.
                _members[1].type = RSPtrHelper.type();
                _members[2] = new StructMember();
                _members[2].name = "right";
                _members[2].type = RSPtrHelper.type();

                // _tc is set before _working is cleared, and both happen under the lock.
                _tc = orb.create_struct_tc(id(),"RecursiveStruct",_members);
                _working = false;
            }
        }
        return _tc;
    }
 
    private static final String _id = 
        "IDL:briratec.org/orb/test/iiop/complex/RecursiveStruct:1.0";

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
    public static RecursiveStruct read(final InputStream istream)
    {
        final RecursiveStruct new_one = new RecursiveStruct();
        // Fields are read in the order name, left, right, which must match the order used in
        // write.
        new_one.name = istream.read_string();
        new_one.left = RSPtrHelper.read(istream);
        new_one.right = RSPtrHelper.read(istream);

        return new_one;
    }

    /**
     * Write the IDL type into a stream
     * @param ostream stream into which the type will be written
     * @param value value of the IDL type
     */
    public static void write(final OutputStream ostream, final RecursiveStruct value)
    {
        // name, left and right must all be non-null. Nested structs are written recursively, so
        // the depth follows the data.
        ostream.write_string(value.name);
        RSPtrHelper.write(ostream, value.left);
        RSPtrHelper.write(ostream, value.right);
    }
    
 
}
