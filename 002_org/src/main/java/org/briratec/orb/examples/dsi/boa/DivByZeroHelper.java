package org.briratec.orb.examples.dsi.boa;

/**
 * Generated from IDL exception "DivByZero".
 */

public class DivByZeroHelper
{
    /**
     * Check if we have optional org.briratec. extensions available.
     */
    private static final boolean HAS_BRIRATEC;
    /**
     * Probed once when the class loads. If the class is absent, the flag stays false and the
     * helper uses only the standard Any path.
     */
    static
    {
        boolean hasBriraTec = false;
        try
        {
            // Load the class using the same classloader as the application.
            Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
            hasBriraTec = true;
        }
        catch(java.lang.ClassNotFoundException cnfe)
        {
            hasBriraTec = false;
        }
        HAS_BRIRATEC = hasBriraTec;
    }

    /**
     * Insert "DivByZero" into an any.
     *
     * @param any the Any in which to insert the exception.
     * @param except the exception to insert into the any.
     */
    public static void insert(org.omg.CORBA.Any any, org.briratec.orb.examples.dsi.boa.DivByZero except)
    {
        any.insert_Streamable(new org.briratec.orb.examples.dsi.boa.DivByZeroHolder(except));
    }

    /**
     * Extract "DivByZero" from an any.
     *
     * @param any the Any from which to extract the exception.
     * @return the exception extracted from the Any.
     */
    public static org.briratec.orb.examples.dsi.boa.DivByZero extract(final org.omg.CORBA.Any any)
    {
        // A type code mismatch is reported as MARSHAL before any decoding.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();

        // The flag is tested first, so the BriraTec Any class is only referenced when it loaded.
        if(HAS_BRIRATEC && any instanceof org.briratec.orb.core.Any)
        {
            org.briratec.orb.core.Any _ob_a = (org.briratec.orb.core.Any)any;
            try 
            {
                // Reuse a holder already stored in the Any and skip unmarshalling. BAD_INV_ORDER
                // falls through to reading the stream.
                org.omg.CORBA.portable.Streamable _ob_is = _ob_a.extract_Streamable();
                if(_ob_is instanceof org.briratec.orb.examples.dsi.boa.DivByZeroHolder) 
                {
                    return ((org.briratec.orb.examples.dsi.boa.DivByZeroHolder)_ob_is).value; 
                }
            }
            catch(org.omg.CORBA.BAD_INV_ORDER bio)
            {
            }

            // Decode once, then store the holder back so a later extract takes the reuse path.
            org.briratec.orb.examples.dsi.boa.DivByZeroHolder value = new org.briratec.orb.examples.dsi.boa.DivByZeroHolder(org.briratec.orb.examples.dsi.boa.DivByZeroHelper.read(any.create_input_stream()));
            any.insert_Streamable(value);

            return value.value;
        }

        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    /**
     * Return the "DivByZero" typecode.
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // The null check is repeated under the lock so that only one caller builds the type code.
        if(_tc == null)
        {
            synchronized(org.omg.CORBA.TypeCode.class)
            {
                if(_tc != null)
                {
                    return _tc;
                }
                // On re-entry while building, return a recursive placeholder for this id instead
                // of building again.
                if(_working)
                {
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                }
                _working = true;

                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];

                _tc = orb.create_exception_tc(id(), "DivByZero", _members);
                _working = false;
            }
        }
        return _tc;
    }

    private static boolean _working = false;

    /**
     * Return the "DivByZero" type id.
     */
    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:org/briratec/orb/examples/dsi/boa/DivByZero:1.0";

    /**
     * Read "DivByZero" from a stream.
     *
     * @param _is the stream to read the exception from.
     */
    public static org.briratec.orb.examples.dsi.boa.DivByZero read(final org.omg.CORBA.portable.InputStream _is)
    {
        org.briratec.orb.examples.dsi.boa.DivByZero new_one = new org.briratec.orb.examples.dsi.boa.DivByZero();

        // The only wire content is the repository id string. Any other id is rejected with
        // MARSHAL.
        if(!_is.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL();
        return new_one;
    }

    /**
     * Write "DivByZero" into a stream.
     *
     * @param _os the stream to write the exception into.
     * @param val the exception to write into the stream.
     */
    public static void write(final org.omg.CORBA.portable.OutputStream _os, final org.briratec.orb.examples.dsi.boa.DivByZero val)
    {
        // Only the repository id is written, since the exception has no members.
        _os.write_string(id());
    }

}
