/*
 * Converts PairNode valuetypes to and from CORBA Any values and portable streams, and builds their
 * TypeCode once. The TypeCode is a value TypeCode with two members, lhs and rhs, each typed by
 * NodeHelper.type(), matching the order in which PairNode streams its fields. Stream reads and
 * writes go through the ORB's valuetype methods under the PairNode repository id, while Any
 * extraction first checks TypeCode equivalence.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;

// -- Class declaration -------------------------

public class PairNodeHelper
{
    // -- Insert / Extract ---------------------------------------------

    public static void insert(Any any,PairNode value)
    {
        any.insert_Value( value , type() );
    }

    public static PairNode extract(Any any)
    {
        // A wrong TypeCode and a value of another class both become MARSHAL.
        if ( !any.type().equivalent( type() ) ) throw new MARSHAL();
        try
        {
            return (PairNode)any.extract_Value();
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
            // Locking on TypeCode.class serializes this build with NodeHelper's, which it calls
            // while holding the same reentrant monitor.
            synchronized( TypeCode.class )
            {
                if( _tc != null )
                    return _tc;
                // A reentrant call on the building thread gets a recursive TypeCode for this id
                // rather than starting a second build.
                if( _working )
                    return ORB.init().create_recursive_tc( PairNodeHelper.id() );

                _working = true;

                ORB orb = ORB.init();
                // Member order must match PairNode's _read and _write, which stream lhs then rhs.
                ValueMember[] _members = new ValueMember[2];
                _members[0] =  new ValueMember();
                _members[0].name = "lhs";
                _members[0].type = NodeHelper.type();
                _members[0].access = (short)1;
                _members[1] =  new ValueMember();
                _members[1].name = "rhs";
                _members[1].type = NodeHelper.type();
                _members[1].access = (short)1;
                TypeCode _concrete_tc = orb.get_primitive_tc( TCKind.tk_null );

                _tc = orb.create_value_tc( PairNodeHelper.id() ,
                                           "PairNode"  ,
                                           (short)0 ,
                                           _concrete_tc , _members );

                _working = false;
            }
        }
        return _tc;
    }

    // -- Id -----------------------------------------------------------

    private static final String _id = "IDL:briratec.org/orb/test/iiop/value/PairNode:1.0";

    public static String id()
    {
        return _id;
    }

    // -- Read / Write -------------------------------------------------

    public static PairNode read(org.omg.CORBA.portable.InputStream istream)
    {
        // The stream must be a CORBA_2_3 InputStream because it is cast without a check; the
        // returned value is then cast to PairNode.
        return (PairNode)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(_id);
    }

    public static void  write(org.omg.CORBA.portable.OutputStream ostream,PairNode value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value,_id);
    }
}
