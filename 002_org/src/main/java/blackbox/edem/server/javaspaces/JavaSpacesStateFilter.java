/*
 * Watches one named state in the JavaSpace and tells listeners when its value satisfies a
 * comparison. It registers for writes of any entry with that name. On each notification it
 * re-reads the state, applies whichever string or int operation the constructor set, and passes a
 * matching record to every listener. All listeners share one registration, made by the first
 * subscribe and cancelled by the last unsubscribe.
 */
package blackbox.edem.server.javaspaces;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.API.IStateNotification;
import blackbox.edem.kernel.EdemNotification;
import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.TupleRecord;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.TransactionException;
import net.jini.space.JavaSpace;

public class JavaSpacesStateFilter implements IStateFilter, IJavaSpacesListener {

	private static final long serialVersionUID = 1L;
	
	private static int counter = 0;
	/**
	 * Per-instance id from a static counter, e.g. JSStateFilter_0.
	 */
	private String myID = "JSStateFilter_" + counter++;
	private Vector<IEdemEventListener> listenersList;
	private boolean subscribed = false;
	
	/**
	 * Each constructor sets only one of intOp and stringOp. The other stays null, and that choice
	 * selects the branch taken in notify and getFilterSpec.
	 */
	private ITSTrigger.INT_OPERATIONS intOp = null;
	private ITSTrigger.STRING_OPERATIONS stringOp = null;
	private String tupleName = null;
	private int intExpValue = 0;
	private String stringExpValue = null;
	private JSEdemState template = null;	
	private JSRemoteListener tsListener = null;
	private EventRegistration reg = null;
	
