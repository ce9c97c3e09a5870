/*
 * Holds the IDL struct person as two public string fields, name and surname, which the no-argument
 * constructor leaves null.
 */
package org.briratec.orb.examples.dynany;

/**
 * The IDL struct person.
 */
public final class person implements org.omg.CORBA.portable.IDLEntity {

    public String name;
    public String surname;

    public person() {
    }

    public person(String name, String surname) {
        this.name = name;
        this.surname = surname;
    }

}
