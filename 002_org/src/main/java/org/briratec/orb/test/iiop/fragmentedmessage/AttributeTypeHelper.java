package org.briratec.orb.test.iiop.fragmentedmessage;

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
 * Helper class : AttributeType
 * 
 */
public class AttributeTypeHelper
{
    /**
     * This flag should be set to <code>true</code> if the ORB
     * implementation could use BriraTec specific functionalities.
     * BriraTec specific functionality lets you have a better
     * performance but doesn't work with other ORBs.
     */
    private static final boolean HAS_BRIRATEC;

    static
    {
        // Starts false, so without the BriraTec Any class, extract always decodes from the stream.
        boolean hasBriraTec = false;
        try
        {
            Thread.currentThread().getContextClassLoader()
                .loadClass( "org.briratec.orb.core.Any" );
            hasBriraTec = true;
        }
        catch( ClassNotFoundException cnfe )
        {
        }
        HAS_BRIRATEC = hasBriraTec;
    }

    /**
     * Inserts <code>AttributeType</code> into an <code>Any</code>
     */
    public static void insert(Any a, AttributeType t)
    {
        a.insert_Streamable(new AttributeTypeHolder(t));
    }

    /**
     * Extracts <code>AttributeType</code> from an <code>Any</code>
     */
    public static AttributeType extract(Any a)
    {
        // only proceed if the target's TypeCodes are equivalent
        if (!a.type().equivalent(type())) throw new MARSHAL();

        // The flag is tested first, so the instanceof on the BriraTec class is never evaluated when
        // that class is absent.
        if ( HAS_BRIRATEC && a instanceof org.briratec.orb.core.Any )
        {
            // get the internal Streamable
            org.briratec.orb.core.Any any = (org.briratec.orb.core.Any)a;

            // read or get inserted one ?
            try
            {
                // If the Any holds a different Holder type, or raises BAD_INV_ORDER, the code
                // falls through to stream decoding.
                Streamable s = (Streamable)any.extract_Streamable();
                // correct Holder ?
                if (s instanceof AttributeTypeHolder)
                {
                    return ((AttributeTypeHolder)s).value;
                }
            }
            catch( BAD_INV_ORDER bio )
            {
            }

            // insert streamably streamable to speed up future extractions
            AttributeTypeHolder h =
                new AttributeTypeHolder(read(a.create_input_stream()));
            // Caches the decoded holder in the Any so later extracts skip decoding.
            a.insert_Streamable(h);
            return h.value;
        }
        else
        {
            return read( a.create_input_stream() );
        }
    }


    /**
     * Holds the <code>TypeCode</code> object representing
     * <code>AttributeType</code>
     */
    private static TypeCode _tc = null;

    // set while the TypeCode is being built, to break recursive references
    private static boolean _working = false;
    /**
     * Returns the <code>TypeCode</code> object representing
     * <code>AttributeType</code>
     */
    public static TypeCode type()
    {
        // This first check runs without the lock; it is repeated under the lock before any
        // building starts.
        if ( _tc == null )
        {
            // Locking on TypeCode.class serializes this construction with any other code that
            // locks the same class.
            synchronized( TypeCode.class )
            {
                if ( _tc != null )
                    return _tc;
                // If a member type refers back to AttributeType, this method is re-entered on the
                // same thread, since the lock is reentrant. That call gets a recursive TypeCode
                // for this id instead of recursing without end.
                if ( _working )
                    return ORB.init().create_recursive_tc ( id() );

                _working = true;
                ORB orb = ORB.init();
                // Member order fixes the struct layout and must match the field order used in read
                // and write.
                StructMember[] _members = new StructMember[5];

                _members[0] = new StructMember();
                _members[0].name = "name";
                _members[0].type = ValueStringHelper.type();

                _members[1] = new StructMember();
                _members[1].name = "type";
                _members[1].type = AttributeEnumHelper.type();

                _members[2] = new StructMember();
                _members[2].name = "constraints";
                _members[2].type = AttributeConstraintsHelper.type();

                _members[3] = new StructMember();
                _members[3].name = "id";
                _members[3].type = ObjectIdHelper.type();

                _members[4] = new StructMember();
                _members[4].name = "tsCounter";
                // tsCounter is a primitive 32-bit long.
                _members[4].type = orb.get_primitive_tc(TCKind.tk_long);

                _tc = orb.create_struct_tc(id(), "AttributeType", _members);
                _working = false;
            }
        }
        return _tc;
    }


    /**
     * The type id used to identify <code>AttributeType</code>
     */
    private static final String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeType:1.0";


    /**
     * Returns the type id used to identify <code>AttributeType</code>
     */
    public static String id()
    {
        return _id;
    }


    /**
     * Reads <code>AttributeType</code> from a stream
     */
    public static AttributeType read(InputStream istream)
    {
        // Fields are read in declared struct order: name, type, constraints, id, tsCounter.
        AttributeType new_one = new AttributeType();
        new_one.name = 
            ValueStringHelper.read(istream);
        new_one.type = 
            AttributeEnumHelper.read(istream);
        new_one.constraints = 
            AttributeConstraintsHelper.read(istream);
        new_one.id = 
            ObjectIdHelper.read(istream);
        new_one.tsCounter = 
            istream.read_long();
        return new_one;
    }


    /**
     * Writes <code>AttributeType</code> to a stream
     */
    public static void write(OutputStream ostream, AttributeType value)
    {
ValueStringHelper.write(ostream, value.name);
AttributeEnumHelper.write(ostream, value.type);
AttributeConstraintsHelper.write(ostream, value.constraints);
ObjectIdHelper.write(ostream, value.id);
        // The write order matches read. Swapping two writes would misalign every later field when
        // decoding.
        ostream.write_long(value.tsCounter);
    }

}
