/*
 * Converts the AttributeConstraint struct, a key plus an any value, between CORBA streams, Anys
 * and a lazily built TypeCode. insert wraps the struct in AttributeConstraintHolder. extract
 * checks the Any's TypeCode, then either reuses a holder already held by a BriraTec Any or decodes
 * the value with read. The holder calls back into read, write and type, so the field order in
 * read, write and the TypeCode members must stay in step.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper class for : AttributeConstraint
 *  
 */
public class AttributeConstraintHelper
{
    /**
     * Set once in the static block below. It is true only when the context class loader finds the
     * BriraTec Any class, and it gates the holder shortcut in extract.
     */
    private static final boolean HAS_BRIRATEC;

    static
    {
        boolean hasBriraTec = false;
        try
        {
            Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
            hasBriraTec = true;
        }
        catch(ClassNotFoundException cnfe)
        {
        }
        HAS_BRIRATEC = hasBriraTec;
    }
    
    public static void insert( Any any, AttributeConstraint val )
    {
        any.insert_Streamable( new AttributeConstraintHolder(val) );
    }
    
    /**
     * Throws MARSHAL unless the Any's type is equivalent to this struct's TypeCode. On an BriraTec
     * Any, it returns the held holder's value directly without decoding. Otherwise it decodes and
     * stores a holder so later extracts skip decoding.
     */
    public static AttributeConstraint extract( Any any )
    {
        // TypeCode.equivalent resolves aliases and ignores names, so an Any typed with an alias of
        // this struct still passes the check.
        if(!any.type().equivalent(type()))
            throw new MARSHAL();
        //
        // if it is briratec, then we can do some optimizations
        //
        if( HAS_BRIRATEC && any instanceof org.briratec.orb.core.Any ) 
        {
            org.briratec.orb.core.Any an = (org.briratec.orb.core.Any) any;
            try 
            {
                // Throws BAD_INV_ORDER when the Any holds no Streamable. The empty catch below
                // lets control fall through to decoding.
                Streamable str = an.extract_Streamable();
                if( str instanceof AttributeConstraintHolder) 
                {
                    return( (AttributeConstraintHolder) str ).value;
                }
            } 
            catch ( BAD_INV_ORDER ex ) 
            {
            }
            AttributeConstraintHolder holder =  new AttributeConstraintHolder(read(any.create_input_stream()));
            any.insert_Streamable( holder );
            return holder.value;
        } 
        else
        {
            // Without the BriraTec Any, every call decodes the stream again and returns a new
            // struct.
            return(read(any.create_input_stream()));
        }
    }
    
    /**
     * Cached struct TypeCode. _working marks that type() is building it at this moment.
     */
    private static TypeCode _tc = null;
    private static boolean _working = false;
    public static TypeCode type()
    {
        if (_tc == null)
        {
            // The null check is repeated under the lock, so only the first thread to get here
            // builds the TypeCode and later threads return the cached one.
            synchronized(TypeCode.class)
            {
            	if (_tc != null)
                    return _tc;
                // Java monitors are reentrant, so this branch runs only when building a member
                // TypeCode calls type() again on the same thread. A recursive TypeCode for this
                // repository id ends the loop.
                if (_working)
                    return ORB.init().create_recursive_tc(id());

                _working = true;
                ORB orb = ORB.init();
                // Member order, key then value, must match the order that read and write use on
                // the wire.
                StructMember[] _members = new StructMember[2];

                _members[0] = new StructMember();
                _members[0].name = "key";
                _members[0].type = ValueStringHelper.type();
                _members[1] = new StructMember();
                _members[1].name = "value";
                _members[1].type = orb.get_primitive_tc(TCKind.tk_any);
                _tc = orb.create_struct_tc(id(), "AttributeConstraint", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    
    private final static String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeConstraint:1.0";
    /**
     * Fields are read in the same order that write emits them. Swapping either pair would corrupt
     * every value decoded after it.
     */
    public static AttributeConstraint read(InputStream istream)
    {
        AttributeConstraint new_one = new AttributeConstraint();

        new_one.key = ValueStringHelper.read(istream);
        new_one.value = istream.read_any();
        return new_one;
    }
    
    public static void write(OutputStream ostream, AttributeConstraint value)
    {
        ValueStringHelper.write(ostream, value.key);
        ostream.write_any(value.value);
    }
    
}
