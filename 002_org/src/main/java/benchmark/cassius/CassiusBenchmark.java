/*
 * Drives a notification-server benchmark against either an in-process server or an RMI client,
 * chosen in main from GlobalConfig. It then runs three timed phases in a fixed order and prints
 * totals and averages before exiting the JVM. The filter phase subscribes a SubscriptionListener,
 * publishes events and pulls notifications; the listener writes arrival times into the outer
 * arrays at its own counter, so the nth arrival is paired with the nth publication. The
 * account-creation phase pairs createAccountTimes with accountCreatedTimes the same way through
 * ModelListener. All phases share the single cassiusAPI field, which run or runRemote sets before
 * calling runBenchmark.
 */
package benchmark.cassius;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccountListener;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusModelListener;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusNSServer;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.datamodel.CassiusEvent;
import blackbox.cassius.rmi.CassiusRMIClient;

import config.GlobalConfig;

import org.junit.Assert;

public class CassiusBenchmark {
	
	private ICassiusNotificationServerAPI cassiusAPI;
	/**
	 * The array initializers below read these sizes in declaration order at construction, so
	 * changing the counts later does not resize the arrays.
	 */
	int NUMBER_OF_EVENTS = 100;
	int NUMBER_OF_ACCOUNTS = 1;
	/**
	 * Milliseconds slept after each publish or account creation; it is also subtracted from each
	 * filter delay.
	 */
	private long PAUSE_AFTER_PUB = 100;
	
	long totalFilterTestTime = 0;
	long totalBrowsingTestTime = 0;
	
	/**
	 * Indexed by event number; SubscriptionListener fills a slot in notificationTimes when its
	 * counter reaches that index.
	 */
	long publicationTimes[] = new long[NUMBER_OF_EVENTS];
	long notificationTimes[] = new long[NUMBER_OF_EVENTS];
	
	/**
	 * Both hold NUMBER_OF_ACCOUNTS*100 slots (100 with the values above), matching the loop count
	 * in measureAccountCreation.
	 */
	long createAccountTimes[] = new long[NUMBER_OF_ACCOUNTS*100];
	long accountCreatedTimes[] = new long[NUMBER_OF_ACCOUNTS*100];
	
	long filterDelays[]  = new long[NUMBER_OF_EVENTS];
	long createAccountDelays[] = new long[NUMBER_OF_ACCOUNTS*100];
	
	/**
	 * Number of valid entries in filterDelays and createAccountDelays, passed to calculateAverage
	 * as its size.
	 */
	int filterCounter = 0;
	int browsingCounter = 0;
	int accountCounter = 0;
	
	SubscriptionListener mySubscriber = new SubscriptionListener ();
	/**
	 * Static, yet each account phase reassigns it with a fresh instance so its counter starts at
	 * zero.
	 */
	static ModelListener modelListener = null;
	static AccountListener accountListener = null;
	
	boolean print = true;
	
	/*
	 * Test builds an API instance and runs a test.
	 */
	public void run ( ) {
		
		System.out.println("---- Creating an API instance..." );
		try {
			cassiusAPI = CassiusNSServer.getInstance();
		} catch ( CassiusNSException e ) {
			e.printStackTrace();
		}
			
		runBenchmark();
		
	}
	
	/*
	 * Test builds a RMI Client API instance and runs a test.
	 */
	public void runRemote () {
		
        System.out.println("---- Creating a Remote Client API instance..." );
        try {
			cassiusAPI = CassiusRMIClient.getInstance();
		} catch ( CassiusNSException e ) {
			e.printStackTrace();
		}
		
		runBenchmark();
	}
	
	/**
	 * Phases run in this order; the FileMonitor account and Directory type created first are what
	 * the filter phase publishes into. System.exit ends the JVM even if server or RMI threads are
	 * still alive.
	 */
	private void runBenchmark () {
		
		createAccount();
		
		measureEventFilterSubscription();
		pause ( 2000 );
		
		measureEventSourceBrowsing();
		pause ( 2000 );
		
		measureAccountCreation();
		pause ( 2000 );
		
		printCollectedData ();
		
		System.exit(0);
	}
	
	
	/**
	 * Zeros the first NUMBER_OF_EVENTS slots of both timing arrays and restarts the subscriber's
	 * counter, so the next run's arrivals index from 0.
	 */
	public void resetTimeArrays () {
		for ( int i = 0; i < NUMBER_OF_EVENTS; i++ ) {
			publicationTimes[i] = 0;
			notificationTimes[i] = 0;
		}
		mySubscriber.reset();
	}
	
