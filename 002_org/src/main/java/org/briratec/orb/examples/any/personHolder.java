/*
 * Streamable container for a person struct; through personHelper, _write puts the name and then
 * the surname as strings, and _read builds a new person from two strings in that order and stores
 * it in value.
 */
package org.briratec.orb.examples.any;

public final class personHolder implements org.omg.CORBA.portable.Streamable {

    /* instance part */ 
    public org.briratec.orb.examples.any.person value;

    public personHolder() {
    }

    public personHolder(org.briratec.orb.examples.any.person initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = org.briratec.orb.examples.any.personHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        org.briratec.orb.examples.any.personHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return org.briratec.orb.examples.any.personHelper.type();
    }

}
