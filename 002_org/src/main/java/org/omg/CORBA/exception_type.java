/*
 * Three-valued code saying whether a request ended normally, with a user exception or with a
 * system exception, modelled as singleton constants with codes 0 to 2. from_int returns the shared
 * instance for a code, and readResolve uses it so deserialization yields those same constants and
 * == comparisons stay valid.
 */
package org.omg.CORBA;

public final class exception_type
implements org.omg.CORBA.portable.IDLEntity
{
    private final int _exception_type_value;
    public static final int _NO_EXCEPTION = 0x0;
    public static final exception_type NO_EXCEPTION = new exception_type(0x0);
    public static final int _USER_EXCEPTION = 0x1;
    public static final exception_type USER_EXCEPTION = new exception_type(0x1);
    public static final int _SYSTEM_EXCEPTION = 0x2;
    public static final exception_type SYSTEM_EXCEPTION = new exception_type(0x2);

    /**
     * Private, so no instances exist beyond the three constants above.
     */
    private exception_type(int i)
    {
        _exception_type_value = i;
    }

    public java.lang.Object readResolve()
        throws java.io.ObjectStreamException
    {
        return from_int(value());
    }

    public int value()
    {
        return _exception_type_value;
    }

    public static exception_type from_int(int i)
    {
        switch (i) {
         case 0:
             return NO_EXCEPTION;

         case 1:
             return USER_EXCEPTION;

         case 2:
             return SYSTEM_EXCEPTION;
        }
        // Codes outside 0 to 2, such as 5, raise BAD_OPERATION.
        throw new BAD_OPERATION();
    }

    @Override
    public String toString() {
    	switch (_exception_type_value) {
    	case _NO_EXCEPTION:
    		return "NO_EXCEPTION";
    	case _USER_EXCEPTION:
    		return "USER_EXCEPTION";
    	case _SYSTEM_EXCEPTION:
    		return "SYSTEM_EXCEPTION";
    	default:
    		throw new BAD_OPERATION();
    	}
    }
}
