/*
 * Serializable account record exposing only a name and a description.
 */
package blackbox.cassius.API;

import java.io.Serializable;

public interface ICassiusAccount extends Serializable 
{
	String getName();
	
	String getDescription();
}
