/*
 * Converts SequenceNode valuetypes to and from Any values and portable streams, and builds their
 * TypeCode once. The TypeCode has a single member, children, typed by NodeSeqHelper.type(), which
 * in turn wraps NodeHelper.type(), so the first call can build all three. Stream access goes
 * through the ORB's valuetype methods under the SequenceNode repository id.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;

// -- Class declaration -------------------------

public class SequenceNodeHelper
{
    // -- Insert / Extract ---------------------------------------------

    public static void insert(Any any,SequenceNode value)
    {
        any.insert_Value( value , type() );
    }

    public static SequenceNode extract(Any any)
    {
        // Extraction fails with MARSHAL on a TypeCode mismatch or when the stored value is not a
        // SequenceNode.
        if ( !any.type().equivalent( type() ) ) throw new MARSHAL();
        try
        {
            return (SequenceNode)any.extract_Value();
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
            synchronized( TypeCode.class )
            {
                if( _tc != null )
                    return _tc;
                // A nested call from the same thread during the build, possible because the
                // monitor is reentrant, gets a recursive TypeCode for this id.
                if( _working )
                    return ORB.init().create_recursive_tc( SequenceNodeHelper.id() );

                _working = true;

                ORB orb = ORB.init();
                ValueMember[] _members = new ValueMember[1];
                _members[0] =  new ValueMember();
                _members[0].name = "children";
                // NodeSeqHelper.type() takes no lock and caches on first use; its own call to
                // NodeHelper.type() re-enters the TypeCode.class monitor already held here.
                _members[0].type = NodeSeqHelper.type();
                _members[0].access = (short)1;
                TypeCode _concrete_tc = orb.get_primitive_tc( TCKind.tk_null );

                _tc = orb.create_value_tc( SequenceNodeHelper.id() ,
                                           "SequenceNode"  ,
                                           (short)0 ,
                                           _concrete_tc , _members );

                _working = false;
            }
        }
        return _tc;
    }

    // -- Id -----------------------------------------------------------

    private static final String _id = "IDL:briratec.org/orb/test/iiop/value/SequenceNode:1.0";

    public static String id()
    {
        return _id;
    }

    // -- Read / Write -------------------------------------------------

    public static SequenceNode read(org.omg.CORBA.portable.InputStream istream)
    {
        return (SequenceNode)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(_id);
    }

    public static void  write(org.omg.CORBA.portable.OutputStream ostream,SequenceNode value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value,_id);
    }
}
