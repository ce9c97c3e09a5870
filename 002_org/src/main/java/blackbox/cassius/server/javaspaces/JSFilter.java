/*
 * Groups constraints that must all hold for an event to pass: matchJSCassiusEvent walks the list
 * in insertion order and stops at the first constraint that fails, so an empty filter matches
 * every event. Constraints are added one at a time, either ready-made or built from an operation,
 * attribute name and value, and are read back as an array copy through getConstraints.
 */
package blackbox.cassius.server.javaspaces;

import config.GlobalConfig;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public class JSFilter implements Serializable {
	private static final long serialVersionUID = 1L;
	private Vector<JSConstraint> myConstraints = new Vector<JSConstraint>();
	boolean print = GlobalConfig.print;
	
	public JSFilter() {}

	public JSFilter(JSConstraint[] constraints) {
		for(int i=0; i<constraints.length; i++) {
			myConstraints.add(constraints[i]);
		}
	}
	
	/**
	 * Duplicate detection relies on JSConstraint.equals(JSConstraint), which compares kind, name,
	 * operation and value; the add methods themselves accept duplicates.
	 */
	public boolean containsConstraint(JSConstraint constr)
	{
		Iterator<JSConstraint> it = myConstraints.iterator();
		
		while(it.hasNext()) {
			JSConstraint c = it.next();
			if(c.equals(constr))
				return true;
		}
		return false;
	}
	
	public void addConstraint(JSConstraint constraint) {
		myConstraints.add(constraint);
	}
	
	public void addConstraint(JSConstraint.OPERATION op, String name, String value) {
		JSConstraint constraint = new JSConstraint(op, name, value);
		myConstraints.add(constraint);
	}
	
	public void addConstraint(JSConstraint.OPERATION op, String name, long value) {
		JSConstraint constraint = new JSConstraint(op, name, value);
		myConstraints.add(constraint);
	}
	
	public void addConstraint(JSConstraint.OPERATION op, String name, byte[] value) {
		JSConstraint constraint = new JSConstraint(op, name, value);
		myConstraints.add(constraint);
	}
	
	public JSConstraint[] getConstraints() {
		// Sizing the array exactly lets toArray fill that same array in insertion order.
		JSConstraint[] response = new JSConstraint[myConstraints.size()];
		myConstraints.toArray(response);
		return response;
	}
	
	public boolean matchJSCassiusEvent(JSCassiusEvent entry) {
		// returns true if all constraints match the entry
		
		Iterator<JSConstraint> it = myConstraints.iterator();
		
		while(it.hasNext()) {
			JSConstraint constraint = it.next();
			if(!constraint.matchJSEntry(entry))
				return false;
		}
		
		return true;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		Iterator<JSConstraint> it = myConstraints.iterator();
		while(it.hasNext()) {
			JSConstraint constraint = it.next();
			// Every constraint, including the last, is followed by a comma.
			sb.append(constraint + ", ");
		}
		sb.append("]");
		
		return sb.toString();
	}
	
}
