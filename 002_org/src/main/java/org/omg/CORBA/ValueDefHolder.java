package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * A holder for ValueDef, used to pass it as an out or inout parameter.
 */
public final class ValueDefHolder implements Streamable {
	/**
	 * The nested ValueDef
	 */
	public ValueDef value;

	/**
	 * Empty contructor.
	 */
	public ValueDefHolder() {
		// value stays null until it is assigned or _read is called.
		super();
	}

	/**
	 * Initializing constructor.
	 */
	public ValueDefHolder(final ValueDef initial) {
		super();
		value = initial;
	}

	/**
	 * Read the nested ValueDef from the given input stream
	 */
	public void _read(final InputStream istream) {
		// Replaces value with the reference read from the stream. The old reference is not
		// modified.
		value = ValueDefHelper.read(istream);
	}

	/**
	 * Write the nested ValueDef into the given output stream
	 */
	public void _write(final OutputStream ostream) {
		// value is handed to the helper as is, with no null check here.
		ValueDefHelper.write(ostream, value);
	}

	/**
	 * Return the ValueDef typecode
	 */
	public TypeCode _type() {
		return ValueDefHelper.type();
	}

}
