package blackbox.cassius.server.siena;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.DOMParser;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import siena.AttributeConstraint;
import siena.Filter;

/**
 * Parses Siena filters from a XML-formatted Cassius subscription.
 * 
 *
 */
public class SienaCassiusSubscriptionUtils 
{
	//XML keywords:
	
	//Logical operators:
	static final String AND = "AND";
	static final String OR = "OR";

	//Subscription, usually XML root element:
	static final String SUBSCRIPTION = "SUBSCRIPTION";
	
	//Group element:
	static final String CONSTRAINT = "CONSTRAINT";
	
	//Constraint fields:
	static final String NAME = "name";
	static final String VALUE = "value";
	static final String OPERATION_ATT = "operation";

	//Possible operations:
	static final String CONTAINS = "CONTAINS";
	static final String EQ = "EQ";
	static final String LE = "LE";
	static final String GE = "GE";
	static final String LT = "LT";
	static final String GT = "GT";	
	
	/**
	 * Parses the given XML expression into a corresponding array of Siena Filters.
	 * 
	 * @param expression to be parsed.
	 * 
	 * @return array of Siena Filters.
	 * 
	 * @throws CassiusSubscriptionParsingException if could not parse subscription request or some required field was missing.
	 */
	public static Filter[] parseXMLSubscription(final String expression)
	throws CassiusSubscriptionParsingException
	{
		// Stays null if SUBSCRIPTION has no element child.
		Filter[] filters = null;		
		Document document = null;
		
		DOMParser parser = new DOMParser();
		parser.setXMLContent(expression);
		document = parser.getDocument();
			
		// At this point we expect a Subscription node
		Node node = document.getFirstChild();
		if( !node.getNodeName().equalsIgnoreCase(SUBSCRIPTION) )
		{
			throw new CassiusSubscriptionParsingException(
						"SienaCassiusSubscription: "+
						"could not find SUBSCRIPTION node");
		}
			
		// Only one child element is expected; the last one found is used
		NodeList childList = node.getChildNodes();
		for( int i = 0; i < childList.getLength(); i++ )
		{
			if( childList.item(i).getNodeType() == 
				Node.ELEMENT_NODE )
			{
				filters = parseSubscriptionElement( 
									childList.item(i) );
			}			
		}
		return filters;
	}

