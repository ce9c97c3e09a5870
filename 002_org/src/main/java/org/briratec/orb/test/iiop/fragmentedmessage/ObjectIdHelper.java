/*
 * Converts ObjectId values to and from Anys and streams and builds their value TypeCode once.
 * insert and extract check the Any's TypeCode against type(); read and write cast to the CORBA 2.3
 * stream classes and marshal by the repository id.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public class ObjectIdHelper
{
    public static void insert(org.omg.CORBA.Any any, org.briratec.orb.test.iiop.fragmentedmessage.ObjectId s)
    {
        any.insert_Value(s, type());
    }

    public static org.briratec.orb.test.iiop.fragmentedmessage.ObjectId extract(org.omg.CORBA.Any any)
    {
        // A different TypeCode is rejected with MARSHAL before any value is taken out.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return (org.briratec.orb.test.iiop.fragmentedmessage.ObjectId)any.extract_Value();
        }
        catch(java.lang.ClassCastException e)
        {
            // A stored value of another class surfaces as MARSHAL carrying the cast failure's
            // message.
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc       = null;
    // recursive type safety
    private static boolean _working = false;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_tc == null)
        {
            // Locks on the TypeCode class and re-checks _tc inside, so concurrent first callers
            // build it only once.
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (_tc != null)
                    return _tc;
                // _working is set only while the TypeCode is being built; a re-entrant call during
                // that build gets a recursive TypeCode by id instead of looping.
                if (_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[1];
                _members[0] = new org.omg.CORBA.ValueMember();
                _members[0].name = "objectid";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(27));
                _members[0].access = (short) 1;
                org.omg.CORBA.TypeCode _concrete_tc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_null);
                _tc = orb.create_value_tc(id(), "ObjectId",(short) 1, _concrete_tc, _members);
                _working = false;
            }
        }

        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    private static final String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/ObjectId:1.0";
 
    public static org.briratec.orb.test.iiop.fragmentedmessage.ObjectId read(org.omg.CORBA.portable.InputStream istream)
    {
        // Needs a CORBA 2.3 input stream; any other stream makes this cast throw
        // ClassCastException.
        return (org.briratec.orb.test.iiop.fragmentedmessage.ObjectId)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(_id);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.test.iiop.fragmentedmessage.ObjectId value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, _id);
    }
}
