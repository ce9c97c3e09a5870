package blackbox.cassius.server.corbans;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The class Filter wraps Constraint objects.
 *
 */
public class Filter implements Serializable {

	/**
	 * Fixed so that serialized filters stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** Vector of Constraints. */
	private Vector<Constraint> myConstraints = new Vector<Constraint>();

    /**
     * Empty constructor.
     */
    public Filter() {}

    /**
     * Takes the array's elements in order. Later changes to the array do not affect the filter,
     * but the Constraint objects are shared.
     */
    public Filter( Constraint[] constraints ){
       for( int i = 0; i < constraints.length; i++ )
          myConstraints.add( constraints[i] );
    }

    /**
     * Returns true if the filter already contains this constraint.
     *
     * @param constraint Constraint to be compared against contained constraints
     * @return true if the constraint is contained in this filter
     */
    public boolean containsConstraint( Constraint constraint ){
       Constraint c;
       // Uses Constraint.equals(Constraint), so matching is by name, operation and value rather
       // than by identity.
       for( Iterator<Constraint> iterator = myConstraints.iterator(); iterator.hasNext(); ){
          c = iterator.next();
          if( c.equals(constraint) )
             return true;
       }
       return false;
    }

    /**
     * Adds a Constraint object to this filter.
     *
     * @param constraint Constraint to be added to this filter
     */
    public void addConstraint(Constraint constraint) {
        // There is no duplicate check here; callers that need one call containsConstraint first,
        // as multiplyFilters does.
        myConstraints.add(constraint);
    }


    /**
     * Allows users to add the parts of a constraint (as primitives) to
     * this filter.  Generates a constraint using the three parameters and
     * adds it to this filter.
     *
     * @param op The operation of the constraint
     * @param name The key of an attribute of the constraint ( i.e. String length )
     * @param value The value the key is compared with ( i.e. 20 )
     */
    public void addConstraint( Constraint.OPERATION op, String name, String value) {
       Constraint constraint = new Constraint( op, name, value);
       myConstraints.add(constraint);
    }

    /**
     * Allows users to add the parts of a constraint (as primitives) to
     * this filter.  Generates a constraint using the three parameters and
     * adds it to this filter.
     *
     * @param op The operation of the constraint
     * @param name The key of an attribute of the constraint ( i.e. String length )
     * @param value The value the key is compared with ( i.e. 20 )
     */
    public void addConstraint( Constraint.OPERATION op, String name, long value) {
       Constraint constraint = new Constraint( op, name, value );
       myConstraints.add(constraint);
    }

    /**
     * Allows users to add the parts of a constraint (as primitives) to
     * this filter.  Generates a constraint using the three parameters and
     * adds it to this filter.
     *
     * @param op The operation of the constraint
     * @param name The key of an attribute of the constraint ( i.e. String length )
     * @param value The value the key is compared with ( i.e. 20 )
     */
    public void addConstraint( Constraint.OPERATION op, String name, byte[] value ) {
       Constraint constraint = new Constraint( op, name, value );
       myConstraints.add(constraint);
    }

    /**
     * Returns an array of constraints stored in this filter object.
     *
     * @return an array of the contained constraints
     */
    public Constraint[] getConstraints(){
       // Returns a fresh array on each call, in insertion order; the constraints in it are the
       // stored objects.
       Constraint[] response = new Constraint[myConstraints.size()];
       myConstraints.toArray(response);
       return response;
    }

    /**
     * Returns a description of this filter listing its constraints in brackets.
     *
     * @return String describing this filter
     */
    @Override
	public String toString( ) {
       // Every constraint is followed by ", ", so the output ends with ", ]", e.g. "[AccountName
       // EQ A, Event EQ B, ]". An empty filter gives "[]".
       StringBuffer sb = new StringBuffer();
       sb.append("[");
       for( Iterator<Constraint> iterator = myConstraints.iterator(); iterator.hasNext(); ){
          Constraint constraint = iterator.next();
          sb.append(constraint+ ", ");
       }
       sb.append("]");
       return sb.toString();
    }
}
