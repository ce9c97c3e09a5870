/*
 * Checks single-constraint filters against one fixed event. Numeric attributes compare by value
 * whatever their boxed type, and text compares character by character. A constraint on an
 * attribute the event lacks fails, even for ANY.
 */
package edu.uci.isr.yancees.server.dispatcher.contentbased.core;

import edu.uci.isr.yancees.YanceesEvent;

import org.junit.Assert;
import org.junit.Test;

/**
 * How the content-based core compares an event's attributes with a filter's values.
 */
public class ConstraintTest
{
    /**
     * Each call builds a fresh event with Text "abc" and Number 10L and a filter of one
     * constraint, so a result depends only on op, name and value.
     */
    private static boolean matches(Constraint.OPERATION op, String name, Object value)
    {
        YanceesEvent evt = new YanceesEvent();
        evt.put("Text", "abc");
        evt.put("Number", 10L);
        Filter f = new Filter();
        f.addConstraint(op, name, value);
        return f.matches(evt);
    }

    @Test
    public void numbersCompareByValueAndTextAsText()
    {
        Assert.assertTrue(matches(Constraint.OPERATION.GT, "Number", Integer.valueOf(9)));
        Assert.assertTrue(matches(Constraint.OPERATION.LT, "Number", "100"));
        // The Long 10 equals the Double 10.0, so equality goes by numeric value, not by boxed
        // type.
        Assert.assertTrue(matches(Constraint.OPERATION.EQ, "Number", Double.valueOf(10.0)));
        Assert.assertFalse(matches(Constraint.OPERATION.EQ, "Text", "abd"));
        // "abc" is below "abd" because 'c' comes before 'd' at the third character.
        Assert.assertTrue(matches(Constraint.OPERATION.LT, "Text", "abd"));
    }

    @Test
    public void missingAttributeNeverMatchesAndAnyNeedsOnlyTheAttribute()
    {
        Assert.assertFalse(matches(Constraint.OPERATION.LE, "Missing", Long.valueOf(100)));
        Assert.assertFalse(matches(Constraint.OPERATION.ANY, "Missing", "x"));
        // ANY with "x" still matches "abc", so its value is never compared, only the attribute's
        // presence.
        Assert.assertTrue(matches(Constraint.OPERATION.ANY, "Text", "x"));
    }
}
