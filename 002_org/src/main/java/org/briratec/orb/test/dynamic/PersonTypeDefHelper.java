/*
 * Helper for PersonTypeDef, an alias of Person. Its values are plain Person objects, and reading,
 * writing and holder use all go through PersonHelper and PersonHolder, so the wire bytes are the
 * same as for Person. Only the TypeCode differs: type() builds an alias TypeCode named
 * PersonTypeDef that wraps PersonHelper.type(). extract follows the same check, reuse and decode
 * steps as PersonHelper.extract.
 */
package org.briratec.orb.test.dynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * OMG IDL Alias interface for a CORBA compliant ORB.
 * Original IDL definition:<br>
 *<pre>
 * typedef Person PersonTypeDef;
 *</pre>
    **/
public class PersonTypeDefHelper
{
    /**
     * Same check as in PersonHelper: true only if BriraTec's Any class loads through the context
     * class loader.
     */
    static final private boolean HAS_BRIRATEC;

    static
    {
        boolean exists = false;

        try
        {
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
        // The Any receives a PersonHolder, whose _type() is the Person struct TypeCode rather than
        // this alias TypeCode.
        a.insert_Streamable( new PersonHolder( t ));
    }

    public static Person extract( Any a )
    {
        // Equivalence strips aliases, so an Any typed as plain Person, as insert produces, passes
        // this check.
        if( !a.type().equivalent( type() ) )
            throw new MARSHAL();

        if( HAS_BRIRATEC && a instanceof org.briratec.orb.core.Any )
        {
            // Access the internal structures to avoid a copy
            org.briratec.orb.core.Any any = (org.briratec.orb.core.Any)a;
            try
            {
                Streamable s = any.extract_Streamable();
                if( s instanceof PersonHolder )
                    return ((PersonHolder)s).value;
            }
            catch( org.omg.CORBA.BAD_INV_ORDER e )
            {
                // Do Nothing, we have to create new holder
            }
            // Decoding uses the same field order as PersonHelper, because the alias adds nothing
            // to the encoding.
            PersonHolder h = new PersonHolder( PersonTypeDefHelper.read( a.create_input_stream() ) );
            a.insert_Streamable( h );
            return( h.value );
        }
        else
            return( PersonTypeDefHelper.read( a.create_input_stream() ) );
    }

    private static TypeCode _tc = null;
    private static boolean _working = false;

    public static TypeCode type()
    {
        if( _tc == null )
        {
            // Same lock as PersonHelper.type(), which is called while this lock is held; the lock
            // is reentrant, so this thread can take it again there.
            synchronized( TypeCode.class )
            {
                if( _tc != null )
                    return _tc;

                if( _working )
                    return org.omg.CORBA.ORB.init().create_recursive_tc( id() );

                _working = true;
                ORB orb = ORB.init();
                // Building the alias forces the Person struct TypeCode to be built first, if it
                // has not been built yet.
                _tc = orb.create_alias_tc( id(), "PersonTypeDef", org.briratec.orb.test.dynamic.PersonHelper.type() );
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/dynamic/PersonTypeDef:1.0";
    }

    public static Person read (InputStream istream)
    {
		return org.briratec.orb.test.dynamic.PersonHelper.read( istream );
    }
    public static void write (OutputStream ostream, Person value)
    {
		org.briratec.orb.test.dynamic.PersonHelper.write( ostream, value );
    }
}
