/*
 * Marshalling support for the LongBox valuebox. The static read and write methods hand a fresh
 * helper instance to the CORBA 2.3 value stream. The stream handles the value header and sharing,
 * then calls back read_value or write_value to move the boxed int. The same class also builds the
 * box TypeCode and handles Any insertion and extraction.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL valuebox "LongBox"
 */

public class LongBoxHelper
    implements org.omg.CORBA.portable.BoxedValueHelper
{
	public static void insert(org.omg.CORBA.Any a, LongBox that)
	{
		a.insert_Value(that, type());
	}

	public static LongBox extract(org.omg.CORBA.Any a)
	{
		// Rejects an Any whose TypeCode is not equivalent to LongBox, then turns a wrong Java
		// class into MARSHAL.
		if(!a.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
		try {
			return (LongBox)a.extract_Value();
		} catch(ClassCastException e) { throw new org.omg.CORBA.MARSHAL(e.getMessage()); }

	}

	private static org.omg.CORBA.TypeCode _tc = null;
	private static final String _id = "IDL:org/briratec/orb/examples/obv/valuebox/LongBox:1.0";

	public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // Built once and cached: a value box TypeCode wrapping the primitive long TypeCode.
            _tc = orb.create_value_box_tc( id(), "LongBox",
                orb.get_primitive_tc( org.omg.CORBA.TCKind.tk_long ) );
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static LongBox read(org.omg.CORBA.portable.InputStream istream)
	{
		// The stream must be a CORBA_2_3 InputStream, otherwise the cast fails; the helper
		// supplies the body reader.
		return (LongBox)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(new LongBoxHelper());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, LongBox value)
	{
		((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value((java.io.Serializable)value,new LongBoxHelper());
	}

    public java.io.Serializable read_value(org.omg.CORBA.portable.InputStream is)
	{
		// The 0 is immediately overwritten by the int read from the stream.
		LongBox _box = new LongBox(0);
		_box.value =is.read_long()
;
		return _box;
	}

	public void write_value(final org.omg.CORBA.portable.OutputStream os, final java.io.Serializable value)
	{
		LongBox _box =(LongBox)value;
		// Writes only the boxed int; the surrounding value header comes from the stream's
		// write_value.
		os.write_long(_box.value)
;
	}

	public String get_id()
	{
		return id();
	}

}
