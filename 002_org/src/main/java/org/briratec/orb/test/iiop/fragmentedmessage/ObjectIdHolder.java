/*
 * Holds an ObjectId in the public value field as a Streamable; _read and _write marshal it as a
 * valuetype through ObjectIdHelper, which also supplies _type.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public final class ObjectIdHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ObjectId value;

    public ObjectIdHolder () { }

    public ObjectIdHolder (ObjectId initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = ObjectIdHelper.read(istream);
    }
   
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        ObjectIdHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ObjectIdHelper.type();
    }
}
