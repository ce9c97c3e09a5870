/*
 * Turns a "name|sourceName|sourceClass" spec into a JSEdemEvent template, where "*" in any
 * position becomes null and so matches anything.
 */
package blackbox.edem.server.javaspaces;

import java.util.StringTokenizer;

public class JavaSpacesEdemSubscriptionUtils {

	public static JSEdemEvent createTemplate(String evtSpec) {

		JSEdemEvent template = new JSEdemEvent();
		// Needs three non-empty tokens. StringTokenizer skips empty ones, so "a||c" throws
		// NoSuchElementException, and any extra tokens are ignored. E.g. "click|*|*" matches every
		// click event from any source, because timeStamp also stays null.
		StringTokenizer eventSpec = new StringTokenizer(evtSpec, "|");
		
		String name = eventSpec.nextToken();
		String sourceName = eventSpec.nextToken();
		String sourceClass = eventSpec.nextToken();
			
		if (name.equals("*")) {
			template.eventName = null;
		} else {
			template.eventName = name;
		}
		if (sourceName.equals("*")) {
			template.sourceName = null;
		} else {
			template.sourceName = sourceName;
		}
		if (sourceClass.equals("*")) {
			template.sourceClass = null;
		} else {
			template.sourceClass = sourceClass;
		}
			
		return template;
		
	}
}
