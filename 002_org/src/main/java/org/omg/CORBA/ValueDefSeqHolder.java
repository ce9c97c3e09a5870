package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Array of ValueDef to use as direct replacement for out and inout parameter.
 */
public final class ValueDefSeqHolder implements Streamable {
	/**
	 * The contained array
	 */
	public ValueDef[] value;

	/**
	 * Create uninitialized holder (null array)
	 */
	public ValueDefSeqHolder() {
		// value stays null until it is assigned or read. _write passes a null array to the helper
		// as is.
		super();
	}

	/**
	 * Create the holder for the pre-defined array content
	 */
	public ValueDefSeqHolder(final ValueDef[] initial) {
		super();
		// Keeps the caller's array itself, not a copy, so later changes to either are seen by
		// both.
		value = initial;
	}

	/**
	 * Read ValueDef array from the CDR stream
	 */
	public void _read(final InputStream istream) {
		// Replaces the array reference with a newly read array rather than filling the existing
		// one.
		value = ValueDefSeqHelper.read(istream);
	}

	/**
	 * Write ValueDef array to the CDR stream
	 */
	public void _write(final OutputStream ostream) {
		ValueDefSeqHelper.write(ostream, value);
	}

	/**
	 * Return TypeCode by calling ValueDefSeqHelper.type()
	 */
	public TypeCode _type() {
		return ValueDefSeqHelper.type();
	}

}
