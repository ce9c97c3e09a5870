/*
 * Turns one tuple-space condition, an integer or string comparison against a named tuple, into an
 * event source for IEdemEventListener objects. The first subscribe builds the matching trigger and
 * registers this filter with the TupleSpace singleton, and later calls only add listeners. Each
 * conditionMatch is passed on to all current listeners as an EdemNotification. The trigger is
 * removed when the last listener unsubscribes.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.API.IStateNotification;
import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITSTriggerListener;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.IntTSTrigger;
import blackbox.edem.kernel.tuplespace.StringTSTrigger;
import blackbox.edem.kernel.tuplespace.TSException;
import blackbox.edem.kernel.tuplespace.TupleSpace;

import java.util.Iterator;
import java.util.Vector;

public class StateFilter implements IStateFilter,ITSTriggerListener {
	
//	 Auto-generated serialVersionUID
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by all instances so each filter gets its own number: the first filter created is
	 * StateFilter_0, the next StateFilter_1.
	 */
	private static int counter=0;
	
	// the string that uniquely identifies the responsible for the event generation
	private String myID=null;	
	
	private Vector<IEdemEventListener> listenersList=null;
	
	private boolean subscribed=false;
	
	ITSTrigger myTrigger=null;
	private ITSTrigger.INT_OPERATIONS intOp=null;
	/**
	 * Only the operation of the constructor used is set; a non-null stringOp selects string
	 * matching everywhere else.
	 */
	private ITSTrigger.STRING_OPERATIONS stringOp=null;

	
	private String tupleName=null;
	private int intValue=0;
	private String stringValue=null;

	public StateFilter(ITSTrigger.INT_OPERATIONS op, String tupleName,
			int value)
	{
		myID="StateFilter_"+counter++;
		listenersList=new Vector<IEdemEventListener>();
		intOp=op;
		this.tupleName=tupleName;
		intValue=value;
	}
	
	public StateFilter(ITSTrigger.STRING_OPERATIONS op, String tupleName,
			String value)
	{
		myID="StateFilter_"+counter++;
		listenersList=new Vector<IEdemEventListener>();
		stringOp=op;
		this.tupleName=tupleName;
		this.stringValue=value;
	}
	
	@Override
	public String getFilterSpec() {
		// With the int constructor this yields, for example, [EQ,temp,30].
		if(stringOp!=null)
			return "["+stringOp+","+tupleName+","+stringValue+"]";
		else
			return "["+intOp+","+tupleName+","+intValue+"]";
	}

	/* (non-Javadoc)
	 * @see blackbox.edem.API.IStateFilter#getEventSourceId()
	 */
	@Override
	public String getEventSourceId() {
		return myID;
	}

	@Override
	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		TupleSpace myTupleSpace=TupleSpace.getInstance();
		// Added before the trigger is registered, so a match reported during registration already
		// reaches this listener.
		listenersList.add(listener);
		if(subscribed==false)
		{
			if(stringOp!=null)
			{
				try {
					myTrigger=new StringTSTrigger(stringOp,tupleName,stringValue);
				} catch (TSException e) {
					// Undoes the add so a failed subscribe leaves the listener list unchanged.
					listenersList.remove(listener);
					throw new EdemNSException("StateFilter: error when creating trigger");
				}
			}
			else
			{
				try {
					myTrigger=new IntTSTrigger(intOp,tupleName,intValue);
				} catch (TSException e) {
					listenersList.remove(listener);
					throw new EdemNSException("StateFilter: error when creating trigger");
				}
			}
			try {
				myTupleSpace.addTrigger( this,myTrigger);
			} catch (TSException e) {
				throw new EdemNSException("StateFilter: error when adding trigger");
			}
			// Set only after registration succeeds, so after a failure the next subscribe tries
			// again.
			subscribed=true;
		}
	}	

	@Override
	public void unsubscribe(IEdemEventListener listener) throws EdemNSException {
		TupleSpace myTupleSpace=TupleSpace.getInstance();
		listenersList.remove(listener);
		// The trigger stays registered while any listener remains.
		if((subscribed==true)&&(listenersList.size()==0))
		{
			try
			{
				myTupleSpace.removeTrigger(this, myTrigger);
			} catch (TSException e) {
				throw new EdemNSException("StateFilter: error when unsubscribing to trigger");
			}
			subscribed=false;
		}
	}

	@Override
	public void conditionMatch(ITSTrigger condition, ITupleRecord record) {
		IStateNotification notif = new EdemNotification(record);
	    
		// Iterates a copy so listeners may subscribe or unsubscribe from inside their callback.
		Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
		while (iterator.hasNext())
		{
			IEdemEventListener listener = iterator.next();
			listener.impromptuEventOccurred(notif,this);
		}		
	}

}