	public void printCollectedData () {
		
		System.out.println ( "\n \n" );
		System.out.println ( "------------------------------------------" );
		System.out.println ( "Number of events published: " + NUMBER_OF_EVENTS );
		System.out.println ( "------------------------------------------" );
		System.out.println ( "TOTALS" );
		System.out.println ( "Filter Test        : " + totalFilterTestTime );
		System.out.println ( "Browsing Test      : " + totalBrowsingTestTime );
		System.out.println ( "------------------------------------------" );
		System.out.println ( "AVERAGES" );
		System.out.println ( "Publish/Pull Delay : "+ calculateAverage ( filterDelays, filterCounter ) + " average of " + filterCounter );
		System.out.println ( "Account Creation   : "+ calculateAverage ( createAccountDelays, accountCounter ) + " average of " + accountCounter );
		System.out.println ( "------------------------------------------" );
		System.out.println ();
	}
	
	 
	 /**
	  * Integer mean of the first size entries, with size capped at NUMBER_OF_EVENTS. For example,
	  * delays 120, 130 and 110 with size 3 give 360 / 3 = 120. A size of 0 returns 0 instead of
	  * dividing by zero, and the division truncates, so 7 / 2 gives 3.
	  */
	 private long calculateAverage (long[] delays, int size) {
		 
		 if (size > NUMBER_OF_EVENTS)
			 size = NUMBER_OF_EVENTS;
			 
		 long average = 0;
		 long total = 0;
			
		 for (int i = 0; i < size ; i++) {
			 total += delays[i];
		 }
			
		 if ( size > 0)
			average = total / size;
		
		return average;
	 }
	 
	 
	 /**
	  * Polls every 100 ms until the subscriber has counted NUMBER_OF_EVENTS - 1 (99)
	  * notifications. The countDown check runs after each sleep and breaks when it sees 0, that is
	  * after 201 sleeps, about 20 seconds. An interrupted sleep skips that decrement and the loop
	  * keeps going.
	  */
	 private void waitForAllNotifications () {
			int countDown = 200;
			while ( mySubscriber.getCounter() < NUMBER_OF_EVENTS - 1 ) {
				try {
					System.out.println ( "---- Waiting for notification. notif. received = " + mySubscriber.getCounter () + " out of " + NUMBER_OF_EVENTS );
					Thread.sleep (100);
					if ( countDown-- == 0 )
						break;
				} catch ( InterruptedException e ) {
					e.printStackTrace();
				}
			}
	}
	 
	private void pause ( long time ) {
			try {
				Thread.sleep ( time );
			} catch ( InterruptedException e ) {
				e.printStackTrace();
			}
	}

