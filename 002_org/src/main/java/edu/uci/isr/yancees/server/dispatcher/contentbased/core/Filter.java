package edu.uci.isr.yancees.server.dispatcher.contentbased.core;

import edu.uci.isr.yancees.YanceesEvent;

import java.util.Vector;

/**
 * A conjunction of constraints: an event matches when it satisfies every one. A filter with no
 * constraint matches every event.
 */
public class Filter
{
    private Vector<Constraint> constraints = new Vector<Constraint>();

    public Filter()
    {
    }

    public void addConstraint(Constraint constraint)
    {
        this.constraints.add(constraint);
    }

    public void addConstraint(Constraint.OPERATION op, String name, Object value)
    {
        this.constraints.add(new Constraint(op, name, value));
    }

    public boolean containsConstraint(Constraint constraint)
    {
        return this.constraints.contains(constraint);
    }

    public Constraint[] getConstraints()
    {
        return this.constraints.toArray(new Constraint[0]);
    }

    boolean matches(YanceesEvent event)
    {
        for (Constraint c : getConstraints())
        {
            if (!c.matches(event.getObject(c.getName())))
            {
                return false;
            }
        }
        return true;
    }

    public String toString()
    {
        return this.constraints.toString();
    }
}
