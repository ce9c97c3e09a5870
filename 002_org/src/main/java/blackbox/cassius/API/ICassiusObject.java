package blackbox.cassius.API;

import java.io.Serializable;

/**
 * Interface for Cassius objects that will serve as
 * a representation for a physical object.   
 */
public interface ICassiusObject extends Serializable
{	
	public String getId();
	
	public String getName();
	
	public String getDescription();
	
	/**
	 * Returns the whole type, so the object's event names are reachable from it.
	 */
	public ICassiusObjectType getType();
	
	public String getParentId();
	
	public String toString();
}
