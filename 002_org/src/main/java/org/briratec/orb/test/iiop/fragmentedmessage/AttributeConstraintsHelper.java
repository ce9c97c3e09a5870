/*
 * Marshals AttributeConstraints, an alias for an unbounded sequence of AttributeConstraint. It
 * writes a ulong count and then each element through AttributeConstraintHelper. insert and extract
 * follow the struct helper's pattern. type() wraps the element TypeCode first in a sequence
 * TypeCode and then in an alias TypeCode carrying this repository id.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper class for : AttributeConstraints
 *  
 */
public class AttributeConstraintsHelper
{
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
    
    public static void insert( Any any, AttributeConstraint[] val )
    {
        any.insert_Streamable( new AttributeConstraintsHolder(val) );
    }
    
    /**
     * Same contract as the struct helper. A type mismatch throws MARSHAL, and on BriraTec a decoded
     * array is cached back into the Any.
     */
    public static AttributeConstraint[] extract( Any any )
    {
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
                Streamable str = an.extract_Streamable();
                if( str instanceof AttributeConstraintsHolder) 
                {
                    return( (AttributeConstraintsHolder) str ).value;
                }
            } 
            catch ( BAD_INV_ORDER ex ) 
            {
            }
            AttributeConstraintsHolder holder =  new AttributeConstraintsHolder(read(any.create_input_stream()));
            any.insert_Streamable( holder );
            return holder.value;
        } 
        else
        {
            return(read(any.create_input_stream()));
        }
    }
    
    private static TypeCode _tc = null;
    /**
     * Unlike the struct helper, this method takes no lock and has no recursion guard. It builds
     * the TypeCode when _tc is null and caches it.
     */
    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init();
            // A bound of 0 in create_sequence_tc means the sequence is unbounded.
            _tc = orb.create_alias_tc(id(), "AttributeConstraints", orb.create_sequence_tc(0, AttributeConstraintHelper.type()));
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    
    private final static String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeConstraints:1.0";
    public static AttributeConstraint[] read(InputStream istream)
    {
        // The count comes first. A stream holding 2 followed by two structs gives a two-element
        // array. A count of 0 gives an empty array and reads nothing more.
        int _len0 = istream.read_ulong();
        AttributeConstraint[] new_one = new AttributeConstraint[_len0];
        for (int _o0 = 0;_o0 < new_one.length; ++_o0)
        {
            
            new_one[_o0] = AttributeConstraintHelper.read(istream);
        }
        
        return new_one;
    }
    
    public static void write(OutputStream ostream, AttributeConstraint[] value)
    {
        // This length prefix is the count that read uses to size its array.
        ostream.write_ulong(value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
        {
            
            AttributeConstraintHelper.write(ostream, value[_i0]);
        }
        
    }
    
}
