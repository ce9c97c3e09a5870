package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.StreamableValue;

/**
 * valuetype ValueF { public long number; };
 * Concrete state lives in ValueFImpl, which the ORB creates before the stream fills it.
 */
public abstract class ValueF
    implements StreamableValue
{
    public int number;

    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/value/ValueF:1.0"
    };

    public String[] _truncatable_ids()
    {
        return _ids_list;
    }

    public void _read(org.omg.CORBA.portable.InputStream is)
    {
        number = is.read_long();
    }

    public void _write(org.omg.CORBA.portable.OutputStream os)
    {
        os.write_long(number);
    }

    public TypeCode _type()
    {
        return ValueFHelper.type();
    }
}
