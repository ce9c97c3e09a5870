package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Interface definition for the supertype of symbolic references to
 * CosPersistentState::StorageObjects defined in this module.  All
 * the operations inherited from StorageObjectRef are available.
 */
public class IRObjectRefHolder implements Streamable {
    /**
     * The held reference. The no-argument constructor leaves it null, and the other stores the
     * given reference without copying.
     */
    public IRObjectRef value;

    public IRObjectRefHolder() {
    }

    public IRObjectRefHolder(IRObjectRef initial) {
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
