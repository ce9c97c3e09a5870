/*
 * Three-valued code telling whether an operation had completed when a system exception was raised,
 * modelled as singleton constants with integer codes 0 to 2. from_int maps a code to its shared
 * instance, and readResolve routes deserialization through it, so a deserialized copy is replaced
 * by the matching constant and == comparisons keep working.
 */
package org.omg.CORBA;

public final class completion_status
implements org.omg.CORBA.portable.IDLEntity
{
    private final int _completion_status_value;
    public static final int _COMPLETED_YES = 0x0;
    public static final completion_status COMPLETED_YES = new completion_status(0x0);
    public static final int _COMPLETED_NO = 0x1;
    public static final completion_status COMPLETED_NO = new completion_status(0x1);
    public static final int _COMPLETED_MAYBE = 0x2;
    public static final completion_status COMPLETED_MAYBE = new completion_status(0x2);

    /**
     * Private, so the three constants are the only instances this class creates.
     */
    private completion_status(int i)
    {
        _completion_status_value = i;
    }

    public java.lang.Object readResolve()
        throws java.io.ObjectStreamException
    {
        return from_int(value());
    }

    public int value()
    {
        return _completion_status_value;
    }

    public static completion_status from_int(int i)
    {
        switch (i) {
         case 0:
             return COMPLETED_YES;

         case 1:
             return COMPLETED_NO;

         case 2:
             return COMPLETED_MAYBE;
        }
        // Any other code, for example 3 or -1, is rejected with BAD_OPERATION.
        throw new BAD_OPERATION();
    }

    @Override
	public String toString() {
    	switch (_completion_status_value) {
		case _COMPLETED_YES:
			return "COMPLETED_YES";
		case _COMPLETED_NO:
			return "COMPLETED_NO";
		case _COMPLETED_MAYBE:
			return "COMPLETED_MAYBE";
		default:
			throw new BAD_OPERATION();
		}
	}
}
