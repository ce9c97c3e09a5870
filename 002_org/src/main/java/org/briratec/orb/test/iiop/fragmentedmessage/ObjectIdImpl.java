package org.briratec.orb.test.iiop.fragmentedmessage;

/**
 * The custom ObjectId value: its one member, objectid, travels as a wstring.
 */
public class ObjectIdImpl
    extends ObjectId
{
    public void marshal(org.omg.CORBA.DataOutputStream os)
    {
        os.write_wstring(objectid);
    }

    public void unmarshal(org.omg.CORBA.DataInputStream is)
    {
        objectid = is.read_wstring();
    }
}
