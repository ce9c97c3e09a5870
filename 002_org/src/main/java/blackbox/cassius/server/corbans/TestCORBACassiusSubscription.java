/*
 * Builds a CORBACassiusSubscription from nested XML and prints the ETCL string it reports. The XML
 * holds an AND of one EQ constraint and an OR of two EQ constraints. No assertion checks the
 * output, so the test passes unless an exception escapes. The class setup and teardown hooks do
 * nothing.
 */
package blackbox.cassius.server.corbans;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestCORBACassiusSubscription{

   @BeforeClass
   public static void setUp(){}

   @AfterClass
   public static void tearDown() {}

   @Test
   public void testSubscriptionParsing(){
      CORBACassiusSubscription subscription = null;
      try{
         subscription =
            new CORBACassiusSubscription(
                  "<subscription>" +
                  "\t<AND> " +
                  "    <constraint operation=\"EQ\">" +
                  "\t\t\t<name> FileMonitor.ObjectID </name>" +
                  "\t\t\t<value> /home/users/sampleuser/cass/src </value>" +
                  "     </constraint>" +
                  "\t\t<OR>" +
                  "        <constraint operation=\"EQ\">" +
                  "\t  \t\t   <name> FileMonitor.Event </name>" +
                  "\t  \t\t   <value> ChildRemoved </value>" +
                  "        </constraint>" +
                  "        <constraint operation=\"EQ\">" +
                  "\t\t  \t   <name> FileMonitor.Event </name>" +
                  "\t\t  \t   <value> NewFile </value>" +
                  "        </constraint>" +
                  "     </OR>" +
                  "  </AND>" +
                  "</subscription>"
         );
      }catch( CassiusSubscriptionParsingException e ){
         // The exception is only printed here, so subscription stays null and the call below
         // throws NullPointerException, which still fails the test.
         e.printStackTrace();
      }

      String ECTLSubscription = subscription.getETCLSubscription();

      System.out.println();
      System.out.println("ECTL constraint: ");
      System.out.println( ECTLSubscription );
   }
}
