/*
 * Converts Node valuetypes to and from CORBA Any values and portable streams, and builds Node's
 * TypeCode once and caches it. Reads and writes hand the value to the ORB's valuetype stream
 * methods under the repository id. Any insertion and extraction both rely on type(), so an Any's
 * TypeCode must be equivalent to it before a value is cast out.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;

// -- Class declaration -------------------------

public class NodeHelper
{
    // -- Insert / Extract ---------------------------------------------

    public static void insert(Any any,Node value)
    {
        any.insert_Value( value , type() );
    }

    public static Node extract(Any any)
    {
        // A mismatched TypeCode and a payload that is not a Node both surface as MARSHAL.
        if ( !any.type().equivalent( type() ) ) throw new MARSHAL();
        try
        {
            return (Node)any.extract_Value();
        }
        catch( ClassCastException ex1 )
        {
            throw new MARSHAL(ex1.getMessage());
        }
    }

    // -- Type ---------------------------------------------------------

    private static TypeCode _tc = null;
    private static boolean  _working = false;

    /**
     * Return the IDL type code for this class.
     * @return A <code>TypeCode</code> object.
     */
    public static TypeCode type()
    {
        if( _tc == null )
        {
            // The lock is the TypeCode class itself, shared with the other value helpers here, so
            // their first builds run one at a time.
            synchronized( TypeCode.class )
            {
                if( _tc != null )
                    return _tc;
                // Java monitors are reentrant, so a nested call on the building thread reaches
                // this check and gets a recursive TypeCode naming this id instead of looping.
                if( _working )
                    return ORB.init().create_recursive_tc( NodeHelper.id() );

                _working = true;

                ORB orb = ORB.init();
                ValueMember[] _members = new ValueMember[0];
                TypeCode _concrete_tc = orb.get_primitive_tc( TCKind.tk_null );

                _tc = orb.create_value_tc( NodeHelper.id() ,
                                           "Node"  ,
                                           (short)2 ,
                                           _concrete_tc , _members );

                _working = false;
            }
        }
        return _tc;
    }

    // -- Id -----------------------------------------------------------

    private static final String _id = "IDL:briratec.org/orb/test/iiop/value/Node:1.0";

    public static String id()
    {
        return _id;
    }

    // -- Read / Write -------------------------------------------------

    public static Node read(org.omg.CORBA.portable.InputStream istream)
    {
        return (Node)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(_id);
    }

    public static void  write(org.omg.CORBA.portable.OutputStream ostream,Node value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value,_id);
    }
}