	/**
	 * Parses individual nodes in the XML expression.
	 * 
	 * Traverses the possible node types: CONSTRAINT, AND and OR.
	 *  	
	 */
	private static Filter[] parseSubscriptionElement( Node node )
	throws CassiusSubscriptionParsingException
	{		
		// The result is a disjunction: an event matches if any filter matches. An unrecognised
		// element name returns null.
		Filter[] filters = null;
		String nodeName = node.getNodeName();
						
		if( nodeName.equalsIgnoreCase( CONSTRAINT ) )
		{
			filters = new Filter[1];
			filters[0] = parseFilter(node);
			
		}
		else if( nodeName.equalsIgnoreCase( AND ) )
		{			
			NodeList childList = node.getChildNodes();	
			Vector<Filter[]> responses = new Vector<Filter[]>();
			for( int i = 0; i < childList.getLength(); i++ )
			{		
				if( childList.item(i).getNodeType() == 
					Node.ELEMENT_NODE )
				{
					responses.add(
						parseSubscriptionElement( 
							node.getChildNodes().item(i) 
						) 
					);
				}
			}
			
			// Only the first two element children are combined; extras are reported and ignored.
			// Fewer than two is a parsing error.
			if(responses.size() > 2)
				System.err.println("AND had more than two children.");
			if(responses.size() < 2 || responses.get(0) == null || responses.get(1) == null)
				throw new CassiusSubscriptionParsingException(
						"SienaCassiusSubscription: "+
						"unrecognised element under AND");
			
			Filter[] lhs = (Filter[])responses.get(0);
			Filter[] rhs = (Filter[])responses.get(1);
			
			// AND distributes over the alternatives: 1 lhs filter and 2 rhs filters give 1*2 = 2
			// filters, each merging one pair.
			filters = multiplyFilters(lhs, rhs);
			
		}
		else if( nodeName.equalsIgnoreCase( OR ) )
		{			
			NodeList childList = node.getChildNodes();	
			Vector<Filter[]> responses = new Vector<Filter[]>();
			for( int i = 0; i < childList.getLength(); i++ )
			{		
				if( childList.item(i).getNodeType() == 
					Node.ELEMENT_NODE )
				{
					responses.add(
						parseSubscriptionElement( 
							node.getChildNodes().item(i) 
						) 
					);
				}
			}
			if(responses.size() > 2)
				System.err.println("OR had more than two children.");
			if(responses.size() < 2 || responses.get(0) == null || responses.get(1) == null)
				throw new CassiusSubscriptionParsingException(
						"SienaCassiusSubscription: "+
						"unrecognised element under OR");
			
			Filter[] lhs = (Filter[])responses.get(0);
			Filter[] rhs = (Filter[])responses.get(1);
			
			// OR just concatenates the alternatives: 1 and 2 filters give 3.
			filters = addFilters(lhs, rhs);
		}	
		return filters;		
	}
	
	
	/**
	 * Cross product of two disjunctions. Each result filter takes all lhs constraints plus rhs
	 * constraints on names lhs does not already constrain. Because every leaf filter carries an
	 * AccountName constraint, the rhs AccountName is always dropped in favour of the lhs one.
	 */
	private static Filter[] multiplyFilters(
			Filter[] lhs,
			Filter[] rhs
	){

		Filter[] responseFilters = new Filter[lhs.length*rhs.length];
		
		// Loops count from 1; pair (i-1, j-1) goes to a row-major slot, e.g. with rhs.length 2,
		// pair (1,0) lands in slot 2.
		for(int i = 1; i < lhs.length+1; i++){
			Filter lhsFilter = lhs[i-1];
			for(int j = 1; j < rhs.length+1; j++){
				Filter rhsFilter = rhs[j-1];
				
				// One slot per (lhs, rhs) pair
				int index = (i-1)*rhs.length + (j-1);
				
				//Adds constraints of lhsFilter
				responseFilters[index] = new Filter();
				
				
				for( java.util.Iterator lhsNames =
						 lhsFilter.constraintNamesIterator();
						 lhsNames.hasNext(); )
				{
					String constraintName = (String)lhsNames.next();
					for( java.util.Iterator lhsConstraints = 
							lhsFilter.constraintsIterator(constraintName);
							lhsConstraints.hasNext(); )
					{
						AttributeConstraint constraint = (AttributeConstraint)lhsConstraints.next();
						// Each constraint is copied into a new AttributeConstraint, so result
						// filters share no constraint objects with the inputs.
						responseFilters[index].addConstraint(
							constraintName, 
							new AttributeConstraint(constraint.op,
									constraint.value));
					}
				}	
				
			
				
				//Multiplies by adding constraints of rhsFilter
				//that are not using the same fieldName. 
				for( java.util.Iterator rhsNames =
						 rhsFilter.constraintNamesIterator();
						 rhsNames.hasNext(); )
				{
					String constraintName = (String)rhsNames.next();
					for( java.util.Iterator rhsConstraints = 
							rhsFilter.constraintsIterator(constraintName);
							rhsConstraints.hasNext(); )
					{
						AttributeConstraint constraint = (AttributeConstraint)rhsConstraints.next();
											
						// Checked against the filter being built, so once one rhs constraint on a
						// name is added, further rhs constraints on that name are skipped too.
						if( !(responseFilters[index].containsConstraint(constraintName))){		
							responseFilters[index].addConstraint(
								constraintName, 
								new AttributeConstraint(constraint.op,
										constraint.value));	
						}
					}
				}
								
			}
		}
		
		return responseFilters;
	}
	
	private static Filter[] addFilters(
			Filter[] lhs, 
			Filter[] rhs
	){
		// Input Filter objects are placed in the result without copying.
		Filter[] response = new Filter[lhs.length + rhs.length];
		
		int i = 0;
		for(i = 0; i < lhs.length; i++ ){
			response[i] = lhs[i];
		}		
		for(int j = 0; j < rhs.length; j++ ){
			// i equals lhs.length here, so rhs entries follow lhs directly.
			response[i+j] = rhs[j];
		}
		
		return response;
	}
	