	/*
	 * Test Subscription and Event Filtering.
	 */
	public void measureEventFilterSubscription () {
		System.out.println ( "---- Running event subscription benchmark..." );
	
		resetTimeArrays ();
		
		// resetTimeArrays already reset the current subscriber; a new listener then replaces it,
		// so the subscription below gets a fresh object with counter 0.
		mySubscriber.reset();
		mySubscriber = new SubscriptionListener ();
		
		
		// totalFilterTestTime spans from here through the wait for notifications, excluding the
		// one-second pause after it.
		long beginSubscribing = System.currentTimeMillis ();
		
		ICassiusSubscription subscription = null;
        try {
			// Equality constraint on FileMonitor.ObjectID with the same value that
			// createDefaultCassiusEvent puts in objectId, so every published event carries the
			// subscribed id.
			subscription = cassiusAPI.createSubscription ( "<subscription>" +
				"     <constraint operation=\"EQ\">" +
				"\t\t\t<name> FileMonitor.ObjectID </name>" +
				"\t\t\t<value> /home/users/jdoe/cass/src </value>" +
				"     </constraint>" +
				"</subscription>");
		} catch ( CassiusSubscriptionParsingException e1 ) {
			e1.printStackTrace();
		}
       
        
        System.out.println ( "---TestEventSubscription: Subscribing..." );
        
        try {
			cassiusAPI.subscribe ( mySubscriber , subscription );
		} catch ( CassiusNSException e ) {
			e.printStackTrace ();
		}
		
		pause ( 1000 );
				
		int counter  = 0;
		for ( int i = 0; i < NUMBER_OF_EVENTS; i++ ) {
			ICassiusEvent event = createDefaultCassiusEvent ();
			System.out.println ( "--- Publishing event..." );
			
			// The timestamp is taken before publish, so each delay includes the publish call
			// itself.
			publicationTimes [ i ] = System.currentTimeMillis ();
			
	        try {
				cassiusAPI.publish ( event , "FileMonitor" );
				
				pause (PAUSE_AFTER_PUB);
				// pull notifications after every third publication
				counter++;
				// With 100 events, pulls follow publications 3, 6, ..., 99, so 33 pulls cover 99
				// events and no pull in this loop follows the 100th. The wait below stops at the
				// same 99.
				if ( counter == 3 ) {
					System.out.println ( "--- Pulling notifications..." );
					cassiusAPI.pullNotifications ( mySubscriber , subscription , true );
					counter = 0;
				}
			} catch ( CassiusNSException e ) {
				e.printStackTrace();
			}
	       
			
		}
				
		waitForAllNotifications ();
		
		long endSubscribing = System.currentTimeMillis();
		totalFilterTestTime = endSubscribing - beginSubscribing;
		
		pause ( 1000 );
		
		// Each delay is arrival time minus publish time minus the fixed PAUSE_AFTER_PUB sleep; for
		// example, published at 1000 and notified at 1350 gives 350 - 100 = 250 ms. Only the first
		// filterCounter slots are filled.
		filterCounter = mySubscriber.getCounter();
		for ( int i = 0; i < filterCounter; i++ ) {
			filterDelays [i] = (notificationTimes [i] - publicationTimes [i]) - PAUSE_AFTER_PUB;
		}
		
		
        
        try {
            cassiusAPI.unsubscribe ( mySubscriber );
        } catch ( CassiusNSException e ) {
            e.printStackTrace ();
        }
		
	}

/**
 * Every call builds the same NewFile event on a Directory object, matching the type and event name
 * that createAccount registers. Data is null, value is 0, and only the timestamp varies.
 */
private ICassiusEvent createDefaultCassiusEvent () {
    String event = "NewFile";
    String objectName = "Source folder";
    String objectId = "/home/users/jdoe/cass/src";
	String objTypeName = "Directory";
	String person = "me";
	String summary = "indicates that a new file was created";
	String place ="here";
	byte [] data = null;
	long value = 0;
	long timestamp = System.currentTimeMillis();
	return new CassiusEvent ( event, objectName, objectId, objTypeName, person, summary, place, data, value, timestamp, null);
}

/**
 * Creates the FileMonitor account and its Directory object type with events NewFile and
 * ChildRemoved. A failure of either call is reported as already existing and otherwise ignored, so
 * the benchmark continues when the server already holds them.
 */
private void createAccount ( ) { 
       
    try {
        cassiusAPI.createAccount ( "FileMonitor" , "Objects in this account are part of a filesystem hierarchy" );
    } catch ( CassiusNSException e ) {
        // if acc. exists
        System.err.println ( "Account: FileMonitor" + "already exists." );
    }
    
    String [] eventNames = {"NewFile", "ChildRemoved"};
    
    try {
        cassiusAPI.addObjectType ( "FileMonitor", "Directory", eventNames, "Represents a direcotry");
    } catch ( CassiusNSException e ) {
        System.err.println ( "ObjectType: Directory" + "already exists." );
    }
}

/*
 * Test Account Creation.
 */

private void measureAccountCreation () {
	// The fresh ModelListener is registered below; its accountCreated callbacks fill
	// accountCreatedTimes at its own counter, pairing the nth callback with the nth createAccount
	// call.
	accountListener = new AccountListener ();
	modelListener = new ModelListener ();
	
	String accountName = "testAccount";
	String accountDescription = "some account description";
  		
    try {
        cassiusAPI.addModelEventsListener ( modelListener );
    	System.out.println ("Creating " + NUMBER_OF_ACCOUNTS + " accounts...");
    	// Creates testAccount0 through testAccount99; measureEventSourceBrowsing also created and
    	// deleted testAccount0 earlier, so that name is reused.
    	for (int i = 0; i < NUMBER_OF_ACCOUNTS*100; i++) {
    		System.out.println ( "Creating account#" + i );
	  		createAccountTimes [i] = System.currentTimeMillis ();
	  		//create an account
	        cassiusAPI.createAccount ( accountName + i , accountDescription );
	        pause ( PAUSE_AFTER_PUB );
	        
    	}
    } catch ( CassiusNSException e ) {
    	e.printStackTrace ();
    	// Any exception stops the creation loop and throws JUnit's AssertionError, which
    	// propagates out of runBenchmark before the report and System.exit.
    	Assert.assertTrue(false);
    }
    
    // Only callbacks received by this point count; a callback arriving after this line is not
    // included in the average.
    accountCounter = modelListener.counter;
    for ( int i = 0; i < accountCounter; i++ ) {
		createAccountDelays [i] = accountCreatedTimes [i] - createAccountTimes [i];
	}
    
    // Tries all 100 names however many were created; each failed delete is printed and the loop
    // continues.
    for ( int i = 0; i < NUMBER_OF_ACCOUNTS*100; i++ ) {
    	try {
    		cassiusAPI.deleteAccount ( accountName + i );
    	} catch ( CassiusNSException e ) {
    		e.printStackTrace ();
    	}
    }
}

/**
 * Times one full round of account creation, object-type and object definition, listing and
 * deletion for NUMBER_OF_ACCOUNTS accounts, including the 100 ms pause after each creation.
 */
private void measureEventSourceBrowsing (){
	long beginBrowsingTask = System.currentTimeMillis();
	// These new listeners are not registered with cassiusAPI in this method.
	modelListener = new ModelListener ();
	accountListener = new AccountListener ();
	String accountName = "testAccount";
	String accountDescription = "some account description";
	//create an account
	try {
		System.out.println ("Creating " + NUMBER_OF_ACCOUNTS + " accounts...");
		for (int i = 0; i < NUMBER_OF_ACCOUNTS; i++) {
			System.out.println ( "Creating account#" + i );
			// measureAccountCreation runs later and overwrites these createAccountTimes slots.
			createAccountTimes [i] = System.currentTimeMillis ();
			cassiusAPI.createAccount ( accountName + i , accountDescription);
			pause ( PAUSE_AFTER_PUB );
		}
		
		//get all accounts
		cassiusAPI.listAllAccounts ();
	} catch (CassiusNSException e) {
		e.printStackTrace ();
		Assert.assertTrue (false);
	}
	
	String [] eventNames = {"Open", "Close"};
	
	try {
		accountListener.reset();
		for (int i = 0; i < NUMBER_OF_ACCOUNTS; i++) {
			//add file/dir objects
			System.out.println ("Defining directory and file types.");
			// DirectoryType and FileType both accept Open and Close events.
			cassiusAPI.addObjectType (accountName + i, "DirectoryType", eventNames, "dir type definition");
			cassiusAPI.addObjectType (accountName + i, "FileType", eventNames, "file type definition");
			
			// The id returned for the parentless rootDir object is passed as the parent of
			// fileName, so each account gets a two-level hierarchy.
			System.out.println ("Adding a root dir and a file to account#" + i);
			//add an object with no parent to an account (e.g. top level directory)
			String objectID = cassiusAPI.addObjectToAccount (accountName + i, "rootDir", "DirectoryType" , null, "this is a root directory");
			//add an object with some parent to an account (e.g. file inside a directory)
			cassiusAPI.addObjectToAccount (accountName + i, "fileName", "FileType" , objectID, "file inside a directory" );
		}
	} catch (CassiusNSException e) {
		e.printStackTrace ();
	}
	
	//list objects of an account
	System.out.println ("Listing the objects of all accounts...");
	try {
		for ( int i =0; i < NUMBER_OF_ACCOUNTS; i++ ) {
			// A null second argument is passed for every account, and each returned object is
			// printed with toString.
			ICassiusObject[] accountObjects = cassiusAPI.listAccountObjects ( accountName + i, null );
			System.out.println ( "Account #" + i + " has " + accountObjects.length + " objects." );
			for ( int j = 0; j < accountObjects.length; j++ ) {
				System.out.println(accountObjects[j].toString());
			}
		}
	} catch ( CassiusNSException e ) {
		e.printStackTrace ();
	}
	
	System.out.println ("Deleting all accounts...");		
	//delete account
	for (int i = 0; i < NUMBER_OF_ACCOUNTS; i++) {
		try {
			cassiusAPI.deleteAccount ( accountName + i );
		} catch ( CassiusNSException e ) {
			e.printStackTrace ();
		}
	}
	
	long endBrowsingTask = System.currentTimeMillis();
	totalBrowsingTestTime = endBrowsingTask - beginBrowsingTask;
}

/**
 * A non-static inner class, so it writes the enclosing benchmark's notificationTimes and reads
 * publicationTimes directly. counter counts individual events across all batches, not calls.
 */
public class SubscriptionListener implements ICassiusSubscriberInterface {

