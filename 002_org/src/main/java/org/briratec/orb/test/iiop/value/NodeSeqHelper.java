/*
 * Marshals NodeSeq, an alias for an unbounded sequence of Node, as a ulong count followed by each
 * element written through NodeHelper. Its TypeCode wraps a sequence of NodeHelper.type() in an
 * alias under the NodeSeq id. Insertion stores a NodeSeqHolder in the Any. When the Any is the
 * BriraTec core Any, extraction reuses or caches such a holder so the array is decoded at most
 * once; otherwise it decodes the Any's stream on each call.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

// -- Class declaration -------------------------

public class NodeSeqHelper
{
    /**
     * True only when the BriraTec Any class loads through the context class loader, letting extract
     * reuse a Streamable already stored in the Any.
     */
    private static final boolean HAS_BRIRATEC;

    static
    {
        // A missing class leaves the flag false, and extract then never touches the BriraTec Any
        // type.
        boolean hasBriraTec = false;
        try
        {
            Thread.currentThread().getContextClassLoader().loadClass( "org.briratec.orb.core.Any" );
            hasBriraTec = true;
        }
        catch( ClassNotFoundException cnfex )
        {
        }
        HAS_BRIRATEC = hasBriraTec;
    }

    // -- Insert / Extract ---------------------------------------------

    public static void insert(Any any,Node[] value)
    {
        any.insert_Streamable( new NodeSeqHolder(value) );
    }

    public static Node[] extract(Any any)
    {
        if ( !any.type().equivalent( type() ) ) throw new MARSHAL();

        if( HAS_BRIRATEC && any instanceof org.briratec.orb.core.Any )
        {
            org.briratec.orb.core.Any coreAny = (org.briratec.orb.core.Any)any;
            try
            {
                // If this throws BAD_INV_ORDER or yields some other Streamable, the array is
                // decoded from the stream below.
                Streamable s = coreAny.extract_Streamable();
                if( s instanceof NodeSeqHolder )
                    return ((NodeSeqHolder)s).value;
            }
            catch( BAD_INV_ORDER ex0 )
            {
                // ignore and try to read from the input stream
            }

            NodeSeqHolder h = new NodeSeqHolder(read( any.create_input_stream() ));
            // Storing the decoded holder back lets the next extract on this Any return the same
            // array without decoding again.
            any.insert_Streamable( h );
            return h.value;
        }

        return read( any.create_input_stream() );
    }

    // -- Type ---------------------------------------------------------

    private static TypeCode _tc = null;

    /**
     * Return the IDL type code for this class.
     * @return A <code>TypeCode</code> object.
     */
    public static TypeCode type()
    {
        if (_tc == null) {
           ORB orb = ORB.init();
           _tc = orb.create_alias_tc(
             org.briratec.orb.test.iiop.value.NodeSeqHelper.id(), 
             "NodeSeq",
             orb.create_sequence_tc(0, NodeHelper.type()));
        }
        return _tc;
    }

    // -- Id -----------------------------------------------------------

    private static final String _id = "IDL:briratec.org/orb/test/iiop/value/NodeSeq:1.0";

    public static String id()
    {
        return _id;
    }

    // -- Read / Write -------------------------------------------------

    public static Node[] read(org.omg.CORBA.portable.InputStream istream)
    {
        // The count sizes the array directly: a count of 0 yields an empty array, and a count of 3
        // yields three NodeHelper.read calls in order.
        int size7 = istream.read_ulong();
        Node[] new_one = new Node[ size7 ];
        for ( int i7=0 ; i7 < new_one.length; i7++)
            new_one[i7] = org.briratec.orb.test.iiop.value.NodeHelper.read(istream);

        return new_one;
    }

    public static void  write(org.omg.CORBA.portable.OutputStream ostream,Node[] value)
    {
        // value must not be null, because its length is written first.
        ostream.write_ulong( value.length );
        for ( int i7=0 ; i7 < value.length; i7++)
            org.briratec.orb.test.iiop.value.NodeHelper.write(ostream, value[i7]);
    }
}
