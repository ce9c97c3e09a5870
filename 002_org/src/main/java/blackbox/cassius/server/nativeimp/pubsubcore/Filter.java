package blackbox.cassius.server.nativeimp.pubsubcore;

import blackbox.cassius.API.ICassiusEvent;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/*
 * A Filter is a conjunction of constraints.
 * A Filter is used for subscription and matching. 
 */
public class Filter implements Serializable {
	
	private static final long serialVersionUID = 1L;//for serialization
	
	//members
	private Vector<Constraint> myConstraints;

	//constructors
	public Filter() {
		myConstraints = new Vector<Constraint>();
	}
	/**
	 * Elements are copied in order into a new Vector; an empty array gives a filter with no
	 * constraints.
	 */
	public Filter(Constraint[] constraints) {
		myConstraints = new Vector<Constraint>();
		for(int i = 0; i < constraints.length; i++) {
			myConstraints.add(constraints[i]);
		}
	}
	//methods
	public boolean containsConstraint(Constraint constraint) {
		// locates the constraint after comparing using equals method.
		for(Iterator<Constraint> i = myConstraints.iterator(); i.hasNext();) {
			Constraint c = i.next();
			// Uses Constraint.equals(Constraint), which compares operation, name and value; a null
			// argument throws.
			if(c.equals(constraint)) return true;
		}
		return false;
	}
	public void addConstraint(Constraint constraint) {
		myConstraints.add(constraint);
	}
	public void addConstraint(Constraint.OPERATION op, String name, String value) {
		Constraint constraint = new Constraint(op, name, value);
		myConstraints.add(constraint);
	}
	public void addConstraint(Constraint.OPERATION op, String name, long value) {
		Constraint constraint = new Constraint(op, name, value);
		myConstraints.add(constraint);
	}
	public void addConstraint(Constraint.OPERATION op, String name, byte[] value) {
		Constraint constraint = new Constraint(op, name, value);
		myConstraints.add(constraint);
	}
	public Constraint[] getConstraints() {
		// returns a shallow copy array of the constraints
		Constraint[] response = new Constraint[myConstraints.size()];
		// The array is sized exactly, so toArray fills it; the Constraint objects are shared, not
		// copied.
		myConstraints.toArray(response);
		return response;
	}
	/*
	 * A filter matches an event if for each constraint within is a success
	 * when matched with the event.  
	 */
	public boolean matchEvent(ICassiusEvent event) {
		// Stops at the first failing constraint. A filter with no constraints matches every event.
		for(Iterator<Constraint> iterator = myConstraints.iterator(); iterator.hasNext();) {
			Constraint constraint = iterator.next();
			if(constraint.matchEvent(event) == false)
				return  false;
		}
		return true;
	}
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for(Iterator<Constraint> iterator = myConstraints.iterator(); iterator.hasNext();) {
			Constraint constraint = iterator.next();
			// Each entry is followed by ", " including the last, e.g. "[Place EQ x, ]".
			sb.append(constraint+", ");
		}
		sb.append("]");
		return sb.toString();
	}
}
