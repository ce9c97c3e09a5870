/*
 * Carries an InterfaceDefHome through a public value field for out and inout parameters; the class
 * is final, and its _read, _write and _type methods throw NO_IMPLEMENT rather than touching a
 * stream.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InterfaceDefHomeHolder implements Streamable {
    public InterfaceDefHome value;

    public InterfaceDefHomeHolder() {
    }

    public InterfaceDefHomeHolder(InterfaceDefHome initial) {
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
