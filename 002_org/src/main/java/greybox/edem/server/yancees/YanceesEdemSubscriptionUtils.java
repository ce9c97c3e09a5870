package greybox.edem.server.yancees;

import blackbox.edem.API.IAction;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilter;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.API.IStateFilter;

import edu.uci.isr.yancees.GenericSubscription;

/**
 * Builds Yancees subscriptions from MOLES subscription objects
 * (event filters, state filters, patterns and rules).
 *
 */
public class YanceesEdemSubscriptionUtils{

	/**
	 * Builds a Yancees Subscription according to the object being used.
	 * From EDEM an eventFilter, ruleSubscription and pattern subscription can be sent. 
	 * @param message
	 * @return
	 */
	public static GenericSubscription createYanceesSubscription(Object message){
		// Any other type leaves msg null, and the wrapping line then throws NullPointerException.
		// State filters never pass through here.
		GenericSubscription msg=null;
		//parse the message
		if (message instanceof IEventFilter)
			//handle as a filter
			msg=parseFilter((IEventFilter)message);
		else
			if (message instanceof IPattern)
				//handle as a pattern
				msg=parsePattern((IPattern)message);
			else
				if (message instanceof IRule)
					//handle as a rule
					msg = parseRule((IRule)message);
					
		//wrap the content in <subscription> tags
		msg= new GenericSubscription("<subscription>"+msg.getXMLTextContent()+"</subscription>");		
		// Only this top level adds <subscription>. The parse methods return bare fragments so they
		// can nest inside patterns and rules.
		return msg;
	}
	
	/**
	 * Builds a Yancees Subscription from a MOLES event filter. This subscription
     * does not include the parent subscription tag
	 * @param efilter
     *  The MOLES event filter
	 * @return
     *  The equivalent Yancees subscription
	 */
	public static GenericSubscription parseFilter(IEventFilter efilter){
		// Only YanceesEventFilter is supported; other IEventFilter implementations cause
		// ClassCastException.
		String message = ((YanceesEventFilter)efilter).getFilterXMLText();
		
		//creates the subscription
		GenericSubscription result = new GenericSubscription(message.toString());
		return result;
	}

	/**
	 * Builds a Yancees Subscription from a MOLES state filter. This subscription does not
	 * include the parent subscription tag
     * @param sfilter
     *  The MOLES state filter
     * @return
     *  The equivalent Yancees subscription
	 */
    public static GenericSubscription parseStateFilter(IStateFilter sfilter){
        String message=((YanceesStateFilter)sfilter).getFilterXMLText();
        GenericSubscription result=new GenericSubscription(message.toString());
        return result;
    }
	
	/**
	 * Builds a Yancees Subscription from a provided MOLES
	 * pattern. This subscription does not includes the parentTag.
     * @param pattern
     *  The MOLES subscription pattern
     * @return
     *  THe equivalent Yancees subscription
	 */
	public static GenericSubscription parsePattern(IPattern pattern){
		// Produces <pattern operation="NAME"> with NAME the enum constant name, then each filter
		// fragment in array order.
		StringBuffer message = new StringBuffer();
		IFilter[] filters =pattern.getFilters();		
		IPattern.OPERATION_TYPE operation = pattern.getOperator();
		
		//open pattern tag
		message.append("<pattern operation=\""+operation.name()+"\">");

        //parse the global filters
		message.append(parseFiltersList(filters));

		//close pattern tag
		message.append("</pattern>");
		
		//creates the subscription
		GenericSubscription result = new GenericSubscription(message.toString());
		return result;
	}
	
	/**
     * Builds a Yancees Subscription from a provided MOLES rule. This subscription
     * does not includes the parentTag.
	 * @param rule
     *  The MOLES rule
     * @return
     *  The equivalent YANCEES subscription
	 */
	public static GenericSubscription parseRule(IRule rule){
		// Element order is fixed: beginGuard, one pattern per condition, action, endGuard.
		StringBuffer message=new StringBuffer();
		IPattern[] patterns = rule.getConditions();
		IAction action = rule.getAction();
		// The action and both guards must be non-null.
		IGuard beginGuard = action.getBeginGuard();
		IGuard endGuard = action.getEndGuard();
		
		//opens rule Tag
		message.append("<rule>");
		
		//parse begin guard block -> filters
		IGuard.OPERATOR_TYPE operation=beginGuard.getOperator();
		IFilter[] filters = beginGuard.getFilters();
		//opens beginGuard Tag
		message.append("<beginGuard operation=\""+operation.name()+"\">");
		//parse filters
		message.append(parseFiltersList(filters));

        //close beginGuard tag
		message.append("</beginGuard>");
		
		//parse conditions -> patterns
		for (int i=0;i<patterns.length;i++){
			GenericSubscription msg = parsePattern(patterns[i]);
			message.append(msg.getXMLTextContent());
		}
		
		//parse the action -> string
		message.append("<action operation=\""+action.getName()+"\">");
		// The action carries only its name as the operation attribute; its element body is empty.
		message.append("</action>");
		
		//parse endGuard block -> filters
		operation=endGuard.getOperator();
		filters = endGuard.getFilters();
		//open endGuard Tag
		message.append("<endGuard operation=\""+operation.name()+"\">");
		//parse filters
		message.append(parseFiltersList(filters));
		//close endGuard Tag
		message.append("</endGuard>");
		
		//close Rule Tag
		message.append("</rule>");
		
		//creates the subscription
		GenericSubscription result= new GenericSubscription(message.toString());
		return result;		
	}

    public static String parseFiltersList(IFilter[] filters){
        StringBuffer message=new StringBuffer();
        // Filters that are neither event nor state filters are skipped silently; the others keep
        // their array order.
        for (int i=0;i<filters.length;i++){
            if (filters[i] instanceof IEventFilter){
                GenericSubscription msg=parseFilter((IEventFilter)filters[i]);
                //adds the filter without its parentTags to the message
                message.append(msg.getXMLTextContent());
            }
            else
                if (filters[i] instanceof IStateFilter){
                    GenericSubscription msg=parseStateFilter((IStateFilter)filters[i]);
                    //adds the filter without its parentTags to the message
                    message.append(msg.getXMLTextContent());
                }
        }
        return message.toString();
    }

}
