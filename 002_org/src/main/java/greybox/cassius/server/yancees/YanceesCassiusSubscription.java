/*
 * Cassius subscription that holds a YANCEES XML subscription expression and a process-wide id;
 * YanceesCassiusAPIImplementation.createSubscription builds it, and SubscriberMediator keys its
 * map on that id.
 */
package greybox.cassius.server.yancees;

import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

public class YanceesCassiusSubscription implements ICassiusSubscription
{
    private static final long serialVersionUID = 1L;
    private static long uniqueIdCounter = 0;
    
    long myId = nextId();
    String myExpression = null;
    String myAccount = null;
    
    private String HDR = "YanceesCassiusSubscription: ";

    /**
     * Synchronized so that concurrent constructions get distinct ids, which start at 0.
     */
    private static synchronized long nextId()
    {
        return uniqueIdCounter++;
    }

	public YanceesCassiusSubscription(String expression) throws CassiusSubscriptionParsingException {
        myExpression  = checkAndAddNotificationPart(expression);
    }

	//Wraps the expression in a pull subscription unless it already defines a notification part
    private String checkAndAddNotificationPart(String expression) 
    {
        // A plain substring test. Example: "<filter/>" becomes "<subscribe><filter/><notification>
        // <pull/> </notification></subscribe>".
        if(expression.contains("<notification>")) 
        {
            return expression;
        }
        else 
        {
            return new String ("<subscribe>" + expression + "<notification> <pull/> </notification>" +  "</subscribe>");
        }
    }

    @Override
    public String getSubscription()
    {
        return myExpression;
    }

    @Override
    public String getAccount()
    {
        return myAccount;
    }

    @Override
    public long getId()
    {
        return myId; 
    }
  
}
