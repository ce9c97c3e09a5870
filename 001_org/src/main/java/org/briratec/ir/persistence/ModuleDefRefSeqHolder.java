/*
 * Passes an array of ModuleDefRef through a public value field; the constructor stores the given
 * array without copying it, the empty constructor leaves value null, and every Streamable method
 * throws NO_IMPLEMENT.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class ModuleDefRefSeqHolder
    implements Streamable
{
    public ModuleDefRef[] value;


    public ModuleDefRefSeqHolder() {
    }

    public ModuleDefRefSeqHolder(ModuleDefRef[] initial) {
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
