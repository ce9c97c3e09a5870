/*
 * Stand-in (stubs/): part of the in-process Siena publish/subscribe dispatcher that the
 * notification evaluation code calls (no package serves Siena). Only the called members.
 */
package siena;

import java.io.Serializable;

/**
 * A typed attribute value: a String, a long or a byte[] (or null).
 */
public class AttributeValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Object value;

	AttributeValue(Object value)
	{
		this.value = value;
	}

	public String stringValue()
	{
		if (value instanceof byte[])
			return new String((byte[]) value);
		return value == null ? null : value.toString();
	}

	public long longValue()
	{
		return value instanceof Long ? (Long) value : Long.parseLong(stringValue().trim());
	}

	public byte[] byteArrayValue()
	{
		return value instanceof byte[] || value == null ? (byte[]) value : stringValue().getBytes();
	}

	/**
	 * Orders this value against a constraint's value: numerically when either is a long,
	 * otherwise as strings. Null when the two can't be compared.
	 */
	Integer compareTo(AttributeValue other)
	{
		if (value == null || other.value == null)
			return null;
		if (value instanceof Long || other.value instanceof Long) {
			try {
				return Long.compare(longValue(), other.longValue());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return stringValue().compareTo(other.stringValue());
	}

	public String toString()
	{
		return value instanceof String ? "\"" + value + "\"" : stringValue();
	}
}
