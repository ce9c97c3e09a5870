/*
 * Callback for additions and removals of objects and object types within an account.
 */
package blackbox.cassius.API;

public interface ICassiusAccountListener 
{
	void objectAdded(String objectId);
	
	void objectRemoved(String objectId);
	
	void objectTypeAdded(String objectTypeName);
	
	void objectTypeRemoved(String objectTypeName);
}
