package org.briratec.orb.policy;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;
import org.omg.IOP.ProfileIdHelper;

/**
 * This class provides methods for marshalling a ProfilePriorityEntry.
 */
public class ProfilePriorityEntryHelper
{
    private static final boolean HAS_BRIRATEC;
    static
    {
        boolean hasBriraTec = false;
        try
        {
            // The class is probed at load time so this helper also works when the Any class is
            // absent. In that case extract always reads from a stream.
            Thread.currentThread().getContextClassLoader()
                    .loadClass("org.briratec.orb.core.Any");
            hasBriraTec = true;
        }
        catch (ClassNotFoundException ex)
        {
        }
        HAS_BRIRATEC = hasBriraTec;
    }

    private static TypeCode _tc = null;
    private static boolean _working = false;

    /**
     * Inserts a ProfilePriorityEntry object into an Any.
     * @param a the Any object.
     * @param t the ProfilePriorityEntry value.
     */
    public static void insert(Any a, ProfilePriorityEntry t)
    {
        // The holder keeps t by reference, so later changes to t can show through the Any.
        a.insert_Streamable(new ProfilePriorityEntryHolder(t));
    }

    /**
     * Extracts a ProfilePriorityEntry object from an Any.
     * @param a the Any object.
     * @return the ProfilePriorityEntry value.
     * @exception MARSHAL if the Any does not contain a ProfilePriorityEntry.
     */
    public static ProfilePriorityEntry extract( final Any a )
    {
        // The type is checked before any read, so an Any of another type fails with MARSHAL
        // instead of decoding foreign bytes.
        if ( !a.type().equivalent( type() ) )
        {
            throw new MARSHAL();
        }
        if (HAS_BRIRATEC && a instanceof org.briratec.orb.core.Any) 
        {
            org.briratec.orb.core.Any any = (org.briratec.orb.core.Any) a;
            try
            {
                // If the Any already holds a holder of this type, its value is returned without
                // unmarshalling. BAD_INV_ORDER means no Streamable is stored, and the slow path
                // below is used instead.
                Streamable s = any.extract_Streamable();
                if (s instanceof ProfilePriorityEntryHolder)
                {
                    return ((ProfilePriorityEntryHolder) s).value;
                }
            }
            catch (BAD_INV_ORDER ex)
            {
            }
            
            // Decode once, then store the holder in the Any so later extracts take the direct path
            // above.
            ProfilePriorityEntryHolder h = new ProfilePriorityEntryHolder(
                read(a.create_input_stream()));
            a.insert_Streamable(h);
            return h.value;
        }
        // Without the BriraTec Any class, every extract unmarshals a new copy from the Any.
        return read(a.create_input_stream());
    }

    /**
     * Returns the ProfilePriorityEntry description type code.
     * @return the ProfilePriorityEntry IDL TypeCode
     */
    public static TypeCode type()
    {
        if (_tc == null)
        {
            // All helpers lock TypeCode.class, so TypeCode building is serialized across them.
            synchronized (TypeCode.class)
            {
                // Another thread may have finished building while this one waited for the lock.
                if (_tc != null)
                    return _tc;
                // The lock is reentrant, so a nested type() call for this id from the same thread
                // gets here while _working is set. It then receives a recursive TypeCode instead
                // of building again without end.
                if (_working)
                    return ORB.init().create_recursive_tc(id());
                _working = true;
                ORB orb = ORB.init();
                StructMember[] _members = new StructMember[2];
                _members[0] = new StructMember();
                _members[0].name = "tag";
                _members[0].type = ProfileIdHelper.type();
                _members[1] = new StructMember();
                _members[1].name = "priority";
                _members[1].type = ProfilePriorityHelper.type();
                _tc = orb.create_struct_tc(id(), "ProfilePriorityEntry",
                                           _members);
                _working = false;
            }
        }
        return _tc;
    }

    /**
     * This operation returns the ProfilePriorityEntry description string.
     * @return the ProfilePriorityEntry IDL id
     */
    public static String id()
    {
        return _id;
    }
    private final static String _id = "IDL:orb.briratec.org/policy/ProfilePriorityEntry:1.0";

    /**
     * This operation extracts a ProfilePriorityEntry object from the input stream.
     * @param in the input stream.
     * @return the ProfilePriorityEntry value.
     * @exception org.omg.CORBA.MARSHAL is thrown if de-marshalling fails.
     */
    public static ProfilePriorityEntry read(final InputStream in)
    {
        ProfilePriorityEntry new_one = new ProfilePriorityEntry();

        // Fields are read in the order tag, then priority. This must match write and the member
        // order in type().
        new_one.tag = ProfileIdHelper.read(in);
        new_one.priority = ProfilePriorityHelper.read(in);

        return new_one;
    }

    /**
     * This operation inserts a ProfilePriorityEntry object in the output stream.
     * @param out the output stream.
     * @param value the ProfilePriorityEntry value.
     * @exception org.omg.CORBA.MARSHAL is thrown if marshalling fails.
     */
    public static void write(final OutputStream out,
                             final ProfilePriorityEntry value)
    {
        ProfileIdHelper.write(out, value.tag);
        ProfilePriorityHelper.write(out, value.priority);
    }

}
