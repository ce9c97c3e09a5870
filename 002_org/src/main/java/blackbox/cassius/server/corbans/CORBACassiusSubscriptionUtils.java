package blackbox.cassius.server.corbans;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.DOMParser;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class CORBACassiusSubscriptionUtils contains the methods needed to parse
 * CORBACassius subscription XML to a Filter object that the Notification Service
 * understands.
 *
 */
public class CORBACassiusSubscriptionUtils {

   /** For printing messages. */
   public static final String HDR = "CORBACassiusSubscriptionUtils: ";

   /**
    * The element and operation names below are matched with equalsIgnoreCase, so "and", "And" and
    * "AND" are all accepted. NAME, VALUE and OPERATION_ATT are the child element and attribute
    * names inside a CONSTRAINT.
    */
   static final String AND = "AND";
   static final String OR = "OR";
   static final String SUBSCRIPTION = "SUBSCRIPTION";
   static final String CONSTRAINT = "CONSTRAINT";
   static final String NAME = "name";
   static final String VALUE = "value";
   static final String OPERATION_ATT = "operation";
   static final String CONTAINS = "CONTAINS";
   static final String EQ = "EQ";
   static final String LE = "LE";
   static final String GE = "GE";
   static final String LT = "LT";
   static final String GT = "GT";

   /**
    * Builds an ETCL expression from a set of filters. The constraints of a filter
    * are joined with "and", the filters themselves with "or".
    *
    * @param filters the filters to translate
    * @return the ETCL constraint expression
    */
   public static String createETCLConstraint( Filter[] filters ){
      // The output is an OR of ANDs: each filter becomes a parenthesised conjunction of its
      // constraints, and the filters are joined with " or ". For example, two filters with one
      // constraint each give "(($AccountName=='A')) or (($Event=='B'))". An empty filters array
      // yields "".
      StringBuffer filterConstraint = new StringBuffer();
      for( int i = 0; i < filters.length; i++ ){
         Constraint[] constraints = filters[i].getConstraints();
         filterConstraint.append("(");
         for( int j = 0; j < constraints.length; j++ ) {
            filterConstraint.append("(");
            // For CONTAINS only the presence of the attribute is tested, with "exist $name"; the
            // constraint's value is not written.
            if( constraints[j].getOperation() != Constraint.OPERATION.CONTAINS ) {
               filterConstraint.append( "$" + constraints[j].getName() );
               filterConstraint.append( constraints[j].getETCLOperation() );
               // A non-null string value is quoted and escaped; otherwise the numeric value is
               // written unquoted, e.g. "$size>=20".
               if( constraints[j].getStringValue() != null ){
                  filterConstraint.append( "'" + escapeETCLString( constraints[j].getStringValue() ) + "'" );
               }else{
                  filterConstraint.append( constraints[j].getLongValue() );
               }
            }else{
               filterConstraint.append( "exist $" + constraints[j].getName() );
            }
            filterConstraint.append(")");
            // Separators go only between items, so the last constraint and the last filter get no
            // trailing " and " or " or ".
            if( j+1 < constraints.length ) filterConstraint.append( " and " );
         }
         filterConstraint.append(")");
         if( i+1  < filters.length  ) filterConstraint.append( " or " );
      }
      return filterConstraint.toString();
   }

   /**
    * Escapes a value for use inside a single quoted ETCL string literal.
    *
    * @param value the raw string value
    * @return the value with backslashes and single quotes escaped
    */
   private static String escapeETCLString( String value ){
      // Escaping keeps a value from closing the quoted literal early: O'Brien becomes O\'Brien and
      // a\b becomes a\\b. Backslashes are escaped too, so a backslash in the value cannot cancel
      // the escape added before a quote.
      StringBuilder sb = new StringBuilder( value.length() );
      for( int i = 0; i < value.length(); i++ ){
         char c = value.charAt(i);
         if( c == '\\' || c == '\'' ) sb.append('\\');
         sb.append(c);
      }
      return sb.toString();
   }

