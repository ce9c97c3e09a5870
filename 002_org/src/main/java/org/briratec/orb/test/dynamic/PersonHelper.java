/*
 * Marshals the IDL struct Person (two strings and a long) and moves it in and out of CORBA Any
 * values. write and read handle the fields in the fixed order firstname, surname, age, the same
 * order as the struct TypeCode that type() builds once. insert wraps the value in a PersonHolder.
 * extract checks the TypeCode, then, for an org.briratec.orb.core.Any, returns the value from a
 * held PersonHolder or decodes it and stores a holder back. With any other Any implementation it
 * decodes from the Any's input stream on every call.
 */
package org.briratec.orb.test.dynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * OMG IDL Struct Mapping for a CORBA compliant ORB.
 * Original IDL definition:<br>
 *<pre>
 * struct Person {
 *   string firstname;
 *   string surname;
 *   long age;
 * };
 *</pre>
    **/
public class PersonHelper
{
    /**
     * Fixed at class load: true only if the context class loader can load BriraTec's Any class. The
     * && test in extract keeps instanceof from touching that class when this is false.
     */
    static final private boolean HAS_BRIRATEC;

    static
    {
        boolean exists = false;

        try
        {
            // The context class loader is used, so the result depends on the thread that first
            // initialises this class.
            Thread.currentThread()
                    .getContextClassLoader()
                    .loadClass( "org.briratec.orb.core.Any");

            exists = true;
        }
        catch( ClassNotFoundException e )
        {
            // Do Nothing
        }
        HAS_BRIRATEC = exists;
    }

    public static void insert( Any a, Person t )
    {
        a.insert_Streamable( new PersonHolder( t ));
    }

    public static Person extract( Any a )
    {
        // TypeCode equivalence ignores aliases, so an Any typed as PersonTypeDef also passes this
        // check.
        if( !a.type().equivalent( type() ) )
            throw new MARSHAL();

        if( HAS_BRIRATEC && a instanceof org.briratec.orb.core.Any )
        {
            // Access the internal structures to avoid a copy
            org.briratec.orb.core.Any any = (org.briratec.orb.core.Any)a;
            try
            {
                // If the Any holds no streamable this throws BAD_INV_ORDER, and control falls
                // through to decoding.
                Streamable s = any.extract_Streamable();
                // A holder of any other class also falls through to decoding.
                if( s instanceof PersonHolder )
                    return ((PersonHolder)s).value;
            }
            catch( org.omg.CORBA.BAD_INV_ORDER e )
            {
                // Do Nothing, we have to create new holder
            }
            // The value is decoded once and the Any's contents are replaced with a holder, so a
            // later extract from the same Any can take the holder path.
            PersonHolder h = new PersonHolder( PersonHelper.read( a.create_input_stream() ) );
            a.insert_Streamable( h );
            return( h.value );
        }
        else
            return( PersonHelper.read( a.create_input_stream() ) );
    }

    private static TypeCode _tc = null;
    /**
     * True only while this thread is building _tc; a re-entrant type() call during that build gets
     * a recursive TypeCode reference rather than starting again.
     */
    private static boolean _working = false;

    public static TypeCode type()
    {
        if( _tc == null )
        {
            // Locks on TypeCode.class, the same lock PersonTypeDefHelper uses; the second null
            // check covers a thread that waited while another thread built _tc.
            synchronized( TypeCode.class )
            {
                if( _tc != null )
                    return _tc;

                if( _working )
                    return org.omg.CORBA.ORB.init().create_recursive_tc( id() );

                _working = true;

                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                // Member order must match the order in which read and write handle the fields.
                StructMember[] s_members = new StructMember[3];
                s_members[0] = new StructMember();
                s_members[0].name = "firstname";
                s_members[0].type = orb.get_primitive_tc( org.omg.CORBA.TCKind.tk_string );

                s_members[1] = new StructMember();
                s_members[1].name = "surname";
                s_members[1].type = orb.get_primitive_tc( org.omg.CORBA.TCKind.tk_string );

                s_members[2] = new StructMember();
                s_members[2].name = "age";
                s_members[2].type = orb.get_primitive_tc( org.omg.CORBA.TCKind.tk_long );

                _tc = orb.create_struct_tc( PersonHelper.id(),"Person", s_members );
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/dynamic/Person:1.0";
    }

    public static Person read (InputStream istream)
    {
        // Each call returns a new Person, filled from the stream in field order.
        Person new_one = new Person();

        new_one.firstname = istream.read_string();
        new_one.surname = istream.read_string();
        new_one.age = istream.read_long();
        return new_one;
    }
    /**
     * Example: a Person with firstname "a", surname "b" and age 30 is written as the string "a",
     * the string "b" and then the 32-bit long 30, and read takes them back in that same order.
     */
    public static void write (OutputStream ostream, Person value)
    {
        ostream.write_string(value.firstname);
        ostream.write_string(value.surname);
        ostream.write_long(value.age);
    }
}
