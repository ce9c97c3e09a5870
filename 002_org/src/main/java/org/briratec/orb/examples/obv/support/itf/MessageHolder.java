package org.briratec.orb.examples.obv.support.itf;

/**
 * Holder class for : Message
 *
 */
final public class MessageHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal Message value
     */
    public Message value;

    /**
     * Default constructor
     */
    public MessageHolder()
    { }
    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public MessageHolder(Message initial)
    {
        value = initial;
    }
    /**
     * Read Message from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces any value held before; this is how an out or inout Message is passed back.
        value = MessageHelper.read(istream);
    }
    /**
     * Write Message into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // Writes whatever value is held; after the default constructor that is null.
        MessageHelper.write(ostream, value);
    }
    /**
     * Return Message TypeCode
     * @return a instance of org.omg.CORBA.TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return MessageHelper.type();
    }
}
