package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL definition of struct "person"
 */
public class personHelper
{
    /**
     * cached BriraTec.Streamable implementation flag
     */
    private static final boolean HAS_BRIRATEC;
    
    /**
     * This probe runs once at class load, through the context class loader. If the class is
     * missing, extract always decodes from a stream.
     */
    static
    {
        boolean hasBriraTec = false;
        try
        {
            Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
            hasBriraTec = true;
        }
        catch(ClassNotFoundException ex)
        {
        }
        HAS_BRIRATEC = hasBriraTec;
    }
        
    /**
     * Insert person into an any
     * @param a an any
     * @param t person value 
     */
    public static void insert( org.omg.CORBA.Any a, person t )
    {
        // The value is stored as a holder, so an BriraTec any can later hand back the same person
        // without unmarshalling.
        a.insert_Streamable(new personHolder(t));
    }

    /**
     * Extract person from an any
     * @param a an any
     * @return person value read from any 
     * @exception MARSHAL unable to extract value from incompatible any type
     */
    public static person extract(org.omg.CORBA.Any a)
    {
        // An any holding another type is rejected with MARSHAL before any decoding.
        if (!a.type().equivalent(type()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        
        // Optimize for BriraTec Any extraction of the value
        if (HAS_BRIRATEC && (a instanceof org.briratec.orb.core.Any))
        {
            org.briratec.orb.core.Any oa = (org.briratec.orb.core.Any)a;
            try
            {
                // Fast path: the stored person is returned as is, not a copy. A streamable of
                // another holder type, or BAD_INV_ORDER, falls through to decoding.
                org.omg.CORBA.portable.Streamable str = oa.extract_Streamable();
                if (str instanceof personHolder)
                {
                    return ((personHolder)str).value;
                }
            }
            catch (org.omg.CORBA.BAD_INV_ORDER ex)
            {
                // fallback to manual extract
            }
            
            org.omg.CORBA.portable.InputStream input = a.create_input_stream();
            final personHolder holder = new personHolder( read(input) );
            // The decoded value is stored back as a holder, so the next extract on this any takes
            // the fast path.
            a.insert_Streamable(holder);
            return holder.value;
        }
        else
        {
            // With other Any implementations, every call decodes a new person.
            org.omg.CORBA.portable.InputStream input = a.create_input_stream();
            return read(input);
        }
        
    }

    //
    // Internal TypeCode value
    //
    private static org.omg.CORBA.TypeCode _tc = null;
    /**
     * This flag is set while type() is building the TypeCode. A nested call during the build gets
     * a recursive TypeCode for the id instead of recursing again.
     */
    private static boolean _working = false;

    /**
     * Return the person TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            // The lock is TypeCode.class, which every helper of this shape shares. Their TypeCode
            // builds therefore run one at a time.
            synchronized(org.omg.CORBA.TypeCode.class)
            {
                if (_tc != null)
                    return _tc;
                if (_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                // There are two string members, in the order name then surname. This order must
                // match read and write.
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "name";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "surname";
                _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _tc = orb.create_struct_tc(id(), "person", _members);
                _working = false;
            }
        }
        return _tc;
    }


    /**
     * Internal IDL id value
     */
    private static final java.lang.String _id = "IDL:org/briratec/orb/examples/dynany/person:1.0";

    /**
     * Extract the person repository identifier
     * @return the person repository id
     */
    public static java.lang.String id()
    {
        return _id;
    }

    /**
     * Read person from a marshalled stream
     * @param istream the input stream
     * @return the readed person value
     */
    public static person read(final org.omg.CORBA.portable.InputStream istream)
    {
        person new_one = new person();

        // Fields are read in the order write emits them. Swapping either side would silently
        // exchange name and surname.
        new_one.name = istream.read_string();
        new_one.surname = istream.read_string();

        return new_one;
    }

    /**
     * Write person into a marshalled stream
     * @param ostream the output stream
     * @param value person value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final person value)
    {
        ostream.write_string(value.name);
        ostream.write_string(value.surname);
    }

}
