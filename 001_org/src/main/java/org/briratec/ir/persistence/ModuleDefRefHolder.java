/*
 * Stores one ModuleDefRef in a public value field that callers read and replace directly; the
 * stream methods and _type throw NO_IMPLEMENT, so the holder never marshals its value.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class ModuleDefRefHolder implements Streamable {
    public ModuleDefRef value;

    public ModuleDefRefHolder() {
    }

    public ModuleDefRefHolder(ModuleDefRef initial) {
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
