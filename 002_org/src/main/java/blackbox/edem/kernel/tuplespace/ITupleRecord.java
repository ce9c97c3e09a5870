/*
 * A named tuple value paired with the manager of the triggers that watch it.
 */
package blackbox.edem.kernel.tuplespace;

import java.io.Serializable;

public interface ITupleRecord extends Serializable {
	
	public String getName();
	public String getValue();
	
	public ITriggerManager getTriggerManager();
}