   /**
    * Returns true if the given name is an ETCL identifier: a letter followed by
    * letters, digits or underscores.
    *
    * @param name the name to check
    * @return true if the name is an ETCL identifier
    */
   private static boolean isETCLIdentifier( String name ){
      // Names are written unquoted after "$", so only letters, digits and underscores may pass.
      // Character.isLetter accepts any Unicode letter, not only ASCII.
      if( name == null || name.isEmpty() || !Character.isLetter( name.charAt(0) ) ) return false;
      for( int i = 1; i < name.length(); i++ ){
         char c = name.charAt(i);
         if( !Character.isLetterOrDigit(c) && c != '_' ) return false;
      }
      return true;
   }

   /**
    * Parses an XML Cassius Subscription into a Filter object that the notification
    * service understands.  Constraints are AND combined, unless the XML subscription
    * has constructs that OR their child elements.
    *
    * @param  expression a String containing the XML filter expression
    * @return a Filter object that the notification service understands
    * @throws CassiusSubscriptionParsingException if the top level node of the expression is not SUBSCRIPTION
    */
   public static Filter[] parseXMLSubscription( String expression )
      throws CassiusSubscriptionParsingException {
      // Stays null if SUBSCRIPTION has no element children.
      Filter[] filters = (Filter[])null;

      DOMParser parser = new DOMParser();
      parser.setXMLContent( expression );
      Document document = parser.getDocument( );

      // Only the document's first child is examined, and it must be the SUBSCRIPTION element.
      Node node = document.getFirstChild();
      if( ! node.getNodeName().equalsIgnoreCase(SUBSCRIPTION) )
         throw new CassiusSubscriptionParsingException(HDR + " could not find " + SUBSCRIPTION + " node");

      NodeList childList = node.getChildNodes();
      // Each element child replaces the previous result, so only the last element child of
      // SUBSCRIPTION decides the returned filters. Text and whitespace nodes are skipped.
      for( int i = 0; i < childList.getLength(); i++ ){
         if( childList.item(i).getNodeType() == Node.ELEMENT_NODE )
            filters = parseSubscriptionElement( childList.item(i) );
      }
      return filters;
   }

   /**
    * Parses an XML Subscription element.
    *
    * @param  node A DOM Node containing either a CONSTRAINT,AND or OR element
    * @return A Filter object containing all parsed constraints
    * @throws CassiusSubscriptionParsingException if a contained constraint cannot be parsed
    */
   private static Filter[] parseSubscriptionElement( Node node )
      throws CassiusSubscriptionParsingException {
         Filter[] filters = (Filter[])null;
      String nodeName = node.getNodeName();
      // Results are always arrays of filters in OR-of-ANDs form. A single CONSTRAINT yields one
      // filter, and AND and OR combine their children's arrays.
      if( nodeName.equalsIgnoreCase( CONSTRAINT )){
         filters = new Filter[1];
         filters[0] = parseFilter( node );

      }else if( nodeName.equalsIgnoreCase( AND )){
         NodeList childList = node.getChildNodes();
         Vector<Filter[]> responses = new Vector<>();
         for( int i = 0; i < childList.getLength(); i++ ){
            if( childList.item(i).getNodeType() == Node.ELEMENT_NODE  ){
               responses.add( parseSubscriptionElement( node.getChildNodes().item(i) ));
            }
         }
         // Only the first two element children are combined; further children are reported and
         // ignored. Fewer than two, or one that is not CONSTRAINT, AND or OR, is a parsing error.
         if( responses.size() > 2 ) System.err.println(HDR + " AND had more than two children.");
         if( responses.size() < 2 || responses.get(0) == null || responses.get(1) == null )
            throw new CassiusSubscriptionParsingException( HDR + " AND needs two CONSTRAINT, AND or OR children" );
         Filter[] lhs = responses.get(0);
         Filter[] rhs = responses.get(1);
         filters = multiplyFilters( lhs, rhs );
         return filters;

      }else if( nodeName.equalsIgnoreCase( OR )){
         NodeList childList = node.getChildNodes();
         Vector<Filter[]> responses = new Vector<>();
         for( int i = 0; i < childList.getLength(); i++ ){
            if( childList.item(i).getNodeType() == Node.ELEMENT_NODE  ){
               responses.add( parseSubscriptionElement( node.getChildNodes().item(i) ));
            }
         }
         // The same two-child rule applies as for AND.
         if( responses.size() > 2 ) System.err.println(HDR + " OR had more than two children.");
         if( responses.size() < 2 || responses.get(0) == null || responses.get(1) == null )
            throw new CassiusSubscriptionParsingException( HDR + " OR needs two CONSTRAINT, AND or OR children" );
         Filter[] lhs = responses.get(0);
         Filter[] rhs = responses.get(1);
         filters = addFilters( lhs, rhs );
         return filters;
      }

      // An element with any other name yields null.
      return filters;
   }

