package org.briratec.orb.test.iiop.fragmentedmessage;

public class AttributeTypesHelper
{
    // It is useful to have a private flag whether the core library is
    // available.
    //
    private static final boolean HAS_BRIRATEC;

    /**
     * Probes for BriraTec's Any once, through the context class loader. HAS_BRIRATEC is tested
     * before the instanceof below, so the BriraTec-only branch is skipped when that class cannot be
     * loaded.
     */
    static
    {
        boolean status = false;
        try
        {
            Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
            status = true;
        } catch (ClassNotFoundException ex)
        {
            // ignored
        }
        HAS_BRIRATEC = status;
    }

    public static void insert(org.omg.CORBA.Any a, AttributeType[] that)
    {
        a.insert_Streamable(new AttributeTypesHolder(that));
    }

    public static AttributeType[] extract(final org.omg.CORBA.Any a)
    {
        // The TypeCode must match the AttributeTypes alias; otherwise MARSHAL is raised before any
        // data is read.
        if (!a.type().equivalent(type()))
        {
            throw new org.omg.CORBA.MARSHAL();
        }

        //try to optimize, only works with BriraTec's Any
        if (HAS_BRIRATEC && (a instanceof org.briratec.orb.core.Any))
        {
            org.briratec.orb.core.Any ooa = (org.briratec.orb.core.Any) a;
            org.omg.CORBA.portable.Streamable s;
            try
            {
                // On BriraTec's Any, a holder already stored in the Any is reused, so the sequence
                // is not decoded again.
                s = ooa.extract_Streamable();
                if (s instanceof AttributeTypesHolder)
                {
                    return ((AttributeTypesHolder)s).value;
                }
                else
                {
                    // a BAD_INV_ORDER is always thrown if it contains a different
                    // streamable or no streamable was set by extract_Streamable.
                    throw new org.omg.CORBA.BAD_INV_ORDER();
                }
            }
            catch (org.omg.CORBA.BAD_INV_ORDER e)
            {
                // the Any does not contain an AttributeTypesHolder yet so insert one
                org.omg.CORBA.portable.InputStream is = a.create_input_stream();
                // Decodes once and stores the holder back into the Any, so a later extract on the
                // same Any returns this same array.
                AttributeTypesHolder streamable = new AttributeTypesHolder(read(is));
                a.insert_Streamable(streamable);
                // The caller gets the array the Any now holds, so changes to it show up in the
                // Any.
                return streamable.value;
            }
        }
        else
        {
            // Other ORBs decode from a fresh input stream, giving a new array on every call.
            org.omg.CORBA.portable.InputStream is = a.create_input_stream();
            return  read(is);
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // A sequence bound of 0 means unbounded. The alias gives the sequence the repository
            // id from id().
            _tc   = orb.create_alias_tc(id(), "AttributeTypes", orb.create_sequence_tc(0,org.briratec.orb.test.iiop.fragmentedmessage.AttributeTypeHelper.type()));
        }

        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeTypes:1.0";
 
    public static AttributeType[] read(org.omg.CORBA.portable.InputStream istream)
    {
        AttributeType[] new_one;
        // A count above Integer.MAX_VALUE becomes negative here, and creating the array then
        // throws NegativeArraySizeException.
        int tmp1 = istream.read_ulong();
        new_one = new AttributeType[tmp1];
        for (int i = 0; i < new_one.length; i++)
        {
            new_one[i] = org.briratec.orb.test.iiop.fragmentedmessage.AttributeTypeHelper.read(istream);
        }

        return new_one;
    }
 
    public static void write(org.omg.CORBA.portable.OutputStream ostream, AttributeType[] value)
    {
        // The count comes first, then each element. An empty array writes only the count 0, and a
        // null value throws NullPointerException.
        ostream.write_ulong(value.length);
        for (int i = 0; i < value.length; i++)
        {
            org.briratec.orb.test.iiop.fragmentedmessage.AttributeTypeHelper.write(ostream, value[i]);
        }
    }
}
