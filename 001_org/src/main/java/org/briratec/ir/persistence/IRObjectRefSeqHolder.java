/*
 * Holds an array of IRObjectRef so a sequence of references can be passed through a parameter; the
 * array reference is stored as given, and each Streamable method throws NO_IMPLEMENT instead of
 * marshalling it.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class IRObjectRefSeqHolder implements Streamable {
    public IRObjectRef[] value;

    public IRObjectRefSeqHolder() {
    }

    public IRObjectRefSeqHolder(IRObjectRef[] initial) {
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
