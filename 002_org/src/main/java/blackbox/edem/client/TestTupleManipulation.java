/*
 * JUnit test of state subscriptions on the server that EdemNSServer.getInstance() returns for the
 * configured default type. The API instance is created once before the tests and shared by them.
 * The test subscribes one listener through three state filters, then writes a matching value to
 * each tuple, sleeps and asserts that the listener saw a notification. The listener's flag is
 * cleared before each write, so each assertion only counts a notification that came after that
 * write.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.API.IStateNotification;
import blackbox.edem.kernel.EdemNSServer;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestTupleManipulation {
  /**
   * When true, each write is followed by a pause of time milliseconds so the notification can
   * reach the listener before the assertion reads the flag.
   */
  boolean wait = true;
  long time = 1000;

  static IEdemNotificationServerAPI edemAPI;
  
  @BeforeClass
  public static void setUp(){
    System.out.println("Creating an API instance...");
    
    try {
      edemAPI = EdemNSServer.getInstance();
    } catch (EdemNSException e) {
      e.printStackTrace();
    }
  }
  
  @AfterClass
  public static void tearDown() {
  }
  
  @Test
  public void testTupleSubscription() {
    FilterSubscriptionListener listener = new FilterSubscriptionListener();
    
    IStateFilter sfilter1 = null;
    IStateFilter sfilter2 = null;
    IStateFilter sfilter3 = null;
    try {
      // Matches when the value of tuple1 begins with "value1"; the write of "value1.value" below
      // does.
      sfilter1 = edemAPI.createStateFilter(ITSTrigger.STRING_OPERATIONS.BEGINS, "tuple1", "value1");
      // Matches only an exact value "value2" on tuple2.
      sfilter2 = edemAPI.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "tuple2", "value2");
      // Integer filter on tuple3 with operator GE and argument 3; the later write of 7 meets it
      // because 7 >= 3.
      sfilter3 = edemAPI.createStateFilter(ITSTrigger.INT_OPERATIONS.GE, "tuple3", 3);
    } catch (EdemNSException e1) {
      e1.printStackTrace();
    }
    
    try {
      // All three filters share one listener, so a single flag records a notification from any of
      // them.
      edemAPI.subscribe(listener, sfilter1);
      edemAPI.subscribe(listener, sfilter2);
      edemAPI.subscribe(listener, sfilter3);
    } catch (EdemNSException e) {
      e.printStackTrace();
    }
    
    try {
      // Clearing first stops a notification from an earlier write from satisfying this assertion.
      listener.resetNotificationFlag();
      edemAPI.setState("tuple1", "value1.value");
      if (wait) waitSomeTime(time);
      Assert.assertTrue(listener.gotEvent());
      
      listener.resetNotificationFlag();
      edemAPI.setState("tuple2", "value2");
      if (wait) waitSomeTime(time); 
      Assert.assertTrue(listener.gotEvent());
      
      listener.resetNotificationFlag();
      edemAPI.setState("tuple3", 7);
      if (wait) waitSomeTime(time); 
      Assert.assertTrue(listener.gotEvent());
    } catch (EdemNSException e) {
      e.printStackTrace();
      Assert.fail("setState threw " + e);
    }
  }
  
  /**
   * A blocking pause; an interrupt only prints the trace and returns early, so the following
   * assertion may run before the event arrives.
   */
  private void waitSomeTime(long waittime) {
    try {
      System.out.println("Waiting for " + waittime + " miliseconds to receive the event...");
      Thread.sleep(waittime);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Records whether any notification arrived since the last reset and checks that it is a state
   * notification.
   */
  public class FilterSubscriptionListener implements IEdemSubscriberInterface{
    private boolean gotEvent = false;

    public void resetNotificationFlag() {
      gotEvent  = false;
    }
    
    public boolean gotEvent() {
      return gotEvent;
    }
    
    /**
     * Prints the notification, raises the flag and fails the assertion if the notification is not
     * an IStateNotification.
     */
    public void notify(INotification notif) {
      System.out.println("Got event:");
      System.out.println(notif.toString());
      gotEvent = true;
      Assert.assertTrue(notif instanceof IStateNotification);
    };
  }
  
}
