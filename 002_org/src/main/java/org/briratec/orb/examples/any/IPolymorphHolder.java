/*
 * Streamable container for an IPolymorph reference; _read, _write and _type each delegate to
 * IPolymorphHelper, and _read replaces value with the reference read from the stream.
 */
package org.briratec.orb.examples.any;

public final class IPolymorphHolder implements org.omg.CORBA.portable.Streamable {

    /* instance part */ 
    public org.briratec.orb.examples.any.IPolymorph value;

    public IPolymorphHolder() {
    }

    public IPolymorphHolder(org.briratec.orb.examples.any.IPolymorph initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = org.briratec.orb.examples.any.IPolymorphHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        org.briratec.orb.examples.any.IPolymorphHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return org.briratec.orb.examples.any.IPolymorphHelper.type();
    }

}
