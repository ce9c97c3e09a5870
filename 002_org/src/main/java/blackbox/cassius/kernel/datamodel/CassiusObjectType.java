/*
 * Describes an object type by its name, its description and the event names it supports, all fixed
 * at construction.
 */
package blackbox.cassius.kernel.datamodel;

import blackbox.cassius.API.ICassiusObjectType;

public class CassiusObjectType implements ICassiusObjectType {

	private static final long serialVersionUID = 1L;

	private String myTypeName;
	private String myDescription;
	
	private String[] myEventNames;
	
	/**This is the constructor of the class.
	 *
	 *
	 * @param String name - name of the object_type
	 * @param String description - description of the object_type
	 *
	 *
	 */
	public CassiusObjectType(String name, String description, String[] eventNames){

		this.myTypeName = name;
		this.myDescription = description;
		this.myEventNames = eventNames;

	}

	/**
	 * Compares type names only. Because it takes an ICassiusObjectType, it overloads rather than
	 * overrides Object.equals, so collections using equals(Object) do not call it.
	 */
	public boolean equals(ICassiusObjectType type){
		return type.getTypeName().equals(this.myTypeName);
	}

	public String getTypeName(){
		return this.myTypeName;
	}

	public String getDescription() {
		return this.myDescription;
	}

	public String[] getEventNames(){
		return this.myEventNames;
	}


	public String toString(){
		
		StringBuffer response = new StringBuffer();

		response.append("[ "+this.myTypeName+", ");
		response.append(this.myDescription+", {");

		// Every name is followed by ", ", so names a and b print as "{a, b, }", and a null array
		// throws here.
		for(int i=0;i< this.myEventNames.length;i++)
			response.append(this.myEventNames[i]+", ");

		response.append("} ]");

		return response.toString();

	}

	
}
