package org.briratec.orb.examples.dsi.poa;

public class DivByZeroHelper
{

    /**
     * Set once at class load; true only when the context class loader can find the BriraTec Any
     * class.
     */
    private static final boolean HAS_BRIRATEC;
    static
    {
        //Check if BriraTec is used
        boolean hasBriraTec = false;
        try
        {
            Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
            hasBriraTec = true;
        }
        catch (ClassNotFoundException e) {/* Not using BriraTec.*/ }
        finally { HAS_BRIRATEC = hasBriraTec; }
    }

    public static void insert(org.omg.CORBA.Any any, org.briratec.orb.examples.dsi.poa.DivByZero value)
    {
        any.insert_Streamable(new org.briratec.orb.examples.dsi.poa.DivByZeroHolder(value));
    }

    public static org.briratec.orb.examples.dsi.poa.DivByZero extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        // Testing HAS_BRIRATEC first keeps the instanceof, which needs the BriraTec class, from
        // running when that class is absent.
        if (HAS_BRIRATEC && any instanceof org.briratec.orb.core.Any)
        {
            org.briratec.orb.core.Any orbAny = (org.briratec.orb.core.Any)any;
            try
            {
                //return the value of a holder already stored in the Any
                org.omg.CORBA.portable.Streamable streamable = orbAny.extract_Streamable();
                // A BAD_INV_ORDER from extract_Streamable, or a streamable of another type, falls
                // through to decoding the stream.
                if (streamable instanceof org.briratec.orb.examples.dsi.poa.DivByZeroHolder)
                {
                    return ((org.briratec.orb.examples.dsi.poa.DivByZeroHolder)streamable).value;
                }
            }
            catch (org.omg.CORBA.BAD_INV_ORDER bi) {}
            //decode from the stream and store the result back as a holder
            org.briratec.orb.examples.dsi.poa.DivByZeroHolder holder = new org.briratec.orb.examples.dsi.poa.DivByZeroHolder(read(any.create_input_stream()));
            // Storing the decoded holder lets a later extract from the same Any take the holder
            // path above.
            any.insert_Streamable(holder);
            return holder.value;
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    public static org.omg.CORBA.TypeCode type()
    {
        // _working marks a build in progress; a re-entrant call on the same thread gets a
        // recursive TypeCode for this id instead of building again.
        if (_tc == null)
        {
            synchronized(org.omg.CORBA.TypeCode.class)
            {
                if (_tc != null)
                    return _tc;
                if (_working)
                    //Recursive calls
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());

                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
                _tc = orb.create_exception_tc(org.briratec.orb.examples.dsi.poa.DivByZeroHelper.id(), "DivByZero", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    private final static String _id = "IDL:org/briratec/orb/examples/dsi/poa/DivByZero:1.0";

    public static org.briratec.orb.examples.dsi.poa.DivByZero read(org.omg.CORBA.portable.InputStream istream)
    {
        org.briratec.orb.examples.dsi.poa.DivByZero new_one = new org.briratec.orb.examples.dsi.poa.DivByZero();
        // The wire form is only the repository id string, matching the empty member list in
        // type().
        if ( !istream.read_string().equals(id()) )
            throw new org.omg.CORBA.MARSHAL();
        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.examples.dsi.poa.DivByZero value)
    {
        // Mirrors read: only the id is written, so the reason text in value is not sent.
        ostream.write_string(id());
    }

}
