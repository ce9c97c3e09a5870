/*
 * Stand-in (stubs/): part of the in-process Siena publish/subscribe dispatcher that the
 * notification evaluation code calls (no package serves Siena). Only the called members.
 */
package siena;

import java.io.Serializable;

/**
 * One condition on an attribute: an operator and the value it compares with.
 */
public class AttributeConstraint implements Serializable
{
	private static final long serialVersionUID = 1L;

	// The operator codes the callers use.
	static final short EQ = 1, LT = 2, GT = 3, GE = 4, LE = 5, CONTAINS = 10;

	public short op;
	public AttributeValue value;

	public AttributeConstraint(short op, AttributeValue value)
	{
		this.op = op;
		this.value = value;
	}

	/**
	 * True when the attribute (null when the notification lacks it) satisfies this constraint.
	 */
	boolean isSatisfiedBy(AttributeValue attribute)
	{
		if (attribute == null)
			return false;
		if (op == CONTAINS) {
			String s = attribute.stringValue(), part = value.stringValue();
			return s != null && part != null && s.contains(part);
		}
		Integer c = attribute.compareTo(value);
		if (c == null)
			return false;
		switch (op) {
		case EQ: return c == 0;
		case LT: return c < 0;
		case GT: return c > 0;
		case GE: return c >= 0;
		case LE: return c <= 0;
		default: return false;
		}
	}

	public String toString()
	{
		String[] names = {"?", "=", "<", ">", ">=", "<="};
		return (op == CONTAINS ? "*" : names[op >= 1 && op <= LE ? op : 0]) + value;
	}
}