	private int counter = 0;
	
	public int getCounter () {
		return counter;
	}
	
	public void reset () {
		counter = 0;
	}
    @Override
    public void notificationsNotReceived () {
        System.out.println ( "Got notification NOT received!" );
    }

    @Override
    public void notificationsReceived ( ICassiusEvent [] inNotifications ) {
    	System.out.println ( "Notification size = " + inNotifications.length );
    	
        // Each event in a batch gets its own slot at counter and nearly the same arrival time. The
        // printed delay is raw, without the PAUSE_AFTER_PUB subtraction.
        for ( int i = 0; i < inNotifications.length; i++ ) {
            System.out.println ( "Got notification #"+ counter );
            
            notificationTimes [counter] = System.currentTimeMillis();
            
            System.out.println ( "Delay = " + (notificationTimes [counter] - publicationTimes [counter]));
            
            counter++;
        }
    }
}


/**
 * Records the latest model change of each kind, and only accountCreated also timestamps and
 * counts. reset clears the flags and values but leaves counter, so each phase creates a new
 * instance to restart at zero.
 */
public class ModelListener implements ICassiusModelListener {
    
	/**
	 * measureAccountCreation reads this directly as the number of valid accountCreatedTimes
	 * entries.
	 */
	int counter = 0;
	/**Indicates that an account was created */
	private boolean accountCreated = false;
	private boolean accountDeleted = false;
	private boolean subscriptionPosted = false;
	private boolean subscriptionRemoved = false;
	