	public JavaSpacesStateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value) {
		this.listenersList = new Vector<IEdemEventListener>();	
		this.intOp = op;
		this.tupleName = name;
		this.intExpValue = value;
		init ();
	}
	
	public JavaSpacesStateFilter(ITSTrigger.STRING_OPERATIONS op, String name, String value) {
		this.listenersList = new Vector<IEdemEventListener>();	
		this.stringOp = op;
		this.tupleName = name;
		this.stringExpValue = value;
		init ();
	}
	
	private void init () {
		this.listenersList = new Vector<IEdemEventListener>();
		this.template = createTemplate ();
	}
	
	/**
	 * The template matches on name alone. Its null value matches whatever value is stored, so the
	 * comparison is made later in notify.
	 */
	private JSEdemState createTemplate () {
		JSEdemState stateTemplate = null;
		stateTemplate = new JSEdemState();
		stateTemplate.name = tupleName;
		stateTemplate.value = null;				
		return stateTemplate;
	}
	
	public String getFilterSpec() {
		if (stringOp!=null)
			return "[" + stringOp + "," + tupleName + "," + stringExpValue +"]";
			
		else
			return "[" + intOp + "," + tupleName + "," + intExpValue +"]";		
	}

	public String getEventSourceId() {
		return myID;
	}

	/**
	 * Registers once for the first listener. Errors are only printed, and subscribed stays false
	 * so a later call tries again.
	 */
	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.add(listener);
		if (!subscribed) {
			JavaSpace space = JavaSpacesEdemAPIImplementation.getJavaSpaceReference();			
			try {
				tsListener = new JSRemoteListener (this);
			} catch (RemoteException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				// Unlimited lease. It fires on every write of an entry with this name, including
				// each setState, which takes the old entry and then writes a new one.
				reg = space.notify(template, null, tsListener.getStub(), Long.MAX_VALUE, null);
			} catch (RemoteException e) {				
				e.printStackTrace();
				return;
			} catch (TransactionException e) {
				e.printStackTrace();
				return;
			}
			subscribed = true;
		}			
	}

	public void unsubscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.remove(listener);
		// Only the removal that empties the list cancels the lease; a listener added twice must be
		// removed twice.
		if (subscribed && listenersList.size() == 0) {
			Lease lease = reg.getLease ();
			try {
				lease.cancel ();
			} catch (UnknownLeaseException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			subscribed = false;
		}
	}

	public void notify(RemoteEvent evt) {
		// Re-reads the state instead of using the event payload. If the entry is missing, e.g.
		// taken by removeState before this runs, nothing is delivered.
		ITupleRecord record = getTupleRecord();
		if (record == null) {
			return;
		}
		// Only the operation set at construction is evaluated. A false result means listeners hear
		// nothing about this write.
		if (!((stringOp!=null && evaluateStringOp(record)) || 
			  (intOp!=null && evaluateIntOp(record)))) {
			return;
		}
		IStateNotification notif = new EdemNotification (record);
		// Iterates over a copy so that listeners can unsubscribe while events are being delivered.
		Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
		while (iterator.hasNext()) {
			IEdemEventListener listener = (IEdemEventListener) iterator.next();
			listener.impromptuEventOccurred(notif, this);
		}
	}

	public boolean evaluateStringOp(ITupleRecord r) {

		// A null value gives false. E.g. BEGINS with "ab" is true for "abc" and false for "cab".
		// The message below is also printed when stringOp is none of the four operations.
		String recordValue = r.getValue();
		if (recordValue != null) {
			if (stringOp == ITSTrigger.STRING_OPERATIONS.EQS) {
				return recordValue.equals(stringExpValue);
			} else if (stringOp == ITSTrigger.STRING_OPERATIONS.BEGINS) {
				return recordValue.startsWith(stringExpValue);
			} else if (stringOp == ITSTrigger.STRING_OPERATIONS.ENDS) {
				return recordValue.endsWith(stringExpValue);
			} else if (stringOp == ITSTrigger.STRING_OPERATIONS.SUBSTR) {
				return recordValue.contains(stringExpValue);
			}
		}		
		System.out.println ("JavaSpacesStateFilter: evaluating null record value ");
		return false;
	}

	public boolean evaluateIntOp(ITupleRecord r) {
		String recordSValue = r.getValue();
		if (recordSValue != null) {
			// Throws NumberFormatException if the state holds non-numeric text, such as a value
			// stored through the string setter. E.g. with expected value 5, GT gives true for "7"
			// and false for "5", while GE gives true for "5".
			int recordValue = Integer.parseInt(recordSValue);
			if (intOp == ITSTrigger.INT_OPERATIONS.EQ) {
				if (recordValue == intExpValue) {
					return true;				
				}
				return false;
			} else if (intOp == ITSTrigger.INT_OPERATIONS.LT) {
				if (recordValue < intExpValue) {
					return true;				
				}
				return false;
			} 			
			else 	if (intOp == ITSTrigger.INT_OPERATIONS.GT) {
			 		if (recordValue > intExpValue) {
							return true;				
				 }
				return false;
			} 			
			else 	if (intOp == ITSTrigger.INT_OPERATIONS.LE) {
			 		if (recordValue <= intExpValue) {
						return true;				
				 }
				 return false;
		   } 					
			else 	if (intOp == ITSTrigger.INT_OPERATIONS.GE) {
				if (recordValue >= intExpValue) {
					return true;				
				} 
				return false;
			} 			
			else 	if (intOp == ITSTrigger.INT_OPERATIONS.NEQ) {
				if (recordValue != intExpValue) {
					return true;				
				} 
				return false;
			} 			
		}
		// A null value, or an operation matching none of the six branches, gives false.
		return false;
	}
	
	private ITupleRecord getTupleRecord() {
		ITupleRecord record = null; 
		JSEdemState state = null;
		JavaSpace space = JavaSpacesEdemAPIImplementation.getJavaSpaceReference();	
		try {
			// Reads any entry with this name. Errors are printed and treated as no entry.
			state = (JSEdemState) space.readIfExists (template, null, Long.MAX_VALUE);
		} catch (RemoteException e) {			
			e.printStackTrace();
		} catch (UnusableEntryException e) {			
			e.printStackTrace();
		} catch (TransactionException e) {			
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();			
		}
		
		// A null state is logged and null is returned.
		if (state == null) {
			System.out.println ("JavaSpacesStateFilter: null tuple space record!");			
			return null;
		}
		
		record = new TupleRecord (state.name, state.value);
		return record;
	}
}
