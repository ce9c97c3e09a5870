/*
 * Marshalling support for the LongSeqBox valuebox, which boxes an int[] as an unbounded IDL
 * sequence of long. The static read and write methods go through the CORBA 2.3 value stream with a
 * helper instance. The stream then calls back read_value or write_value for the body. The body is
 * a ulong length followed by that many longs.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL valuebox "LongSeqBox"
 */

public class LongSeqBoxHelper
    implements org.omg.CORBA.portable.BoxedValueHelper
{
	public static void insert(org.omg.CORBA.Any a, int[] that)
	{
		a.insert_Value(that, type());
	}

	public static int[] extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
		try {
			return (int[])a.extract_Value();
		} catch(ClassCastException e) { throw new org.omg.CORBA.MARSHAL(e.getMessage()); }

	}

	private static org.omg.CORBA.TypeCode _tc = null;
	private static final String _id = "IDL:org/briratec/orb/examples/obv/valuebox/LongSeqBox:1.0";

	public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // A sequence bound of 0 makes the sequence unbounded.
            _tc = orb.create_value_box_tc( id(), "LongSeqBox",
                orb.create_sequence_tc(0,
                    orb.get_primitive_tc( org.omg.CORBA.TCKind.tk_long )));
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static int[] read(org.omg.CORBA.portable.InputStream istream)
	{
		return (int[])((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(new LongSeqBoxHelper());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, int[] value)
	{
		((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value((java.io.Serializable)value,new LongSeqBoxHelper());
	}

    public java.io.Serializable read_value(org.omg.CORBA.portable.InputStream is)
	{
		int[] _box = null;
        {
            // The ulong arrives in a Java int, so lengths above Integer.MAX_VALUE show up as
            // negative and are rejected below.
            int _length = is.read_ulong();
            _box = readLongArray( is, _length );
        }
		return _box;
	}

	private static int[] readLongArray(org.omg.CORBA.portable.InputStream is, int length)
	{
		if (length < 0)
			throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + length);
		// The first buffer is capped at 8192 elements, and it grows only as data actually arrives,
		// so a large announced length alone does not force a huge allocation up front. A length of
		// 0 returns an empty array without reading.
		int[] result = new int[Math.min(length, 8192)];
		int filled = 0;
		while (filled < length)
		{
			if (filled == result.length)
			{
				// Doubles the buffer, capped at length; the long arithmetic keeps the doubling
				// from overflowing. For length 20000: read 8192, grow to 16384 and read 8192, grow
				// to 20000 and read 3616.
				int[] grown = new int[(int)Math.min((long)length, (long)result.length * 2)];
				System.arraycopy(result, 0, grown, 0, filled);
				result = grown;
			}
			int count = result.length - filled;
			is.read_long_array( result, filled, count );
			filled += count;
		}
		return result;
	}

	public void write_value(final org.omg.CORBA.portable.OutputStream os, final java.io.Serializable value)
	{
		int[] _box =(int[])value;
        {
            // Length first, then the elements, matching the order read_value expects.
            os.write_ulong(_box.length);
            os.write_long_array( _box, 0, _box.length );
        }
	}

	public String get_id()
	{
		return id();
	}

}
