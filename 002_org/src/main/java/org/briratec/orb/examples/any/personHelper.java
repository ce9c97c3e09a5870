package org.briratec.orb.examples.any;

public class personHelper {

    // BriraTec specific functionality with org.briratec.orb.core:
    // check whether org.briratec.orb.core.Any exists. If it exists, the
    // Streamable kept inside such an Any is used directly; if not, the
    // standard stream based extraction is used.
    // The check is done once, and stored in a final variable.

    private static final boolean HAS_BRIRATEC;

    static {
        boolean hasBriraTec = false;
        try {
            // we do not need to load anything, we only would like
            // to know if it exists
            Thread.currentThread().getContextClassLoader().loadClass(
                "org.briratec.orb.core.Any");
            hasBriraTec = true;
        }
        catch (ClassNotFoundException e) {
        }
        HAS_BRIRATEC = hasBriraTec;
    };

    // Shadow insert_ and extract_ operations
    public static void insert(org.omg.CORBA.Any a, org.briratec.orb.examples.any.person t) {
        a.insert_Streamable(new org.briratec.orb.examples.any.personHolder(t));
    }

    public static org.briratec.orb.examples.any.person extract(org.omg.CORBA.Any a) {
        // Check the TypeCode first, so an Any of another type fails with MARSHAL before any
        // decoding.
        if (! a.type().equivalent(type())) throw new org.omg.CORBA.MARSHAL();
        // With the BriraTec Any, a Streamable already held inside is reused and not unmarshalled
        // again.
        if (HAS_BRIRATEC && a instanceof org.briratec.orb.core.Any) {
            org.briratec.orb.core.Any any = (org.briratec.orb.core.Any) a;
            try {
                // BAD_INV_ORDER means the Any holds no Streamable. Control falls through to
                // decoding from the stream.
                org.omg.CORBA.portable.Streamable s = any.extract_Streamable();
                if (s instanceof org.briratec.orb.examples.any.personHolder) {
                    return((org.briratec.orb.examples.any.personHolder) s).value;
                }
            } 
            catch (org.omg.CORBA.BAD_INV_ORDER e) {
            } 

            // otherwise the Streamable is not here
            org.briratec.orb.examples.any.personHolder h = new org.briratec.orb.examples.any.personHolder(read(a.create_input_stream()));
            // Store the decoded holder back in the Any, so later extracts take the fast path.
            a.insert_Streamable(h);
            return h.value;
        } 
        // With any other ORB, every call decodes the stream and returns a new person.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    // Flag set, if this type code is working
    private static boolean _working = false;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            // The lock is TypeCode.class, shared with the other helpers. _tc is checked again
            // inside, since another thread may have set it.
            synchronized(org.omg.CORBA.TypeCode.class) {
                // recheck _tc value. It can have a value if the
                // synchronization is needed and it can be filled by other
                // thread.
                if (_tc != null) return _tc;
                // if this function (within the system) is called by this method
                // then create a recursive typecode without calculating the
                // type code through the system. It would lead to infinitive loop.
                if (_working) return org.omg.CORBA.ORB.init().create_recursive_tc(id());

                // from here, this type code is not working, so lock the working
                // flag and start to create the typecode

                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                // Two string members, name then surname. This order must match read and write,
                // because the stream carries no field names.
                org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
                members[0] = new org.omg.CORBA.StructMember();
                members[0].name = "name";
                members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                members[1] = new org.omg.CORBA.StructMember();
                members[1].name = "surname";
                members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _tc = orb.create_struct_tc(id(), "person", members);
                _working = false;
            }
        }
        return _tc;
    }

    // Fields
    private static final String _id = "IDL:org/briratec/orb/examples/any/person:1.0";

    public static String id() {
        return _id;
    }

    // Method to read the type out of a stream
    public static org.briratec.orb.examples.any.person read(org.omg.CORBA.portable.InputStream istream) {
        org.briratec.orb.examples.any.person new_one = new org.briratec.orb.examples.any.person();
        // Fields are read in TypeCode order, name then surname. Changing this order breaks
        // compatibility with write.
        new_one.name = istream.read_string();
        new_one.surname = istream.read_string();
        return new_one;
    }

    // Method to write the type to a stream
    public static void write(org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.examples.any.person value) {
        // Written in the same order that read expects.
        ostream.write_string(value.name);
        ostream.write_string(value.surname);
    }

}
