/*
 * Marshals the AttributeDefinition struct, which has seven fields: name, type, moreInfo,
 * uiDefinition, id, status and tsCounter. Each field goes through its own helper or a primitive
 * stream call. insert and extract work as in the other helpers: a BriraTec Any can return a cached
 * holder instead of being decoded again. type() builds the struct TypeCode from the member
 * helpers' TypeCodes. read, write and the member array must list the fields in one shared order.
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
 * Helper class for : AttributeDefinition
 *  
 */
public class AttributeDefinitionHelper
{
    /**
     * Probed once at class initialisation; if the class is absent, the BriraTec shortcut in extract
     * is never taken.
     */
    private static final boolean HAS_BRIRATEC;

    static
    {
        // If the class cannot be loaded, the exception is swallowed and the flag stays false.
        // Every extract then decodes the Any's stream.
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
    
    public static void insert( Any any, AttributeDefinition val )
    {
        any.insert_Streamable( new AttributeDefinitionHolder(val) );
    }
    
    /**
     * Throws MARSHAL on a type mismatch. On an BriraTec Any, it returns the held value when the
     * Streamable is this holder. Otherwise it decodes the value and reinserts it as a holder so
     * the next extract avoids decoding.
     */
    public static AttributeDefinition extract( Any any )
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
                if( str instanceof AttributeDefinitionHolder) 
                {
                    return( (AttributeDefinitionHolder) str ).value;
                }
            } 
            catch ( BAD_INV_ORDER ex ) 
            {
            }
            AttributeDefinitionHolder holder =  new AttributeDefinitionHolder(read(any.create_input_stream()));
            any.insert_Streamable( holder );
            return holder.value;
        } 
        else
        {
            return(read(any.create_input_stream()));
        }
    }
    
    private static TypeCode _tc = null;
    private static boolean _working = false;
    public static TypeCode type()
    {
        if (_tc == null)
        {
            // AttributeConstraintHelper.type() locks the same TypeCode.class monitor. When the
            // uiDefinition member reaches it, reentrancy lets the nested call proceed on this
            // thread instead of blocking.
            synchronized(TypeCode.class)
            {
            	if (_tc != null)
                    return _tc;
                // Reached only when a member helper calls back into this type() while it is still
                // building. A recursive TypeCode by repository id then stands in for the
                // unfinished struct.
                if (_working)
                    return ORB.init().create_recursive_tc(id());

                _working = true;
                ORB orb = ORB.init();
                // Seven members, in the same order as the fields in read and write. Reordering
                // them would make the TypeCode disagree with the wire layout.
                StructMember[] _members = new StructMember[7];

                _members[0] = new StructMember();
                _members[0].name = "name";
                _members[0].type = ValueStringHelper.type();
                _members[1] = new StructMember();
                _members[1].name = "type";
                _members[1].type = AttributeTypeHelper.type();
                _members[2] = new StructMember();
                _members[2].name = "moreInfo";
                // moreInfo uses the primitive any TypeCode, so its content type is carried inside
                // the encoded value itself.
                _members[2].type = orb.get_primitive_tc(TCKind.tk_any);
                _members[3] = new StructMember();
                _members[3].name = "uiDefinition";
                _members[3].type = AttributeConstraintsHelper.type();
                _members[4] = new StructMember();
                _members[4].name = "id";
                _members[4].type = ObjectIdHelper.type();
                _members[5] = new StructMember();
                _members[5].name = "status";
                _members[5].type = ItemStatusHelper.type();
                _members[6] = new StructMember();
                _members[6].name = "tsCounter";
                // tsCounter is declared as a 32-bit CORBA long, which matches read_long and
                // write_long below.
                _members[6].type = orb.get_primitive_tc(TCKind.tk_long);
                _tc = orb.create_struct_tc(id(), "AttributeDefinition", _members);
                // Cleared only after _tc is set, so later calls return the cached TypeCode instead
                // of a recursive one.
                _working = false;
            }
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }
    
    private final static String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeDefinition:1.0";
    /**
     * Decodes the fields in the declared member order. The nested uiDefinition read consumes its
     * count prefix and all its elements before the id is read.
     */
    public static AttributeDefinition read(InputStream istream)
    {
        AttributeDefinition new_one = new AttributeDefinition();

        new_one.name = ValueStringHelper.read(istream);
        new_one.type = AttributeTypeHelper.read(istream);
        // read_any decodes the Any's embedded TypeCode together with its value.
        new_one.moreInfo = istream.read_any();
        new_one.uiDefinition = AttributeConstraintsHelper.read(istream);
        new_one.id = ObjectIdHelper.read(istream);
        new_one.status = ItemStatusHelper.read(istream);
        new_one.tsCounter = istream.read_long();
        return new_one;
    }
    
    /**
     * Must emit the fields in exactly the order read consumes them. Each nested helper writes its
     * own prefix, such as the sequence count for uiDefinition.
     */
    public static void write(OutputStream ostream, AttributeDefinition value)
    {
        ValueStringHelper.write(ostream, value.name);
        AttributeTypeHelper.write(ostream, value.type);
        ostream.write_any(value.moreInfo);
        AttributeConstraintsHelper.write(ostream, value.uiDefinition);
        ObjectIdHelper.write(ostream, value.id);
        ItemStatusHelper.write(ostream, value.status);
        ostream.write_long(value.tsCounter);
    }
    
}
