package blackbox.edem.server.corbans;

import blackbox.connector.CORBAConnector;
import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.AbstractEdemAPIImplementation;
import blackbox.edem.kernel.StateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer;

/**
 * This class extends the AbstractEdemAPIImplementation and provides the CORBA
 * Notification Service specific implementation.
 * 
 * @see blackbox.edem.kernel.AbstractEdemAPIImplementation
 * 
 */
public class CORBAEdemAPIImplementation extends AbstractEdemAPIImplementation {

  /**
   * The APIImpl's printout messages header.
   */
  public static final String HDR = "CORBAEdemAPIImplementation: ";

  /**
   * Holds the ORB.
   */
  private ORB orb = null;

  /**
   * The proxy consumer through which published events are pushed to the
   * EventChannel.
   */
  private StructuredProxyPushConsumer structuredProxyPushConsumer = null;

  /**
   * The event channel to which events are published.
   */
  private EventChannel myEventChannel = null;

  // --------------------
  // --- Constructors ---
  // --------------------

  /**
   * The single instance of CORBAEdemAPIImplementation.
   */
  private static CORBAEdemAPIImplementation uniqueImplementation = null;

  /**
   * This method always return the same instance of CORBAEdemAPIImplementation.
   * 
   * @throws EdemNSException
   */
  public static CORBAEdemAPIImplementation getInstance() throws EdemNSException {
    // The first call creates the instance and, through init, its ORB, event channel and proxy
    // consumer. Later calls return that same object.
    if (uniqueImplementation == null) {
      System.out.println(HDR + "Creating CORBA-NS Implementation...");
      System.out
          .println(HDR
              + "Note: The CORBA-NS Server must be up and running for this to work!!!");
      uniqueImplementation = new CORBAEdemAPIImplementation();
    }
    return uniqueImplementation;
  }

  /**
   * Creates a new blackbox.edem.server.corbans.CORBAEdemAPIImplementation
   * object.
   */
  private CORBAEdemAPIImplementation() {
    // init runs here, so publish can be used as soon as getInstance returns.
    init();
  }

  /**
   * Publishes the given Edem Event to the Notification Service to be delivered
   * to the subscribed consumers.
   * 
   * @throws EdemNSException
   */
  @Override
  public void publish(IEdemEvent evt) throws EdemNSException {
    // Rejected early because the conversion below reads every field of evt.
    if (evt == null) {
      throw new EdemNSException(HDR + "Null parameter provided");
    }

    try {
      System.out.println(HDR + "Create event");
      StructuredEvent event = CORBAEdemEventUtils.createCORBAEvent(
          orb, evt);
      // Pushes through the proxy consumer created in init. A Disconnected from the channel is
      // printed and reported to the caller as an EdemNSException.
      structuredProxyPushConsumer.push_structured_event(event);
    } catch (Disconnected ex) {
      ex.printStackTrace(System.err);
      throw new EdemNSException(HDR + "Proxy consumer disconnected, event not delivered");
    }
  }

  /**
   * Creates an Edem event filter for the required Notification Service that
   * supports CORBA.
   * 
   * @param eventSpec
   * @return
   */
  @Override
  public IEventFilter createEventFilter(String eventSpec) throws EdemNSException {
    if (eventSpec == null) {
      throw new EdemNSException(HDR + " Null parameter provided.");
    }
    return new CORBAEventFilter(eventSpec);
  }

  /**
   * Creates an Edem state Filter.
   * 
   * @param op
   * @param name
   * @param val
   * @return
   */
  @Override
  public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op,
      String name, String val) throws EdemNSException {
    // All three references must be non-null. The int overload below checks only op and name.
    if (op == null || name == null || val == null) {
      throw new EdemNSException(HDR + " Null parameter provided.");
    }
    return new StateFilter(op, name, val);
  }

  /**
   * Creates an Edem state Filter.
   * 
   * @param op
   * @param name
   * @param val
   * @return
   */
  @Override
  public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name,
      int val) throws EdemNSException {
    if (op == null || name == null) {
      throw new EdemNSException(HDR + " Null parameter provided.");
    }
    return new StateFilter(op, name, val);
  }

  // --------------------------
  // --- NS Specific Methods---
  // --------------------------

  /**
   * Returns the Broker's ORB.
   * 
   * @return org.omg.CORBA.ORB
   * @see org.omg.CORBA.ORB
   */
  public ORB getORB() {
	  // init already sets orb in the constructor, so this branch runs only if orb is null.
	  if (orb == null)
	  {
		  System.out.println(HDR + "Creating new ORB");
		  orb = ORB.init(new String[0], null);
	  }
    return orb;
  }

  /**
   * Returns the CORBA Notification Service Broker's CORBA Event Channel.
   * 
   * @return org.omg.CosNotifyChannelAdmin.EventChannel
   * @see org.omg.CosNotifyChannelAdmin.EventChannel
   */
  public EventChannel getEventChannel() {
    // This reads the orb field directly rather than calling getORB.
    if (myEventChannel == null){
    	System.out.println(HDR + "Resolve initial reference to the Notification Service EventChannelFactory");
    	myEventChannel = CORBAConnector.createEventChannel(orb);
    }
    return myEventChannel;
  }

  /**
   * Used for initialising the CORBA Notification Service specific objects such
   * as the ORB.
   */
  private void init() {
    System.out.println(HDR + "Initialize the ORB");
    // The order matters: the channel needs the ORB, and the proxy consumer needs the channel.
    orb = ORB.init(new String[0], null);
    System.out.println(HDR + "Get the event channel");
    myEventChannel = CORBAConnector.createEventChannel(orb);
    structuredProxyPushConsumer = CORBAConnector
        .createStructuredProxyPushConsumer(myEventChannel, orb);
  }

  /**
   * Called when the system is shutting down.
   */
  public void finailze() {
    // disconnect consumer from EventChannel
    System.out
        .println(HDR + "Disconnecting (removing) the consumer proxy");
    try {
      // If this fails with TRANSIENT or COMM_FAILURE, the error is printed and the ORB is still
      // shut down.
      structuredProxyPushConsumer.disconnect_structured_push_consumer();
    } catch (TRANSIENT ex) {
      ex.printStackTrace(System.err);
    } catch (COMM_FAILURE ex) {
      ex.printStackTrace(System.err);
    }
    System.out.println(HDR + "ORB Shutdown: pending=" + orb.work_pending());
    // With false, shutdown does not wait for requests that are in progress. The work_pending value
    // above is only printed.
    orb.shutdown(false);
  }
}
