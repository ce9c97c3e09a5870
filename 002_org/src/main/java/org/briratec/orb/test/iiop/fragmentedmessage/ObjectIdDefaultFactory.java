/*
 * Unmarshals an ObjectId by creating an empty ObjectIdImpl and letting the stream fill it in
 * place.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public class ObjectIdDefaultFactory
    implements org.omg.CORBA.portable.ValueFactory
{

    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
    {
        ObjectIdImpl ret = new ObjectIdImpl();
        is.read_value(ret);
        return ret;
    }
}
