/*
 * Streamable container for an UnknownType exception; _read, _write and _type delegate to
 * UnknownTypeHelper, so writing puts only the repository id string on the stream, and reading
 * checks that id before building a fresh UnknownType.
 */
package org.briratec.orb.examples.any;

public final class UnknownTypeHolder implements org.omg.CORBA.portable.Streamable {

    /* instance part */ 
    public org.briratec.orb.examples.any.UnknownType value;

    public UnknownTypeHolder() {
    }

    public UnknownTypeHolder(org.briratec.orb.examples.any.UnknownType initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = org.briratec.orb.examples.any.UnknownTypeHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        org.briratec.orb.examples.any.UnknownTypeHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return org.briratec.orb.examples.any.UnknownTypeHelper.type();
    }

}
