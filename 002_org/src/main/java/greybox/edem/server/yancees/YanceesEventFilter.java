package greybox.edem.server.yancees;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEventFilter;

import java.util.StringTokenizer;

/**
 * Event filter given as "<eventname>|<sourcename>|<sourceclass>". It becomes YANCEES XML only when
 * a subscription is built.
 */
public class YanceesEventFilter implements IEventFilter{
	private static final long serialVersionUID = 1L;
	
	public final String FILTER = "filter";
	public final String EQ = "EQ";
	public final String SS = "SS";
	public final String NAME = "name";
	public final String VALUE = "value";
	
	private String myFilterSpec = null;
    
    public YanceesEventFilter(String spec){
    	myFilterSpec = spec;
    }

    /**
     * Returns the filter specification (<eventname>|<sourcename>|<sourceclass>)
     */
	public String getFilterSpec() {
		return myFilterSpec;
	}
	
	/**
	 * Returns the filter without its parentClass tag.
	 * This is done to make easier the work of the
	 * YanceesEdemSubscriptionUtils.parseFilter method
	 * @return
	 */
	public String getFilterXMLText(){
		StringBuffer xmlCode=new StringBuffer();
		// Needs three non-empty fields. StringTokenizer skips empty tokens, so "a||c" yields two
		// and the third nextToken throws NoSuchElementException.
		StringTokenizer idSpec=new StringTokenizer(getFilterSpec(),"|");
		String name=idSpec.nextToken();
		String sourceName=idSpec.nextToken();
		String sourceClass=idSpec.nextToken();
		//pattern filter
	    xmlCode.append("<"+FILTER+">");
	    //event name
	    if (!name.equals("*")){
	    	xmlCode.append("<"+EQ+">");
	    	xmlCode.append("<"+NAME+"> eventName </"+NAME+">");
	    	// Field values are inserted as given, padded with spaces, so they must not contain XML
	    	// markup characters.
	    	xmlCode.append("<"+VALUE+" type=\"sienaString\"> "+name+" </"+VALUE+">");
	    	xmlCode.append("</"+EQ+">");
	    }
	    //source name
	    if (!sourceName.equals("*")){
	    	xmlCode.append("<"+EQ+">");
	    	xmlCode.append("<"+NAME+"> sourceName </"+NAME+">");
	    	xmlCode.append("<"+VALUE+" type=\"sienaString\"> "+sourceName+" </"+VALUE+">");
	    	xmlCode.append("</"+EQ+">");
	    }
	    if (!sourceClass.equals("*")){
	    	xmlCode.append("<"+EQ+">");
	    	xmlCode.append("<"+NAME+"> sourceClass </"+NAME+">");
	    	xmlCode.append("<"+VALUE+" type=\"sienaString\"> "+sourceClass+" </"+VALUE+">");
	    	xmlCode.append("</"+EQ+">");
	    }
	    //closes filter tag
	    xmlCode.append("</"+FILTER+">");
	    return xmlCode.toString();
	}
    
	public String getEventSourceId() {
		// Always null for this filter type.
		return null;
	}


	/**
	 * Not supported: the subscription is performed through the
	 * YANCEES client interface, not directly on the filter.
	 */
	public void subscribe(IEdemEventListener listener) throws EdemNSException {

	}

	/**
	 * Not supported: the subscription is performed through the
	 * YANCEES client interface, not directly on the filter.
	 */
	public void unsubscribe(IEdemEventListener listener)
			throws EdemNSException {

	}
	
}
