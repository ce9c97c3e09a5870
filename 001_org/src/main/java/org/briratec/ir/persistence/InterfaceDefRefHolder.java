/*
 * Holds one InterfaceDefRef in a public value field, set by the one-argument constructor or left
 * null by the empty one; each Streamable method throws NO_IMPLEMENT, so the holder cannot be
 * streamed.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class InterfaceDefRefHolder implements Streamable {
    public InterfaceDefRef value;

    public InterfaceDefRefHolder() {
    }

    public InterfaceDefRefHolder(InterfaceDefRef initial) {
        value = initial;
    }

    public void _read(InputStream istream) {
       throw new NO_IMPLEMENT();
    }

    public void _write(OutputStream ostream) {
       throw new NO_IMPLEMENT();
    }

    public TypeCode _type() {
       throw new NO_IMPLEMENT();
    }
}
