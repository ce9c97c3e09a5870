package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL definition of exception "UnknownType"
 */
public class UnknownTypeHelper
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
     * Insert UnknownType into an any
     * @param a an any
     * @param t UnknownType value 
     */
    public static void insert( org.omg.CORBA.Any a, UnknownType t )
    {
        // The value is stored as a holder, so an BriraTec any can later hand back the same object
        // without unmarshalling.
        a.insert_Streamable(new UnknownTypeHolder(t));
    }

    /**
     * Extract UnknownType from an any
     * @param a an any
     * @return UnknownType value read from any 
     * @exception MARSHAL unable to extract value from incompatible any type
     */
    public static UnknownType extract(org.omg.CORBA.Any a)
    {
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
                // Fast path: the stored instance is returned as is. A streamable of another holder
                // type, or BAD_INV_ORDER, falls through to decoding.
                org.omg.CORBA.portable.Streamable str = oa.extract_Streamable();
                if (str instanceof UnknownTypeHolder)
                {
                    return ((UnknownTypeHolder)str).value;
                }
            }
            catch (org.omg.CORBA.BAD_INV_ORDER ex)
            {
                // fallback to manual extract
            }
            
            org.omg.CORBA.portable.InputStream input = a.create_input_stream();
            final UnknownTypeHolder holder = new UnknownTypeHolder( read(input) );
            // The decoded value is stored back as a holder, so the next extract on this any takes
            // the fast path.
            a.insert_Streamable(holder);
            return holder.value;
        }
        else
        {
            // With other Any implementations, every call decodes a new instance.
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
     * Return the UnknownType TypeCode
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
                // The exception has no members, so its TypeCode holds only the id and the name.
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
                _tc = orb.create_exception_tc(id(), "UnknownType", _members);
                _working = false;
            }
        }
        return _tc;
    }


    /**
     * Internal IDL id value
     */
    private static final java.lang.String _id = "IDL:org/briratec/orb/examples/dynany/UnknownType:1.0";

    /**
     * Extract the UnknownType repository identifier
     * @return the UnknownType repository id
     */
    public static java.lang.String id()
    {
        return _id;
    }

    /**
     * Read UnknownType from a marshalled stream
     * @param istream the input stream
     * @return the readed UnknownType value
     */
    public static UnknownType read(final org.omg.CORBA.portable.InputStream istream)
    {
        UnknownType new_one = new UnknownType();

        // The marshalled body is just the repository id. Any other string raises MARSHAL.
        if (!istream.read_string().equals(id()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }

        return new_one;
    }

    /**
     * Write UnknownType into a marshalled stream
     * @param ostream the output stream
     * @param value UnknownType value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final UnknownType value)
    {
        // Only the id is written and value is never read, so a null value writes the same bytes.
        ostream.write_string(id());
    }

}
