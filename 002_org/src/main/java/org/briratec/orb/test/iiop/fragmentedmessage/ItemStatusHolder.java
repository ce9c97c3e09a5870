/*
 * Holds an ItemStatus in the public value field as a Streamable; _read replaces value from the
 * stream, _write writes it, and both, like _type, defer to ItemStatusHelper.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public final class ItemStatusHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ItemStatus value;

    public ItemStatusHolder () { }

    public ItemStatusHolder (ItemStatus initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = ItemStatusHelper.read(istream);
    }
   
    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        ItemStatusHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ItemStatusHelper.type();
    }
}
