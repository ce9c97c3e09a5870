package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPublishEventAction;

/**
 * Action that publishes an event, bounded by a begin and an end guard.
 */
public class PublishEdemEventAction extends AbstractAction implements IPublishEventAction{
    
    private static final long serialVersionUID = 1L;
    /**
     * Name reported for this action type.
     */
    private final String NAME = "publish";
    EventDataLog eventLog;
    
    /**
     * Both guards must be non-null, since the inherited isActive evaluates both.
     */
    public PublishEdemEventAction(IGuard bGuard, IGuard eGuard) {
	super(bGuard, eGuard);
	/** TODO 
	 * Implement the case when there is no end condition (null)
	 * for now end condition is always needed */
    }
    
    public String getName(){
	return NAME;
    }
    
    public void impromptuEventOccurred(INotification eobj,
	    IEdemEventSource source) {
	
    }
    
    public String getEventSourceId() {
	return null;
    }
    
    public void unsubscribe(IEdemEventListener listener)
    throws EdemNSException {
	
    }
    
    public void subscribe(IEdemEventListener listener) throws EdemNSException {
	
    }
    
}
