/*
 * Wraps an IRObject in a public value field so it can be passed as an out or inout parameter; its
 * three Streamable methods each throw NO_IMPLEMENT, so only value is usable.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class IRObjectHolder implements Streamable {
    public IRObject value;

    public IRObjectHolder() {
    }

    public IRObjectHolder(IRObject initial) {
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
