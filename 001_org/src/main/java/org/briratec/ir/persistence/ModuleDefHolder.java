/*
 * Wraps a ModuleDef in a public value field so it can be passed by reference; the no-argument
 * constructor leaves value null, and _read, _write and _type all throw NO_IMPLEMENT.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class ModuleDefHolder implements Streamable {
    public ModuleDef value;

    public ModuleDefHolder() {
    }

    public ModuleDefHolder(ModuleDef initial) {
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
