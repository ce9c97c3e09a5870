/*
 * Stand-in (stubs/): part of the in-process Siena publish/subscribe dispatcher that the
 * notification evaluation code calls (no package serves Siena). Only the called members.
 */
package siena;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event: a set of named, typed attributes.
 */
public class Notification implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Map<String, AttributeValue> attributes = new LinkedHashMap<String, AttributeValue>();

	public void putAttribute(String name, String value)
	{
		attributes.put(name, new AttributeValue(value));
	}

	public void putAttribute(String name, long value)
	{
		attributes.put(name, new AttributeValue(value));
	}

	public void putAttribute(String name, byte[] value)
	{
		attributes.put(name, new AttributeValue(value));
	}

	/**
	 * Null when the notification has no attribute of that name.
	 */
	public AttributeValue getAttribute(String name)
	{
		return attributes.get(name);
	}

	public String toString()
	{
		return attributes.toString();
	}
}
