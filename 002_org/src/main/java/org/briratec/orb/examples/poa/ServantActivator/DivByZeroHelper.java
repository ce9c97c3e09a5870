/*
 * Moves the DivByZero exception in and out of Any values and CORBA streams and builds its type
 * code once. On the wire the exception is only its repository id string, since it has no members:
 * write emits the id and read checks it. Extraction prefers a holder already stored in a BriraTec
 * Any and otherwise decodes from the Any's stream.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class DivByZeroHelper
{

    private final static boolean HAS_BRIRATEC;
    static
    {
        // This checks whether the BriraTec Any class can be loaded, so extract only uses it when it
        // exists.
        boolean hasBriraTec = false;
        try {
            Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
            hasBriraTec = true;
        } catch(ClassNotFoundException ex) {
        }
        HAS_BRIRATEC = hasBriraTec;
    }


    public static void insert( Any a, DivByZero t)
    {
        a.insert_Streamable(new DivByZeroHolder(t));
    }

    public static DivByZero extract( Any a)
    {
        if( !a.type().equivalent( type()))
        {
            throw new MARSHAL();
        }
        if (HAS_BRIRATEC && a instanceof org.briratec.orb.core.Any)
        {
            org.briratec.orb.core.Any any = (org.briratec.orb.core.Any)a;
            try 
            {
                Streamable s = any.extract_Streamable();
                if (s instanceof DivByZeroHolder) 
                {
                    return ((DivByZeroHolder)s).value;
                }
            } 
            catch(BAD_INV_ORDER ex) 
            {
            }
            // Reached when the stored value is not a DivByZero holder or extract_Streamable threw
            // BAD_INV_ORDER; the decoded value is put back into the Any as a holder for later
            // extracts.
            DivByZeroHolder h = new DivByZeroHolder(read( a.create_input_stream()));
            a.insert_Streamable(h);
            return h.value;
        }
        else 
        {
            return read( a.create_input_stream());
        }
    }

    private static TypeCode _tc = null;
    private static boolean _working = false;
    public static TypeCode type()
    {
        if( _tc == null) {
            synchronized( TypeCode.class) {
                // Rechecked inside the lock because another thread may have built the type code
                // while this one waited.
                if( _tc != null) return _tc;
                if( _working)
                {
                    // _working is set only while this thread builds the type code; a reentrant
                    // call gets a recursive placeholder instead of recursing forever.
                    return ORB.init().create_recursive_tc(id());
                }
                _working = true;
                ORB orb = ORB.init();
                StructMember[] _members = new StructMember[0];
                _tc = orb.create_exception_tc(id(), "DivByZero", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    private final static String _id =
        "IDL:org/briratec/orb/examples/poa/ServantActivator/DivByZero:1.0";

    public static DivByZero read( InputStream istream)
    {
        DivByZero new_one = new DivByZero();

        // The stream must start with this exception's repository id; any other string is treated
        // as a MARSHAL error.
        if (!istream.read_string().equals(id()))
            throw new MARSHAL();

        return new_one;
    }

    public static void write( OutputStream ostream, DivByZero value )
    {
        ostream.write_string( id());
    }
}
