/*
 * Builds and caches the value TypeCode of the truncate package's AValueBase, and writes such
 * values under that repository id. type() creates the TypeCode once, double-checking _tc inside a
 * lock on the TypeCode class. A nested call made while the same thread is still building it gets a
 * recursive TypeCode for the id instead of starting the build again. write hands the value and id
 * to the CORBA 2.3 output stream's write_value.
 */
package org.briratec.orb.examples.obv.truncate;

/**
 * Generated from IDL valuetype org/briratec/orb/examples/obv/truncate/AValueBase.
 */
public class AValueBaseHelper
{
    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;

    public static org.omg.CORBA.TypeCode type()
    {
        if(_tc == null)
        {
            synchronized( org.omg.CORBA.TypeCode.class )
            {
                if( _tc != null)
                    return _tc;
                // _working is true only while a build is in progress inside the lock, so only a
                // reentrant call from the building thread can get here.
                if(_working)
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.ValueMember[] _members =
                {
                    new org.omg.CORBA.ValueMember(),
                    new org.omg.CORBA.ValueMember(),
                    
                };
                _members[0].name = "private_state";
                _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                // Access 0 marks private_state as a private member and access 1 marks public_state
                // as public, in member order long then string.
                _members[0].access = 0;
                _members[1].name = "public_state";
                _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _members[1].access = 1;
                // With modifier 0 and a tk_null concrete base, the TypeCode names no base value
                // type.
                org.omg.CORBA.TypeCode _concrete_tc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_null);
                _tc =
                    orb.create_value_tc
                    (
                        id(),
                        "AValueBase",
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
    private static final String _id = "IDL:org/briratec/orb/examples/obv/truncate/AValueBase:1.0";

    public static void write( org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.examples.obv.truncate.AValueBase value )
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value,id());
    }

}