   /**
    * Given two sets of filters, creates a new set of filters out of the products of each
    * pair of filters. Used with members of the <code>AND</code> element.
    *
    * @param lhs Filter representing the left hand side of the boolean expression
    * @param rhs Filter representing the right hand side of the boolean expression
    * @return a new set of filter objects that is the product of both the lhs and rhs
    */
   private static Filter[] multiplyFilters( Filter[] lhs, Filter[] rhs ){
      // There is one result per pair. An lhs of length 2 and an rhs of length 3 give 6 filters,
      // and the pair lhs[1], rhs[2] lands at index 1*3+2 = 5. The loops count from 1, hence i-1
      // and j-1 throughout.
      Filter[] responseFilters = new Filter[lhs.length * rhs.length];    //should be long enough
      for( int i = 1; i < lhs.length+1; i++ ){
         Filter filter1 = lhs[i-1];
         Constraint[] constraints1 = filter1.getConstraints();
         for( int j = 1; j < rhs.length+1; j++ ){
            Filter filter2 = rhs[j-1];
            Constraint[] constraints2 = filter2.getConstraints();
            // Constraint objects are shared, not copied, between the input filters and the result
            // filters.
            responseFilters[(i-1)*rhs.length+j-1] = new Filter( );
            for( int k = 0; k < constraints1.length; k++)
               responseFilters[(i-1)*rhs.length+j-1].addConstraint(constraints1[k]);

            // Only rhs constraints are checked for duplicates, so a constraint present on both
            // sides, such as the AccountName EQ constraint, appears once. Duplicates within lhs
            // are kept.
            for( int k = 0; k < constraints2.length; k++)
               if( ! responseFilters[(i-1)*rhs.length+j-1].containsConstraint(constraints2[k]) )
                  responseFilters[(i-1)*rhs.length+j-1].addConstraint(constraints2[k]);
         }
      }
      return responseFilters;
   }

   /**
    * Given an two sets of filters, creates a new set of filters that is the combination of both
    * of the filters. Used with members of the <code>OR</code> element.
    *
    * @param lhs set of filters representing the left hand side of the boolean expression
    * @param rhs set of filters representing the right hand side of the boolean expression
    * @return a new array of filter objects that is the combination of both the lhs and rhs
    */
   private static Filter[] addFilters( Filter[] lhs, Filter[] rhs ){
      // This is plain concatenation: an lhs of length 1 and an rhs of length 2 give 3 filters, lhs
      // first and in order. The filter objects themselves are reused.
      Filter[] response = new Filter[lhs.length + rhs.length];
      int i;
      for( i = 0; i < lhs.length; i++ )
         response[i] = lhs[i];
      for( int j = 0; j < rhs.length; j++ )
         response[i+j] = rhs[j];
      return response;
   }

   /**
    * Helper method to generate a Filter with a constraint of the given operation.
    * The name has the form <code>account.attribute</code>; an <code>EQ</code> constraint
    * on the AccountName is added so that the filter applies only to that account.
    *
    * @param op operation of the constraint
    * @param name name of the attribute/key the filter applies to, prefixed by the account name
    * @param value value the attribute/key is compared with
    */
   private static Filter parseConstraint( Constraint.OPERATION op, String name, String value )
      throws CassiusSubscriptionParsingException {
      Filter response = new Filter();

      // "FileMonitor.ObjectID" splits into account "FileMonitor" and attribute "ObjectID". Tokens
      // after the second are ignored. A name without a '.' is rejected with the parsing exception.
      StringTokenizer st = new StringTokenizer( name, "." );
      if( st.countTokens() < 2 )
         throw new CassiusSubscriptionParsingException( HDR + " invalid constraint name: " + name );
      String accountName = st.nextToken();
      String attributeName = st.nextToken();

      // The account name ends up inside a quoted, escaped literal, but the attribute name is
      // emitted bare after "$", so only the attribute name needs the identifier check.
      if( !isETCLIdentifier( attributeName ) )
         throw new CassiusSubscriptionParsingException( HDR + " invalid attribute name: " + attributeName );

      // Both constraints use the String overload, so the value is always stored as a string and
      // emitted quoted, even when it looks numeric.
      response.addConstraint( Constraint.OPERATION.EQ, "AccountName", accountName );
      response.addConstraint( op, attributeName, value );
      return response;
   }

