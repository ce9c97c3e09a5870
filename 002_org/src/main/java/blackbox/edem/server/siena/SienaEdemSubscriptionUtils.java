package blackbox.edem.server.siena;

import java.util.StringTokenizer;

import siena.Filter;

/**
 * Builds Siena filters from event specifications of the form name|source|class.
 * A '*' field accepts any value of the corresponding attribute.
 * 
 */
public class SienaEdemSubscriptionUtils {

	public static Filter createSienaFilter(String filterSpec) {		

		Filter sienaFilter = new Filter();		
		// Exactly three non-empty fields are needed. StringTokenizer skips empty fields, so "a||c"
		// yields two tokens and the third nextToken throws NoSuchElementException. Any fields
		// after the third are ignored.
		StringTokenizer eventSpec = new StringTokenizer(filterSpec,"|");
		String name = eventSpec.nextToken();
		String sourceName = eventSpec.nextToken();
		String sourceClass = eventSpec.nextToken();
		
		// operator 10 accepts any value, operator 1 requires the given value
		if (name.equals("*"))
			sienaFilter.addConstraint("eventName", (short) 10, "");
		else
			sienaFilter.addConstraint("eventName", (short) 1, name);
		
		if (sourceName.equals("*"))
			sienaFilter.addConstraint("sourceName", (short) 10, "");
		else
			sienaFilter.addConstraint("sourceName", (short) 1, sourceName);
		
		if (sourceClass.equals("*"))
			sienaFilter.addConstraint("sourceClass", (short) 10, "");
		else
			sienaFilter.addConstraint("sourceClass", (short) 1, sourceClass);
		
		return sienaFilter;	
	}
}
