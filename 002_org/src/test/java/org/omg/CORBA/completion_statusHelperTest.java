/*
 * Puts a completion_status value into an Any through its Holder and checks that the Any's TypeCode
 * is an enum with the expected repository id. It then reads the value back through a fresh Holder
 * from the Any's input stream. The ORB is shut down in finally, whether the checks pass or fail.
 */
package org.omg.CORBA;

import static org.junit.Assert.*;

import org.junit.Test;

public class completion_statusHelperTest
{
    @Test
    public void holderCarriesTheStatusInAnAny()
    {
        ORB orb = ORB.init(new String[0], null);
        try
        {
            Any a = orb.create_any();
            a.insert_Streamable(new completion_statusHolder(completion_status.COMPLETED_MAYBE));
            assertEquals(TCKind.tk_enum, a.type().kind());
            assertEquals("IDL:omg.org/CORBA/completion_status:1.0", a.type().id());
            completion_statusHolder h = new completion_statusHolder();
            h._read(a.create_input_stream());
            assertSame(completion_status.COMPLETED_MAYBE, h.value);
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind e)
        {
            // BadKind can only come from id() on the TypeCode and fails the test.
            throw new AssertionError(e);
        }
        finally
        {
            orb.shutdown(true);
        }
    }
}
