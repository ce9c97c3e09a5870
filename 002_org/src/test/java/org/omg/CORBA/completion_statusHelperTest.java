package org.omg.CORBA;

import static org.junit.Assert.*;

import org.junit.Test;

public class completion_statusHelperTest
{
    @Test
    public void anyAndStreamCarryTheStatus()
    {
        ORB orb = ORB.init(new String[0], null);
        try
        {
            Any a = orb.create_any();
            completion_statusHelper.insert(a, completion_status.COMPLETED_MAYBE);
            assertTrue(a.type().equivalent(completion_statusHelper.type()));
            assertSame(completion_status.COMPLETED_MAYBE, completion_statusHelper.extract(a));

            org.omg.CORBA.portable.OutputStream out = orb.create_output_stream();
            new completion_statusHolder(completion_status.COMPLETED_NO)._write(out);
            completion_statusHolder h = new completion_statusHolder();
            h._read(out.create_input_stream());
            assertSame(completion_status.COMPLETED_NO, h.value);
        }
        finally
        {
            orb.shutdown(true);
        }
    }
}
