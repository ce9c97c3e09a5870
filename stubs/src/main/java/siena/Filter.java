/*
 * Stand-in (stubs/): part of the in-process Siena publish/subscribe dispatcher that the
 * notification evaluation code calls (no package serves Siena). Only the called members.
 */
package siena;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A conjunction of attribute constraints: a notification matches when it satisfies them all.
 */
public class Filter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Map<String, List<AttributeConstraint>> constraints = new LinkedHashMap<String, List<AttributeConstraint>>();

	public void addConstraint(String name, short op, String value)
	{
		addConstraint(name, new AttributeConstraint(op, new AttributeValue(value)));
	}

	public void addConstraint(String name, AttributeConstraint constraint)
	{
		List<AttributeConstraint> list = constraints.get(name);
		if (list == null)
			constraints.put(name, list = new ArrayList<AttributeConstraint>());
		list.add(constraint);
	}

	public boolean containsConstraint(String name)
	{
		return constraints.containsKey(name);
	}

	public Iterator constraintNamesIterator()
	{
		return constraints.keySet().iterator();
	}

	public Iterator constraintsIterator(String name)
	{
		List<AttributeConstraint> list = constraints.get(name);
		return list == null ? null : list.iterator();
	}

	boolean matches(Notification n)
	{
		for (Map.Entry<String, List<AttributeConstraint>> e : constraints.entrySet())
			for (AttributeConstraint c : e.getValue())
				if (!c.isSatisfiedBy(n.getAttribute(e.getKey())))
					return false;
		return true;
	}

	public String toString()
	{
		StringBuilder s = new StringBuilder("{");
		for (Map.Entry<String, List<AttributeConstraint>> e : constraints.entrySet())
			for (AttributeConstraint c : e.getValue())
				s.append(s.length() > 1 ? " " : "").append(e.getKey()).append(c);
		return s.append("}").toString();
	}
}
