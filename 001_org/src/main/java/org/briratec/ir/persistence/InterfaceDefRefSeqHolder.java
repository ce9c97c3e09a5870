/*
 * Holds an InterfaceDefRef array as an out or inout parameter; the constructor keeps the caller's
 * array reference without copying, so later changes through either are shared, and _read, _write
 * and _type throw NO_IMPLEMENT.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class InterfaceDefRefSeqHolder implements Streamable {
    public InterfaceDefRef[] value;

    public InterfaceDefRefSeqHolder() {
    }

    public InterfaceDefRefSeqHolder(InterfaceDefRef[] initial) {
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
