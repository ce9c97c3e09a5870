package edu.uci.isr.yancees.server.dispatcher.contentbased.core;

import java.util.Objects;

/**
 * A restriction on one event attribute: the attribute compared with a value. Numbers, and text
 * compared with a number, compare by numeric value; anything else compares as text.
 */
public class Constraint
{
    /** The operator names are the XML tags of a subscription's filter. ANY asks only that the attribute exist. */
    public enum OPERATION
    {
        EQ,
        LT,
        GT,
        LE,
        GE,
        ANY
    }

    private OPERATION operation;
    private String name;
    private Object value;

    /**
     * @param value String, Integer, Long, Float, Double, Boolean or byte[]
     */
    public Constraint(OPERATION op, String name, Object value)
    {
        this.operation = op;
        this.name = name;
        this.value = value;
    }

    String getName()
    {
        return this.name;
    }

    /**
     * @param attribute the event's value of the named attribute, null when the event has none
     */
    boolean matches(Object attribute)
    {
        if (attribute == null)
        {
            return false;
        }
        if (this.operation == OPERATION.ANY)
        {
            return true;
        }
        int c = compare(attribute, this.value);
        switch (this.operation)
        {
            case EQ: return c == 0;
            case LT: return c < 0;
            case GT: return c > 0;
            case LE: return c <= 0;
            default: return c >= 0;
        }
    }

    private static int compare(Object a, Object b)
    {
        String textA = (a instanceof byte[]) ? new String((byte[]) a) : String.valueOf(a);
        String textB = (b instanceof byte[]) ? new String((byte[]) b) : String.valueOf(b);
        if (a instanceof Number || b instanceof Number)
        {
            try
            {
                if (isIntegral(a) && isIntegral(b))
                {
                    return Long.compare(Long.parseLong(textA.trim()), Long.parseLong(textB.trim()));
                }
                return Double.compare(Double.parseDouble(textA.trim()), Double.parseDouble(textB.trim()));
            }
            catch (NumberFormatException e)
            {
                // text that is no number compares as text
            }
        }
        return textA.compareTo(textB);
    }

    private static boolean isIntegral(Object o)
    {
        return (o instanceof Long) || (o instanceof Integer) || ((o instanceof String) && ((String) o).trim().matches("-?\\d+"));
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof Constraint))
        {
            return false;
        }
        Constraint c = (Constraint) o;
        return c.operation == this.operation && Objects.equals(c.name, this.name) && Objects.deepEquals(c.value, this.value);
    }

    public int hashCode()
    {
        return Objects.hash(this.operation, this.name);
    }

    public String toString()
    {
        return this.name + " " + this.operation + " " + ((this.value instanceof byte[]) ? new String((byte[]) this.value) : this.value);
    }
}
