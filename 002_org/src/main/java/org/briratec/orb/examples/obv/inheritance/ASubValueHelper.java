/*
 * Converts ASubValue values to and from Any values and CORBA 2.3 streams. It builds the ASubValue
 * TypeCode on the first call to type(), using AValueBaseHelper.type() as the concrete base plus
 * one public long member. Both insert and extract compare against that cached TypeCode.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL valuetype org/briratec/orb/examples/obv/inheritance/ASubValue.
 */
public class ASubValueHelper
{
    public static void insert( org.omg.CORBA.Any any, org.briratec.orb.examples.obv.inheritance.ASubValue value )
    {
        any.insert_Value(value,type());
    }

    public static org.briratec.orb.examples.obv.inheritance.ASubValue extract( org.omg.CORBA.Any any )
    {
        // An Any whose TypeCode is not equivalent to this type is rejected with MARSHAL before any
        // cast is tried.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
        try
        {
            return (org.briratec.orb.examples.obv.inheritance.ASubValue)any.extract_Value();
        }
        catch(ClassCastException e)
        {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;

    /**
     * Lazily builds and caches the TypeCode under a lock on TypeCode.class; the inner null check
     * stops a thread that waited from building it a second time.
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if(_tc == null)
        {
            synchronized( org.omg.CORBA.TypeCode.class )
            {
                if( _tc != null)
                    return _tc;
                // _working is true only while the TypeCode is being built, so a reentrant call
                // from the same thread gets a recursive TypeCode placeholder by id instead of
                // starting another build.
                if(_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.ValueMember[] _members =
                {
                    new org.omg.CORBA.ValueMember(),
                    
                };
                _members[0].name = "a_public_state";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                // Access 1 marks the member public, matching the public a_public_state field.
                _members[0].access = 1;
                org.omg.CORBA.TypeCode _concrete_tc = org.briratec.orb.examples.obv.inheritance.AValueBaseHelper.type();
                _tc =
                    orb.create_value_tc
                    (
                        id(),
                        "ASubValue",
                        (short) 0,
                        _concrete_tc,
                        _members
                    );
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    private static final String _id = "IDL:org/briratec/orb/examples/obv/inheritance/ASubValue:1.0";

    public static org.briratec.orb.examples.obv.inheritance.ASubValue read( org.omg.CORBA.portable.InputStream istream )
    {
        // Requires a CORBA 2.3 stream; any other stream class fails with ClassCastException at
        // this cast, and write has the same requirement.
        return (org.briratec.orb.examples.obv.inheritance.ASubValue)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.examples.obv.inheritance.ASubValue value )
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value,id());
    }

}
