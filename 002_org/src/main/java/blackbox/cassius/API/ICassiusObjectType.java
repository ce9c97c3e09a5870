/*
 * Serializable object type: a name, a description and its associated event names.
 */
package blackbox.cassius.API;

import java.io.Serializable;

public interface ICassiusObjectType extends Serializable 
{
	public String getTypeName();
	
	public String[] getEventNames();
	
	public String getDescription();
	
	public boolean equals(ICassiusObjectType t);
	
	public String toString();
}
