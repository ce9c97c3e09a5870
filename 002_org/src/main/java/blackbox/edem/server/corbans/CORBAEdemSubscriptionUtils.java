package blackbox.edem.server.corbans;

import java.util.StringTokenizer;

/**
 * This class provides utility methods used for subscription purposes.
 * 
 * 
 */
public class CORBAEdemSubscriptionUtils {

    /**
     * Creates a string that can be used in a CORBA-NS filter constraint given
     * an event specification of the form "name|sourceName|sourceClass", where
     * "*" matches any value.
     * 
     * @param filterSpec
     * @return
     */
    public static String createFilterConstraint(String filterSpec) {
        StringBuffer filterConstraint = new StringBuffer();
        // The spec needs at least three "|"-separated tokens, otherwise nextToken throws
        // NoSuchElementException. Extra tokens are ignored, and empty tokens are skipped, so
        // "a||c" yields only two. Example: "start|*|Foo" gives "($type_name == 'EdemEvent' ) and
        // ($sourceClass == 'Foo') ".
        StringTokenizer eventSpec = new StringTokenizer(filterSpec, "|");
        String name = eventSpec.nextToken();
        String sourceName = eventSpec.nextToken();
        String sourceClass = eventSpec.nextToken();

        // subscribe only for EDEM events
        filterConstraint.append("($type_name == 'EdemEvent' )");

        if (!name.equals("*")) {
            // The buffer is never empty after the type clause, so " and " is always added. Values
            // are inserted verbatim between single quotes.
            if (filterConstraint.length() > 0)
                filterConstraint.append(" and ");
            filterConstraint.append("($eventName == '" + name + "')");
        }
        if (!sourceName.equals("*")) {

            if (filterConstraint.length() > 0)
                filterConstraint.append(" and ");
            filterConstraint.append("($sourceName == '" + sourceName
                    + "') ");
        }

        if (!sourceClass.equals("*")) {

            if (filterConstraint.length() > 0)
                filterConstraint.append(" and ");
            filterConstraint.append("($sourceClass == '" + sourceClass
                    + "') ");
        }
        return filterConstraint.toString();
    }
}