   /**
    * Extracts the String that is within a <code>CONSTRAINT</code>, <code>NAME</code> or
    * <code>VALUE</code> node.
    *
    * @param node a DOM Node that contains constraint information
    * @return a String containing the TextNode data below this node
    */
   private static String parseNodeTextContent( Node node ){
      // Only the first text child counts, and it is trimmed; a first text node holding only
      // whitespace yields "". Null means there was no text child at all, which parseFilter reports
      // as a missing name or value.
      NodeList list = node.getChildNodes();
      for( int i = 0; i < list.getLength(); i++)
      {
         Node n = list.item(i);
         int nodeType = n.getNodeType();

         if( nodeType == Node.TEXT_NODE )
            return n.getNodeValue().trim();
      }
      return null;
   }

   /**
    * Parses a DOM Node Object containing constraint information into a
    * Filter object.
    *
    * @param node A DOM Node that contains constraint information
    * @return Filter object containing the constraint information from the DOM Node
    * @throws CassiusSubscriptionParsingException if the constraint cannot be parsed (
    * if it has no name, value or operation attributes, or an unknown operation)
    */
   private static Filter parseFilter( Node node )
      throws CassiusSubscriptionParsingException {
      Filter response = new Filter();

      // The operation attribute is required and is checked before the children are read.
      Node attributeNode = node.getAttributes().getNamedItem( OPERATION_ATT );
      if( attributeNode == null )
         throw( new CassiusSubscriptionParsingException(
                     HDR + " could not find attribute: " + OPERATION_ATT + " at node: " + node.getNodeName() ) );
      String operation = attributeNode.getNodeValue().trim();

      NodeList children = node.getChildNodes();
      Node element = null;
      String name = null;
      String value = null;

      // If NAME or VALUE occurs more than once, the last occurrence wins.
      for( int i = 0; i < children.getLength(); i++ ){
         element = children.item( i );
         if( element.getNodeName().equalsIgnoreCase( NAME ))
            name = parseNodeTextContent(element);
         else if( element.getNodeName().equalsIgnoreCase( VALUE ))
            value = parseNodeTextContent(element);
      }

      if( name == null || value == null )
         throw( new CassiusSubscriptionParsingException(
                     HDR + " could not find name/value pair under: " + node.getNodeName() ) );

      // The operation is trimmed and then matched case-insensitively, so " eq " is accepted.
      if( operation.equalsIgnoreCase( EQ )){
         response = parseConstraint( Constraint.OPERATION.EQ, name, value );

      }else if( operation.equalsIgnoreCase( CONTAINS )){
         response = parseConstraint( Constraint.OPERATION.CONTAINS, name, value ) ;

      }else if( operation.equalsIgnoreCase( LE ) ) {
         response = parseConstraint( Constraint.OPERATION.LE, name, value );

      }else if( operation.equalsIgnoreCase( GE ) ) {
         response = parseConstraint( Constraint.OPERATION.GE, name, value );

      }else if( operation.equalsIgnoreCase( LT ) ) {
         response = parseConstraint( Constraint.OPERATION.LT, name, value );

      }else if( operation.equalsIgnoreCase( GT ) ) {
         response = parseConstraint( Constraint.OPERATION.GT, name, value );

      }else{
         System.err.println(HDR + " Unknown operation in expression " + node );
         throw new CassiusSubscriptionParsingException( HDR + " Unknown operation in expression " + node );
      }
      return response;
   }
}
