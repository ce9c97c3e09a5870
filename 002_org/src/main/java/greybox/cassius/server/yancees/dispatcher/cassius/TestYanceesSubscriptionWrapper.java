/*
 * JUnit tests that build a YanceesCassiusSubscriptionWrapper from an XML string, print the parsed
 * filters, and check how many filters the parse produced.
 */
package greybox.cassius.server.yancees.dispatcher.cassius;

import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Filter;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * This class holds the test to verify if a Yancees subscription is parsed right
 */

public class TestYanceesSubscriptionWrapper {

  @BeforeClass
  public static void setUp() {
    
  }

  @AfterClass
  public static void tearDown() {

  }

  @Test
  public void testSimpleSubscriptionParsing() {
    
    YanceesCassiusSubscriptionWrapper subscription = null;

    // A single EQ constraint gives one filter. Its name is split on "." into an AccountName EQ
    // constraint for FileMonitor and an ObjectID EQ constraint for the path.
    String subExpr="<subscription>     <constraint operation=\"EQ\">"
      +"\t\t\t<name> FileMonitor.ObjectID </name>"
    +"\t\t\t<value> /home/users/jdoe/cass/src </value>"
    +"     </constraint></subscription>";
                   
    // A parse failure is only printed, leaving subscription null, so the test then fails with a
    // NullPointerException at toString.
    try {
      subscription = new YanceesCassiusSubscriptionWrapper(
          subExpr);
    } catch (MessageParsingException e) {
      e.printStackTrace();
      
    }
    System.out.println("TestYanceessubscriptionWrapper: Parsed subscription: ");
    System.out.println();
    System.out.println(subscription.toString());
    Filter[] filters = subscription.getFilters();
    Assert.assertTrue(filters.length == 1);
  }
 
  @Test
  public void testComplexSubscriptionParsing() {
     
     YanceesCassiusSubscriptionWrapper subscription = null;
 
     // AND(c1, OR(c2, c3)): the OR gives [c2, c3], and the AND multiplies [c1] by that list. The
     // result is two filters, each holding c1 plus one of the event constraints.
     String subExpr="<subscription>\t<AND>     <constraint operation=\"EQ\">"
       +"\t\t\t<name> FileMonitor.ObjectID </name>"
     +"\t\t\t<value> /home/users/jdoe/cass/src </value>"
      +"     </constraint>"
     +"\t\t<OR>"
       +"        <constraint operation=\"EQ\">"
       +"\t  \t\t   <name> FileMonitor.Event </name>"
       +"\t  \t\t   <value> ChildRemoved </value>"
       +"        </constraint>"
       +"        <constraint operation=\"EQ\">"
       +"\t\t  \t   <name> FileMonitor.Event </name>"
       +"\t\t  \t   <value> NewFile </value>"
       +"        </constraint>"
       +"     </OR>"
       +"  </AND></subscription>";
   
     try {
       subscription = new YanceesCassiusSubscriptionWrapper(
           subExpr);
     } catch (MessageParsingException e) {
       e.printStackTrace();
       
     }
     System.out.println("TestYanceessubscriptionWrapper: Parsed subscription: ");
     System.out.println();
     System.out.println(subscription.toString());
//    this is actually not a very comprehensive test since even
//    as this filter is transformed into its minterm normal form,
//    it becomes only two simple filters.
     Filter[] filters = subscription.getFilters();
     Assert.assertTrue(filters.length == 2);
       }
}
