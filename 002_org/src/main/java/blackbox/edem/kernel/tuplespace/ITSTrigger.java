package blackbox.edem.kernel.tuplespace;

import java.io.Serializable;

/***********************************************************************************************************************
 * API for tuplespace triggers
 *
 */
public interface ITSTrigger extends Serializable {
	
	/*
	 * This method is for accessing the name of the tuple
	 * this trigger is associated with
	 * @return String name
	 */
	public String getName();
	
	/*
	 * This method evaluates whether a given tuplerecord
	 * satisfies the conditions of this trigger.
	 * @param record the tuple record to evaluate
	 */
	public boolean evaluate( ITupleRecord record );  
	
	/*
	 * This method returns the ID of this trigger
	 * @return String ID
	 */
	public String getId();
	
	/**
	 * IntTSTrigger labels its operations by ordinal, so reordering these constants changes its
	 * printed names.
	 */
	public enum INT_OPERATIONS{EQ, LT, GT, LE, GE, NEQ};
	
	public enum STRING_OPERATIONS {EQS, BEGINS, ENDS, SUBSTR};

}
