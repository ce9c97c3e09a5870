/*
 * JavaSpace entry holding one named state value as text; integer states are stored as decimal text
 * and parsed back on demand. A template whose value is null matches any entry with that name.
 */
package blackbox.edem.server.javaspaces;

import net.jini.core.entry.Entry;

public class JSEdemState implements Entry {

	private static final long serialVersionUID = 1L;

	public static JSEdemState getNullObject() {
		return new JSEdemState();
	}
	
	public String name = null;
	public String value = null;
	
	public JSEdemState(String key, int value) {
		this.name = key;
		this.value = String.valueOf(value);
	}
	
	public JSEdemState(String key, String value) {
		this.name = key;
		this.value = value;
	}
	
	public JSEdemState () {
		
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer("[");
		buffer.append (name).append ("|");
		buffer.append (value).append ("]");
		return buffer.toString();
	}
	
	public int getIntValue() {
		// Throws NumberFormatException when value is null or not an integer, e.g. a state stored
		// through the string setter.
		int val = Integer.parseInt (value);
		return val;
	}
	

}
