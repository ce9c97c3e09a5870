/*
 * Represents a named, typed object that records its parent only as an id string and holds a
 * synchronized list of child objects. Ids come from a class-wide counter at construction.
 */
package blackbox.cassius.kernel.datamodel;

import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class CassiusObject implements ICassiusObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and advanced once per constructor call, so the first object gets id
	 * "0", the next "1", and so on.
	 */
	static long idCounter = 0;
	
	private String id;
	
	private String name;
	
	private String description;
	
	private ICassiusObjectType type;
	private String parentId;
	
	private List<CassiusObject> childObjectsList = Collections.synchronizedList(new Vector<CassiusObject>());
	
	
	public CassiusObject(String newName, String newDescription, ICassiusObjectType newType, String newParentId) {
		this.id = new Long(idCounter++).toString();
		this.name = newName;
		this.description = newDescription;
		this.type = newType;
		this.parentId = newParentId;
	}

	
	public String getDescription() {
		return this.description;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public ICassiusObjectType getType() {
		return this.type;
	}

	
	public String getParentId() {
		return parentId;
	}

	
	public String toString() {
		StringBuffer response = new StringBuffer();
		
		response.append("[ "+this.id+", ");
		response.append(this.parentId+", ");
		response.append(this.name+", ");
		// A null type makes this line throw NullPointerException.
		response.append(this.type.toString()+", ");
		response.append(this.description+" ]");
		
		return response.toString();
	}


	/**
	 * Passing an empty array lets toArray allocate one sized to the current list.
	 */
	public CassiusObject[] getChildrenList() {
		CassiusObject[] childrenList = new CassiusObject[0];
		
		childrenList = this.childObjectsList.toArray(childrenList);
		
		return childrenList;
	}

	/**
	 * Adding a child does not change that child's parentId.
	 */
	public void addChild(CassiusObject obj) {
		this.childObjectsList.add(obj);
		
	}
	
	public void removeChild(CassiusObject obj) {
		this.childObjectsList.remove(obj);
	}

}
