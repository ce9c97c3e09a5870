/*
 * Builds the EXTENDED_TCL constraint string that CORBAEventFilter attaches to its proxy. It always
 * requires $type_name to equal the event type name, then adds an $EventType test chosen by the
 * subscription's topic. For FILE_EVENTS, for example, the result is "($type_name ==
 * 'ImpromptuEvent' ) and ($EventType == '" + FILE + "') ", where FILE is the string
 * createCORBAEvent writes into slot 0.
 */
package blackbox.impromptu.server.corbans;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuTopicSubscription;

public class CORBAImpromptuSubscriptionUtils
{
    public static final String TYPE_NAME = CORBAImpromptuEventUtils.TYPE_NAME;
	
    //creates the actual filter of the subscription...
	public static String createFilterConstraint(IImpromptuTopicSubscription subscription)
	{
	    //create the filter constraint
	    StringBuffer filterConstraint = new StringBuffer();
	    // The topic is compared by identity against each enum constant below.
	    IImpromptuTopicSubscription.TOPIC_TYPE topic = subscription.getTopic();
	    
	    //type name
	    filterConstraint.append("($type_name == '" + TYPE_NAME + "' )");
	    //and
	    filterConstraint.append(" and ");
	    
	    
	    //create the conditional in the filter
	    if(topic == IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS)
	    {
		// ALL_EVENTS wraps the two EventType tests in parentheses so that "or" binds inside the
		// "and".
		filterConstraint.append("( ");
		
		//add file events
		filterConstraint.append("($EventType == '" + IImpromptuEvent.EVENT_TYPE.FILE.toString() + "') ");
		//or
		filterConstraint.append("or ");
		//add peer events
		filterConstraint.append("($EventType == '" + IImpromptuEvent.EVENT_TYPE.PEER.toString() + "') ");
		
		filterConstraint.append(" )");
		
	    }
	    else if(topic == IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS)
	    {
		filterConstraint.append("($EventType == '" + IImpromptuEvent.EVENT_TYPE.FILE.toString() + "') ");
	    }
	    else if(topic == IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS)
	    {
		filterConstraint.append("($EventType == '" + IImpromptuEvent.EVENT_TYPE.PEER.toString() + "') ");
	    }
	    return filterConstraint.toString();
	}
}
