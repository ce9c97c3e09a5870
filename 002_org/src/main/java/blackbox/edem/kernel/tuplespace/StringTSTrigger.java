package blackbox.edem.kernel.tuplespace;

/***********************************************************************************************************************
 * Tuplespace trigger on string values
 *
 */
public class StringTSTrigger implements ITSTrigger {
	
	// Auto-generated serialVersionUID
	private static final long serialVersionUID = 1L;

	private static int count=0;
	private String myID=null;
	
	// the symbolic name of the attribute that this trigger spefies
	private String name;

	// the operation that will be performed on the sensor info 
	// associated with "name" (when a filter is notified by the Notification Server)
	private STRING_OPERATIONS condition;
	
	// the value that the attribute should be compared against
	private String value;
    
    /**
     * Not used by toString, which prints the enum constant name instead.
     */
    String[] StringOperations = {"Equals", "Begins with", "Ends With", "Is Substring"};  //constant values 
	
	/**
	 * Creates a pair of an operation and an attribute that if applied on the sensoring 
	 * using the comp_value will trigger a notification event 
	 * @param operation the string comparison to perform (equals, begins with, ends with, substring) 
	 * @param name it takes a string that represents the name of the attribute that the 
	 * operation should take place. eg. try_name = temperature
	 * @param comp_value it takes in the value that the operation will be applied to the 
	 * sensoring temperature. 
	 * @throws TSException 
	 */
	public StringTSTrigger(STRING_OPERATIONS operation, String name, String comp_value) throws TSException {	
		condition = operation; 
		this.name=name; 
		this.value=comp_value;
		// The counter advances before the null check, so a rejected construction still uses up an
		// ID number.
		myID="StringTSTrigger_"+count++;
		if (operation == null || name == null || comp_value == null )
			throw new TSException("StringTrigger: null parameters!");
	}
	
	public String[] getStringOperations(){ return StringOperations; }
	public STRING_OPERATIONS getCondition(){ 	return condition; }
	public String getValue() { return value; }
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
		String recordValue=null;
		recordValue=record.getValue();
		
		if(recordValue!=null)
		{
			// Only the record value is trimmed; the trigger value is used as given and matching is
			// case-sensitive. Example: " test4.value " satisfies EQS "test4.value", and BEGINS
			// "test" as well.
			recordValue=recordValue.trim();
			
			if (condition == STRING_OPERATIONS.EQS) {
				 return(recordValue.equals(value));
			}
			else if (condition == STRING_OPERATIONS.BEGINS) {
				return(recordValue.startsWith(value));
			}
			else if (condition == STRING_OPERATIONS.ENDS) {
				
				return(recordValue.endsWith(value));
			}
			else if (condition == STRING_OPERATIONS.SUBSTR) {
				
				return(recordValue.contains(value));
			}
		}
		// Reached only for a null record value: the constructor rejects a null operation and each
		// of the four operations returns above.
		System.out.println("StringTSTrigger: evaluating null record. returning false.");
		return false;		
    }
	
	/*
	 * @see java.lang.Object#toString()
	 */
	public  String toString() {
        
        String result = null;
        // Example: [ BEGINS(test4, test) ].
        result= "[ " +condition+"("+name+", "+value+") ]";
        return result;
    }

	
}