    private ICassiusSubscription subscription;
	private String accountName;
	
	public void reset () {
		accountCreated = false;
		accountDeleted = false;
		subscriptionPosted = false;
		subscriptionRemoved = false;
		
	    subscription = null;
		accountName = null;
	}
    @Override
    public void accountCreated ( String accountName ) {
        this.accountCreated = true;
        this.accountName = accountName;

        System.out.println ( "Got ACCOUNT_CREATED notification#"+ counter );
        
        accountCreatedTimes [counter] = System.currentTimeMillis();
        
        System.out.println ( "Delay = " + (accountCreatedTimes [counter] - createAccountTimes [counter]));
        
        counter++;
    }

    @Override
    public void accountDeleted ( String accountName ) {
        accountDeleted = true;
        this.accountName = accountName;
    }

    @Override
    public void subscriptionPosted ( ICassiusSubscription sub ) {
        this.subscriptionPosted = true;
        this.subscription = sub;
    }
    
    @Override
    public void subscriptionRemoved ( ICassiusSubscription sub ) {
        this.subscriptionRemoved = true;
        this.subscription = sub;
    }

	
	public boolean isAccountCreated () {
		return accountCreated;
	}
	
	public boolean isAccountDeleted () {
		return accountDeleted;
	}
	
	public boolean isSubscriptionPosted () {
		return subscriptionPosted;
	}
	
	public boolean isSubscriptionRemoved () {
		return subscriptionRemoved;
	}
	
    public ICassiusSubscription getSubscription() {
		return subscription;
	}
	public String getAccountName() {
		return accountName;
	}
}

/**
 * Keeps only the most recent object or type change: each callback sets its flag and overwrites the
 * shared objectId or typeName, and reset clears all of them.
 */
public class AccountListener implements ICassiusAccountListener {
	private boolean objectAdded;
	private boolean objectRemoved;
	private String objectId;
	private boolean objectTypeAdded;
	private boolean objectTypeRemoved;
	private String typeName;

	@Override
	public void objectAdded(String objectId) {
		this.objectAdded = true;
		this.objectId = objectId;
	}

	@Override
	public void objectRemoved(String objectId) {
		this.objectRemoved = true;
		this.objectId = objectId;
	}

	@Override
	public void objectTypeAdded(String typeName) {
		this.objectTypeAdded = true;
		this.typeName = typeName;
	}

	@Override
	public void objectTypeRemoved(String typeName) {
		this.objectTypeRemoved = true;
		this.typeName = typeName;
	}

	public void reset () {
		objectAdded = false;
		objectRemoved = false;
		objectTypeAdded = false;
		objectTypeRemoved = false;
		typeName = null;
		objectId = null;
	}

	public boolean isObjectAdded() {
		return objectAdded;
	}

	public boolean isObjectRemoved() {
		return objectRemoved;
	}

	public String getObjectId() {
		return objectId;
	}

	public boolean isObjectTypeAdded() {
		return objectTypeAdded;
	}

	public boolean isObjectTypeRemoved() {
		return objectTypeRemoved;
	}

	public String getTypeName() {
		return typeName;
	}

}

/**
 * GlobalConfig.USE_REMOTE_INTERFACE selects the RMI client path; both paths then run the same
 * runBenchmark.
 */
public static void main (String [] args) {
	CassiusBenchmark benchmark = new CassiusBenchmark ();
	if ( GlobalConfig.USE_REMOTE_INTERFACE ) {
		benchmark.runRemote();
		
	} else {
		benchmark.run();
	}
}

}
