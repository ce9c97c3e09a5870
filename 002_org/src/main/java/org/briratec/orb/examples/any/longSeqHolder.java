/*
 * Streamable container for an int array; _read, _write and _type delegate to longSeqHelper, and
 * _read replaces value with the array read from the stream. value stays null until a constructor
 * or _read sets it.
 */
package org.briratec.orb.examples.any;

public final class longSeqHolder implements org.omg.CORBA.portable.Streamable {

    /* instance part */ 
    public int[] value;

    public longSeqHolder() {
    }

    public longSeqHolder(int[] initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = org.briratec.orb.examples.any.longSeqHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        org.briratec.orb.examples.any.longSeqHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return org.briratec.orb.examples.any.longSeqHelper.type();
    }

}
