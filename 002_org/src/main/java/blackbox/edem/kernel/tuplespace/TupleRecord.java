/*
 * Holds one tuple's name and string value and owns a TriggerManager bound to it, so each setValue
 * re-evaluates all triggers registered on this record.
 */
package blackbox.edem.kernel.tuplespace;

public class TupleRecord implements ITupleRecord {

	// Auto-generated serialVersionUID
	private static final long serialVersionUID = 1L;
	private String value;
	private String name; 
	
	/**
	 * Transient, so registered triggers are not carried along when the record is serialized.
	 */
	private transient TriggerManager trigManager;
	
	public TupleRecord(String name, String value) {
		this.name = name;
		this.value = value;
		// Passing this lets the manager evaluate triggers against this record's current value.
		this.trigManager = new TriggerManager(this);
	}
	
	/*
	 * @see blackbox.edem.kernel.tuplespace.ITupleRecord#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/*
	 * @see blackbox.edem.kernel.tuplespace.ITupleRecord#getValue()
	 */
	@Override
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
		// evaluate triggers when a value is set
		this.trigManager.evaluateTriggers();
	}
	/*
	 * @see blackbox.edem.kernel.tuplespace.ITupleRecord#getTriggerManager()
	 */
	@Override
	public TriggerManager getTriggerManager() {
		return this.trigManager;
	}
	
	public String toString() {
		return "["+name+","+value+"]";
	}
}
