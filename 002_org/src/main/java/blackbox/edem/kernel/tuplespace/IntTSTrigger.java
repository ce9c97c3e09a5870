package blackbox.edem.kernel.tuplespace;

/***********************************************************************************************************************
 * Tuplespace trigger on integer values
 *
 */
public class IntTSTrigger implements ITSTrigger {
	
	// Auto-generated serialVersionUID
	private static final long serialVersionUID = 1L;

	private static int count=0;
	private String myID=null;
	
	// the symbolic name of the attribute that this trigger spefies
	private String name;

    /**
     * toString indexes this array by INT_OPERATIONS ordinal, so its order must follow the enum:
     * EQ, LT, GT, LE, GE, NEQ.
     */
    String[] IntOperations = {"Equals", "Less Than", "Greater Than",
                               "Less Equal", "Great Equal", "Not Equal"};
	
	// the operation that will be performed on the sensor info 
	// associated with "name" (when a filter is notified by the Notification Server)
	private INT_OPERATIONS condition;
	
	// the value that the attribute should be compared against
	private int value;
	
	/**
	 * Creates a pair of an operation and an attribute that if applied on the sensoring 
	 * using the comp_value will trigger a notification event 
	 * @param operation the comparison to perform (lt > < != = etc) 
	 * @param name it takes a string that represents the name of the attribute that the 
	 * operation should take place. eg. try_name = temperature
	 * @param comp_value it takes in the value that the operation will be applied to the 
	 * sensoring temperature. 
	 * @throws TSException 
	 */
	public IntTSTrigger(INT_OPERATIONS operation, String name, int comp_value) throws TSException {
		this.condition=operation; this.name=name; this.value=comp_value;
		// Fields and the ID counter are set before the null check, so a rejected construction
		// still uses up an ID number.
		myID="IntTSTrigger_"+count++;
		if (operation == null || name == null )
			throw new TSException("IntTrigger: null parameters!");
	}
	
	public String[] getIntOperations(){ return IntOperations; }
	public INT_OPERATIONS getOperation(){ return condition; }
	public int getValue(){ return value; }
	public String getName() { return name; }
	
	/*
	 * @see blackbox.edem.kernel.tuplespace.ITSTrigger#getId()
	 */
	@Override
	public String getId() {
		return myID;
	}

	/**
	 * Triggers are equal by ID, so a copy that came over RMI finds the registered trigger.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof ITSTrigger && myID.equals(((ITSTrigger) other).getId());
	}

	@Override
	public int hashCode() {
		return myID.hashCode();
	}
	
	public boolean evaluate(ITupleRecord record)
    {
		String recordSValue=null;
		recordSValue=record.getValue();
		// A null record value never matches any operation.
		if(recordSValue!=null)
		{
			int recordValue;
			try {
				// parseInt does not trim, so a value like " 12", or one outside the int range, is
				// treated as non-numeric and gives false.
				recordValue=Integer.parseInt(recordSValue);
			} catch (NumberFormatException e) {
				// a non-numeric value never satisfies an integer trigger
				return false;
			}
			if (condition == INT_OPERATIONS.EQ) {
				if ( recordValue == value )
					return true;
				else 
					return false;
			}
			else if (condition == INT_OPERATIONS.LT) {
				if (recordValue < value )
					return true;
				else
					return false;
			}
			else if (condition == INT_OPERATIONS.GT) {
				if (recordValue > value )
					return true;
				else 
					return false;
			}
			else if (condition == INT_OPERATIONS.LE) {
				if ( recordValue <= value)
					return true;
				else
					return false;
			}
			else if (condition == INT_OPERATIONS.GE) {
				if ( recordValue >= value )
					return true;
				else 
					return false;
			}
			else if (condition == INT_OPERATIONS.NEQ) {
				if ( recordValue != value)
					return true;
				else
					return false;
			}
		}
		return false;
    }
	
	public  String toString() {
        // Example: GE on temperature with 12 prints [Great Equal(temperature,12)].
        return "[" + IntOperations[condition.ordinal()]
               + "(" + name + "," + value + ")" +"]";
    }
}
