/*
 * Static helpers for the IValueExchange object reference type: putting it into and taking it out
 * of an Any, giving its TypeCode and repository id, marshalling it on streams, and narrowing
 * generic references. Unmarshalling and narrowing both produce _IValueExchangeStub instances.
 * Narrowing either reuses an object that already implements IValueExchange or wraps the object's
 * delegate in a new stub.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL interface "IValueExchange"
 */

public class IValueExchangeHelper
{
	public static void insert(org.omg.CORBA.Any a, IValueExchange that)
	{
		a.insert_Object(that, type());
	}

	public static IValueExchange extract(org.omg.CORBA.Any a)
	{
		// Extraction is allowed only when the Any's TypeCode is equivalent to this interface's; a
		// mismatch raises MARSHAL.
		if(!a.type().equivalent(type()))
            throw new org.omg.CORBA.MARSHAL();
		try {
			// A BAD_PARAM from narrow is rethrown as MARSHAL with the same message.
			return narrow(a.extract_Object());
		} catch(org.omg.CORBA.BAD_PARAM e) { throw new org.omg.CORBA.MARSHAL(e.getMessage()); }

	}

    /**
     * Built lazily on the first type() call and cached afterwards.
     */
    private static org.omg.CORBA.TypeCode _tc = null;
    private static final String _id = "IDL:org/briratec/orb/examples/obv/valuebox/IValueExchange:1.0";

	public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null) {
		    // The argument-less ORB.init() returns the singleton ORB, used here only as a TypeCode
		    // factory.
		    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
		    _tc = orb.create_interface_tc( id(), "IValueExchange" );
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static IValueExchange read(org.omg.CORBA.portable.InputStream istream)
	{
		// Passing the stub class lets the stream build a _IValueExchangeStub for the incoming
		// reference.
		return(IValueExchange)istream.read_Object(_IValueExchangeStub.class);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,IValueExchange value)
	{
		// The value must be an ObjectImpl, otherwise the cast throws ClassCastException; null is
		// passed through to the stream.
		ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
	}

	public static IValueExchange narrow(org.omg.CORBA.Object obj)
	{
		if(obj == null)
			return null;
		else if (obj instanceof IValueExchange)
			return (IValueExchange)obj;
		else if (obj._is_a(id()))
		{
			_IValueExchangeStub stub = new _IValueExchangeStub();
			// The new stub shares the original reference's delegate, so both talk to the same
			// target.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return (IValueExchange)stub;
		}
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	/**
	 * Skips the _is_a check, so any non-null reference is wrapped, and type errors surface only on
	 * later calls.
	 */
	public static IValueExchange unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if(obj == null)
			return null;
		else if (obj instanceof IValueExchange)
			return (IValueExchange)obj;
		else
		{
			_IValueExchangeStub stub = new _IValueExchangeStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return (IValueExchange)stub;
		}
	}

}
