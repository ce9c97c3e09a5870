/*
 * Holds an IRObjectHome in a public value field for use as an out or inout parameter. Its _read,
 * _write and _type methods throw NO_IMPLEMENT, so instances carry a value locally but cannot be
 * marshalled.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * The Home can be used for mapping of maniplation methods such as find_by_id.
 */
public final class IRObjectHomeHolder implements Streamable {
    public IRObjectHome value;

    public IRObjectHomeHolder() {
    }

    public IRObjectHomeHolder(IRObjectHome initial) {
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
