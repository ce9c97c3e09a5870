/*
 * Wraps one XML subscription, parsed into JSFilter objects when constructed and again by
 * initializeSubscription, under an id drawn from a class-wide counter. The same id is returned by
 * getId and getSubscriptionID.
 */
package blackbox.cassius.server.javaspaces;

import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

public class JavaSpacesCassiusSubscription implements ICassiusSubscription {
	
	private static final long serialVersionUID = 1L;
	private static long uniqueIdCounter = 0;
	/**
	 * Field initializers run in textual order, so myId is drawn before subscriptionID copies it;
	 * the first subscription gets 0, the next 1. nextId is synchronized so two concurrent
	 * constructions do not draw the same id.
	 */
	long myId = nextId();
	
	private long subscriptionID = myId;
	private String myXMLSubscription;
	private String myAccountName;
	private JSFilter[] filters = null;
	
	private String HDR = "JavaSpacesCassusSubscription: ";
	
	private static synchronized long nextId() {
		return uniqueIdCounter++;
	}
	
	public JavaSpacesCassiusSubscription (String xmlSubscription) throws CassiusSubscriptionParsingException {
		myXMLSubscription = xmlSubscription;
		// A parsing failure propagates out of the constructor, so no subscription object is
		// produced for XML that fails to parse.
		filters = JavaSpacesCassiusSubscriptionUtils.parseXMLSubscription(myXMLSubscription);
	}
	
	/**
	 * A parse error is printed and swallowed. filters then keeps its earlier value.
	 */
	public void initializeSubscription() {
		try {
			filters = JavaSpacesCassiusSubscriptionUtils.parseXMLSubscription(myXMLSubscription);
		} catch (CassiusSubscriptionParsingException e) {
			e.printStackTrace();
		}
	}
	
	public String getSubscription() {
		return myXMLSubscription;
	}

	public String getAccount() {
		return myAccountName;
	}
	
	public long getSubscriptionID() {
		return subscriptionID;
	}
	
	public JSFilter[] getParsedFilters() {
		return filters;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<filters.length; i++)
			sb.append(filters[i].toString());
		
		return sb.toString();
	}

	public long getId() {
		return myId;
	}

}
