/*
 * Carries one person as two strings and an int age.
 */
package org.briratec.orb.test.dynamic;

/**
 * struct Person { string firstname; string surname; long age; };
 */
public final class Person
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Both names start as empty strings, so a Person built with no arguments has no null fields.
     */
    public String firstname = "";
    public String surname = "";
    public int age;

    public Person()
    {
    }

    public Person(String firstname, String surname, int age)
    {
        this.firstname = firstname;
        this.surname = surname;
        this.age = age;
    }
}
