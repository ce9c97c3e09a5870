package org.briratec.orb.examples.obv.truncate;

/**
 * Generated from IDL valuetype org/briratec/orb/examples/obv/truncate/AValueBase: the inheritance
 * example's AValueBase (the same members, in the same marshalling order) under this package's
 * repository id.
 */
public abstract class AValueBase extends org.briratec.orb.examples.obv.inheritance.AValueBase
{

    static final String[] _ids_list = 
    {
        "IDL:org/briratec/orb/examples/obv/truncate/AValueBase:1.0"
    };

    public String[] _truncatable_ids()
    {
        return _ids_list;
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AValueBaseHelper.type();
    }

}
