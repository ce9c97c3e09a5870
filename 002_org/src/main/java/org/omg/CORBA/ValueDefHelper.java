package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helps to save/retrieve ValueDef objects in Any containers.
 */
public class ValueDefHelper {
	/**
	 * Put ValueDef into the given Any container.
	 */
	public static void insert(final Any any, final ValueDef value) {
		any.insert_Object(value, type());
	}

	/**
	 * Return ValueDef from the given Any container.
	 */
	public static ValueDef extract(final Any any) {
		// An Any whose TypeCode is not equivalent is rejected before extraction, so no object is
		// narrowed from a wrong type.
		if (!any.type().equivalent(type())) {
			throw new MARSHAL();
		}
		try {
			return narrow(any.extract_Object());
		} catch (final BAD_PARAM e) {
			// A failed narrow is reported as MARSHAL. Only the message is kept, not the original
			// exception as cause.
			throw new MARSHAL(e.getMessage());
		}
	}


	private static TypeCode _tc = null;

	/**
	 * Get the TypeCode, describing this ValueDef
	 */
	public static TypeCode type() {
		// Created lazily without synchronization. Concurrent first calls may each build a
		// TypeCode, and the last assignment stays.
		if (_tc == null) {
			// The argumentless ORB.init() gives the singleton ORB, which is enough to create
			// TypeCodes.
			final ORB orb = ORB.init();
			_tc = orb.create_interface_tc(id(), "ValueDef");
		}
		return _tc;
	}

	/**
	 * The CORBA repository ID
	 */
	private static final String _id = "IDL:omg.org/CORBA/ValueDef:1.0";

	/**
	 * Get the CORBA repository ID
	 */
	public static String id() {
		return _id;
	}

	/**
	 * Instantiate the ValueDef from the given input stream
	 */
	public static ValueDef read(final InputStream istream) {
		// The stream builds a _ValueDefStub for the object reference it reads.
		return (ValueDef) istream.read_Object(_ValueDefStub.class);
	}

	/**
	 * Write the ValueDef to the given output stream
	 */
	public static void write(final OutputStream ostream, final ValueDef value) {
		// A value that is not an ObjectImpl fails here with ClassCastException.
		ostream.write_Object((ObjectImpl) value);
	}

	/**
	 * Narrow the given CORBA object reference to the ValueDef
	 */
	public static ValueDef narrow(final Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof ValueDef) {
			return (ValueDef) obj;
		} else if (obj._is_a(id())) {
			final _ValueDefStub stub = new _ValueDefStub();
			// The new stub shares the delegate of obj, so both refer to the same remote object.
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		} else {
			throw new BAD_PARAM();
		}
	}

	/**
	 * Unchecked narrowing for this object.
	 */
	public static ValueDef unchecked_narrow(final Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof ValueDef) {
			return (ValueDef) obj;
		} else {
			// No _is_a check and no remote call. An obj that is not an ObjectImpl throws
			// ClassCastException.
			final _ValueDefStub stub = new _ValueDefStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}
}
