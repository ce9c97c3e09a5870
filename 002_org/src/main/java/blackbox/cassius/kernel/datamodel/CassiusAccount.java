/*
 * Keeps an account's name and description together with two registries: object types keyed by type
 * name and objects keyed by id. Each registry is a TreeMap, so lookups and listing follow the
 * ascending string order of the keys.
 */
package blackbox.cassius.kernel.datamodel;

import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;

import java.util.Iterator;
import java.util.TreeMap;

public class CassiusAccount implements ICassiusAccount {

	private static final long serialVersionUID = 1L;

	private String name;
	
	private String description;
	
	private TreeMap<String,ICassiusObjectType> objectTypeList = new TreeMap<String,ICassiusObjectType>();
	private TreeMap<String,ICassiusObject> objectsList = new TreeMap<String,ICassiusObject>(); 
	
	
	public CassiusAccount(String newName, String newDescription) {
		this.name = newName;
		this.description = newDescription;
	}

	
	public String getName() {
		return name;
	}

	public String getDescription() {
		return this.description;
	}

	
	/**
	 * Adding a type whose name is already present replaces the earlier entry, and a null name
	 * makes TreeMap throw NullPointerException.
	 */
	public void addObjectType(ICassiusObjectType objType) {
		this.objectTypeList.put(objType.getTypeName(), objType);
	}

	public void removeObjectType(String typeName) {
		this.objectTypeList.remove(typeName);
	}

	public ICassiusObjectType getObjectType(String typeName) {
		return this.objectTypeList.get(typeName);
	}


	public void addObject(ICassiusObject obj) {
		this.objectsList.put(obj.getId(), obj);
	}
	
	public void removeObject(String objectId) {
		this.objectsList.remove(objectId);
	}
	
	public ICassiusObject getObject(String objectId) {
		return this.objectsList.get(objectId);
	}

	/**
	 * The array follows the TreeMap's string key order, so ids "10" and "2" come out as "10" then
	 * "2".
	 */
	public ICassiusObject[] getObjectsList() {
		ICassiusObject[] list = new ICassiusObject[objectsList.size()];

		int i=0;
		for (Iterator<String> iterator = objectsList.keySet().iterator(); iterator.hasNext();) {
			list[i] = objectsList.get(iterator.next());
			i++;
		}
		
		return list;
	}


}
