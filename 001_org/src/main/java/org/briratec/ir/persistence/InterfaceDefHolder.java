/*
 * Wraps an InterfaceDef in a public value field for passing as an out or inout argument; the
 * Streamable methods all throw NO_IMPLEMENT, so the holder cannot be read, written or typed.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class InterfaceDefHolder implements Streamable {
    public InterfaceDef value;

    public InterfaceDefHolder() {
    }

    public InterfaceDefHolder(InterfaceDef initial) {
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
