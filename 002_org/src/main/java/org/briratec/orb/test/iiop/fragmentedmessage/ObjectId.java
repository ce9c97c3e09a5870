/*
 * Abstract base of a custom-marshalled valuetype with one public string field; _truncatable_ids
 * reports only its own repository id.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public abstract class ObjectId
    implements org.omg.CORBA.portable.CustomValue
{

    public java.lang.String objectid;

    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/fragmentedmessage/ObjectId:1.0"
    };

    public String[] _truncatable_ids()
    {
		return _ids_list;
    }
}