	/**
	 * Builds a Siena Filter for a single constraint.
	 * 
	 * @param sienaOp The Siena OP operator indicated by the CONSTRAINT operation/ attribute
	 * @param name constraint name in the form account.attribute
	 * @param value constraint value
	 * @return a filter matching the account and the attribute constraint
	 * @throws CassiusSubscriptionParsingException
	 */
	private static Filter parseConstraint( 
			final short sienaOp, 
			final String name, 
			final String value )
	throws CassiusSubscriptionParsingException
	{											
		Filter response = new Filter();
		
		// Name must be account.attribute, e.g. "FileMonitor.Event" gives account FileMonitor and
		// attribute Event. Without a dot a parsing exception is thrown;
		// tokens after the second are ignored.
		StringTokenizer st = new StringTokenizer( name, "." );
		if( st.countTokens() < 2 )
			throw new CassiusSubscriptionParsingException(
					"SienaCassiusSubscription: "+
					"constraint name is not account.attribute: "+name);
		String accountName = st.nextToken();
		String attributeName = st.nextToken();
		
		// The account is always matched with the same operator code that EQ maps to in
		// parseFilter, whatever operation was requested.
		response.addConstraint( "AccountName",
				(short) 1,
				accountName );
			
		response.addConstraint( attributeName, 
				sienaOp, 
				value );
		return response;
	}
	
	/**
	 * Returns the trimmed value of the first text child of the node.
	 * 
	 * @param node to be parsed.
	 * 
	 * @return the trimmed text content, or null if the node has no text child.
	 */
	private static String parseNodeTextContent( final Node node )
	{
		NodeList list = node.getChildNodes();
		for( int i = 0; i < list.getLength(); i++ )
		{
			Node n = list.item(i);
			int nodeType = n.getNodeType();
			if( nodeType == Node.TEXT_NODE )
			{
				// Only the first text node is used, and surrounding whitespace is trimmed, which
				// the indented test expressions rely on.
				return n.getNodeValue().trim();	
			}			
		}
		return null;
	}
	
	/**	
	 * Creates a Siena Filter from an XML Node.
	 * 
	 * @param node an XML node, usually a CONSTRAINT node.
	 * 
	 * @return a corresponding Siena Filter that represents this node.
	 * 
	 * @throws CassiusSubscriptionParsingException if could not parse subscription request or some required field was missing.
	 */
	private static Filter parseFilter( final Node node )
	throws CassiusSubscriptionParsingException
	{
		// Every successful path below replaces this filter.
		Filter response = new Filter();
		
		Node attributeNode = node.getAttributes().getNamedItem(OPERATION_ATT);
	
		if(attributeNode == null)
			throw new CassiusSubscriptionParsingException(
					"SienaCassiusSubscription: could not find attribute: "+OPERATION_ATT+" at node: "
					+node.getNodeName());
	
		// The operation keyword is matched case-insensitively below.
		String operation = (String)attributeNode.getNodeValue().trim();
			
		//Check NAME and VALUE
		NodeList children = node.getChildNodes();
		
		Node element = null;		
		String name = null;
		String value = null;
		// Children other than name and value are ignored; if either repeats, the last one wins. An
		// element with no text yields null and fails the check below.
		for( int i = 0; i < children.getLength(); i++ )
		{
			element = children.item(i);
			if(element.getNodeName().equalsIgnoreCase(NAME)){
				name = parseNodeTextContent(element);
			}
			else if(element.getNodeName().equalsIgnoreCase(VALUE)){
				value = parseNodeTextContent(element);
			}
		}
		if(name == null || value == null)
			throw new CassiusSubscriptionParsingException(
					"SienaCassiusSubscription: could not find "
					+ "name/value pair under: "+node.getNodeName());		

		// Each keyword selects the operator code passed to parseConstraint.
		if( operation.equalsIgnoreCase(EQ))
		{
			response = parseConstraint((short) 1, name, value);
		}
		else if( operation.equalsIgnoreCase(CONTAINS))
		{
			response = parseConstraint((short) 10, name, value);
		}
		else if( operation.equalsIgnoreCase(LE))
		{
			response = parseConstraint((short) 5, name, value);
		}			
		else if( operation.equalsIgnoreCase(GE))
		{
			response = parseConstraint((short) 4, name, value);
		}
		else if( operation.equalsIgnoreCase(LT))
		{
			response = parseConstraint((short) 2, name, value);
		}
		else if( operation.equalsIgnoreCase(GT))
		{
			response = parseConstraint((short) 3, name, value);
		}	
		else
		{
			System.err.println(
				"SienaCassiusSubscription: "+
				"Unknown operation in expression "+node);
			throw new CassiusSubscriptionParsingException(
					"SienaCassiusSubscription: "+
					"Unknown operation in expression "+node);
		}
		return response;
	}
}
