/*
 * Static marshalling support for the Account value type: it moves values into and out of an Any,
 * reads and writes them on streams by repository ID, and lazily builds and caches the value
 * TypeCode. It also creates instances through a value factory registered with the ORB. extract,
 * read, write and init all key off the same ID that id() returns, and the TypeCode built by type()
 * is the one Any checks compare against.
 */
package org.briratec.orb.examples.obv.valuetype;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/Account:1.0.
 */
public class AccountHelper
{

    /**
     * Insert Account into an Any
     */
    public static void insert(org.omg.CORBA.Any any, Account value) {
        any.insert_Value(value, type());
    }

    /**
     * Extract Account from an Any
     */
    public static Account extract(org.omg.CORBA.Any any) {
        // The TypeCode is compared before extraction, so a mismatched Any fails with MARSHAL
        // before any cast is tried.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.MARSHAL();
        }
        try {
            return (org.briratec.orb.examples.obv.valuetype.Account)any.extract_Value();
        } catch (ClassCastException e) {
            // unable to extract- value is not expected type
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    private static final String _id = "IDL:org/briratec/orb/examples/obv/valuetype/Account:1.0";

    /**
     * Return the Account TypeCode
     */
    public static org.omg.CORBA.TypeCode type() {
        // The check outside the lock skips synchronization once _tc is set. The second check
        // inside the lock returns a TypeCode that another thread finished while this one waited.
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
            if (_tc != null)
                return _tc;
            // _working is true only while construction is under way; a reentrant call made during
            // that time gets a recursive TypeCode for the same ID instead of recursing without
            // end.
            if (_working)
                return org.omg.CORBA.ORB.init().create_recursive_tc(id());
            _working = true;
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // The three members follow the _read/_write field order, and their access flags match
            // the Java modifiers: name and balance are private, address is public.
            org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[3];
            _members[0] = new org.omg.CORBA.ValueMember();
            _members[0].name = "name";
            _members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[0].access = org.omg.CORBA.PRIVATE_MEMBER.value;
            _members[1] = new org.omg.CORBA.ValueMember();
            _members[1].name = "address";
            _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[1].access = org.omg.CORBA.PUBLIC_MEMBER.value;
            _members[2] = new org.omg.CORBA.ValueMember();
            _members[2].name = "balance";
            _members[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
            _members[2].access = org.omg.CORBA.PRIVATE_MEMBER.value;
            // A tk_null concrete base TypeCode means Account has no base value type, and VM_NONE
            // sets no value modifier.
            org.omg.CORBA.TypeCode _concrete_tc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_null);
            _tc = orb.create_value_tc(
                id(),
                "Account",
                org.omg.CORBA.VM_NONE.value,    
                _concrete_tc,
                _members
            );
            _working = false;
            }
        }
        return _tc;
    }

    /**
     * Return the Account IDL ID
     */
    public static String id() {
        return "IDL:org/briratec/orb/examples/obv/valuetype/Account:1.0";
    }

    /**
     * Read Account from a marshalled stream
     */
    public static Account read(
        org.omg.CORBA.portable.InputStream istream
    ) {
        // read_value exists only on the CORBA 2.3 stream, so the stream passed in must be of that
        // type or the cast throws ClassCastException.
        return (org.briratec.orb.examples.obv.valuetype.Account)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(
            id());
    }

    /**
     * Write Account into a marshalled stream
     */
    public static void write(
        org.omg.CORBA.portable.OutputStream ostream, Account value
    ) {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(
            value,
            id()
        );
    }

    /**
     * Call Account value factory method init
     */
    public static org.briratec.orb.examples.obv.valuetype.Account init(
        org.omg.CORBA.ORB _orb,
        String name,
        String address,
        float balance
    ) {
        // A factory must already be registered under id(), and it must implement
        // AccountValueFactory for the cast below; with no factory registered, the call fails with
        // BAD_INV_ORDER.
        org.omg.CORBA.portable.ValueFactory _factory = ((org.omg.CORBA_2_3.ORB)_orb).lookup_value_factory(id());
        if (_factory == null) {
            throw new org.omg.CORBA.BAD_INV_ORDER();
        }
        return ((AccountValueFactory)_factory).init(
            name,
            address,
            balance
        );
    }

}
