/*
 * Turns an XML subscription into an array of filters for the pub/sub engine: OR concatenates
 * filter arrays, while AND crosses them and merges constraints, so each filter is a conjunction
 * and the array lists alternatives. The root must be SUBSCRIPTION, and below it the CONSTRAINT,
 * AND and OR elements are parsed recursively. Each CONSTRAINT yields one filter that also requires
 * the event's AccountName to equal the account prefix of the attribute name. Tag names and
 * operation names are compared case-insensitively.
 */
package blackbox.cassius.server.nativeimp;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.DOMParser;
import blackbox.cassius.server.nativeimp.pubsubcore.Constraint;
import blackbox.cassius.server.nativeimp.pubsubcore.Filter;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NativeCassiusSubscriptionUtils
{
	// tags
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

	private static String HDR = "NativeCassiusSubscription: ";

	public static Filter[] parseXMLSubscription(String expression) throws CassiusSubscriptionParsingException
	{
		Filter[] filters = null;
		DOMParser parser = new DOMParser(); 
		parser.setXMLContent(expression);
		Document document = parser.getDocument();
		
		// Only the document's first child is examined, so anything placed before the SUBSCRIPTION
		// element, such as a comment, makes parsing fail.
		Node node = document.getFirstChild();
		if (!node.getNodeName().equalsIgnoreCase(SUBSCRIPTION))
		{
			throw new CassiusSubscriptionParsingException(HDR + "could not find " + SUBSCRIPTION + " node");
		}
		NodeList childList = node.getChildNodes();
		// Each element child is parsed, but each result replaces the previous one, so only the
		// last element child counts; with none, the method returns null.
		for (int i=0;i<childList.getLength();i++)
		{
			if (childList.item(i).getNodeType() == Node.ELEMENT_NODE)
				filters = parseSubscriptionElement(childList.item(i));
		}
		return filters;
	}
	
	private static Filter[] parseSubscriptionElement(Node node) throws CassiusSubscriptionParsingException
	{
		Filter[] filters = null;
		// parse the node name
		String nodeName = node.getNodeName();
		if (nodeName.equalsIgnoreCase(CONSTRAINT))
		{
			filters = new Filter[1];
			filters[0] = parseFilter(node);
		}
		else if (nodeName.equalsIgnoreCase(AND))
		{
			NodeList childList = node.getChildNodes();
			Vector<Filter[]> responses = new Vector<Filter[]>();
			for (int i=0;i<childList.getLength();i++)
				if (childList.item(i).getNodeType() == Node.ELEMENT_NODE)
					responses.add(parseSubscriptionElement(node.getChildNodes().item(i)));
			// Only the first two element children are combined; extra children are reported on
			// stderr and ignored, and fewer than two is an error.
			if (responses.size() > 2) // we need to consume two children
				System.err.println(HDR + "AND had more than two children.");
			if (responses.size() < 2)
				throw new CassiusSubscriptionParsingException(HDR + "AND needs two children.");
			Filter lhs[] = responses.get(0);
			Filter rhs[] = responses.get(1);
			// The product is computed in long so it cannot wrap: two sides of 70000 filters give
			// 4.9 billion, above Integer.MAX_VALUE, and in int arithmetic that would wrap to a
			// wrong array size.
			if ((long) lhs.length * rhs.length > Integer.MAX_VALUE)
				throw new CassiusSubscriptionParsingException(HDR + "AND produces too many filters.");
			// take the cross product of the filter set
			filters = multiplyFilters(lhs, rhs);
		}
		else if (nodeName.equalsIgnoreCase(OR))
		{
			NodeList childList = node.getChildNodes();
			Vector<Filter[]> responses = new Vector<Filter[]>();
			for (int i=0;i<childList.getLength();i++)
				if (childList.item(i).getNodeType() == Node.ELEMENT_NODE)
					responses.add(parseSubscriptionElement(node.getChildNodes().item(i)));
			if (responses.size() > 2) // we need to consume two children
				System.err.println(HDR + "OR had more than two children.");
			if (responses.size() < 2)
				throw new CassiusSubscriptionParsingException(HDR + "OR needs two children.");
			Filter lhs[] = responses.get(0);
			Filter rhs[] = responses.get(1);
			// The same guard applies to the sum; two arrays of about 1.2 billion filters each
			// would otherwise overflow the array size.
			if ((long) lhs.length + rhs.length > Integer.MAX_VALUE)
				throw new CassiusSubscriptionParsingException(HDR + "OR produces too many filters.");
			// catenate the filter set to the other
			filters = addFilters(lhs,rhs);
		}
		if (filters == null)
			throw new CassiusSubscriptionParsingException(HDR + "Unknown element: " + nodeName);
		return filters;
	}
	/**
	 * With zero-based positions, lhs filter i paired with rhs filter j lands at index
	 * i*rhs.length+j. For example, lhs of 2 and rhs of 3 give 6 filters, and lhs[1] with rhs[2]
	 * fills slot 1*3+2 = 5. Each result holds every lhs constraint, plus the rhs constraints that
	 * containsConstraint does not already report present.
	 */
	private static Filter[] multiplyFilters(Filter lhs[], Filter rhs[])
	{
		Filter responseFilters[] = new Filter[lhs.length * rhs.length];
		// for each lhs
		for (int i=1;i<lhs.length + 1;i++)
		{
			Filter filter1 = lhs[i-1];
			Constraint[] filter1Constraints = filter1.getConstraints();
			// for each rhs
			for (int j=1;j<rhs.length+1;j++)
			{
				Filter filter2 = rhs[j-1];
				Constraint filter2Constraints[] = filter2.getConstraints();
				// create a new filter
				responseFilters[(i-1)*rhs.length+j-1] = new Filter();
				// copy all constraints from the first filter
				for (int k=0;k<filter1Constraints.length;k++)
					responseFilters[(i-1)*rhs.length+j-1].addConstraint(filter1Constraints[k]);
				// copy all constraints from the second filter
				for (int k=0;k<filter2Constraints.length;k++)
					// unless it is already present in the filter
					if (!responseFilters[(i-1)*rhs.length+j-1].containsConstraint(filter2Constraints[k]))
						responseFilters[(i-1)*rhs.length+j-1].addConstraint(filter2Constraints[k]);
			}
		}
		return responseFilters;
	}
	/**
	 * The result holds the lhs filters followed by the rhs filters, as the same Filter objects
	 * rather than new ones.
	 */
	private static Filter[] addFilters(Filter lhs[], Filter rhs[])
	{
		Filter response[] = new Filter[lhs.length+rhs.length];
		int i;
		for (i=0;i<lhs.length;i++)
			response[i] = lhs[i];
		for (int j=0;j<rhs.length;j++)
			response[i+j] = rhs[j];	
		return response;
	}
	/**
	 * For example, name "shop.price" with GT and value "10" yields one filter holding AccountName
	 * EQ shop and price GT 10. Tokens after the second dot-separated part are ignored, and a name
	 * without a dot is rejected.
	 */
	private static Filter parseConstraint(Constraint.OPERATION op, String name, String value) throws CassiusSubscriptionParsingException
	{
		Filter response = new Filter();
		StringTokenizer st = new StringTokenizer(name,".");
		// expression has the form <Account>.<AttributeName>
		if (st.countTokens() < 2)
			throw new CassiusSubscriptionParsingException(HDR + "Expected <Account>.<AttributeName> in: " + name);
		String accountName = st.nextToken();
		String attributeName = st.nextToken();
		// this is to ensure the constraints match only same account events
		response.addConstraint(new Constraint(Constraint.OPERATION.EQ,"AccountName",accountName));
		// rest of the constraint
		if (op == Constraint.OPERATION.EQ || op == Constraint.OPERATION.CONTAINS)
			response.addConstraint(new Constraint(op,attributeName,value));
		else
		{
			// Only the ordering operations reach here, and they need a long, so a value such as
			// "ten" or "1.5" raises a parsing exception; EQ and CONTAINS keep the value as a
			// string.
			try
			{
				response.addConstraint(new Constraint(op,attributeName,Long.parseLong(value)));
			}
			catch (NumberFormatException e)
			{
				throw new CassiusSubscriptionParsingException(HDR + "Expected a number in: " + value);
			}
		}
		return response;
	}

	/**
	 * Returns the trimmed text of the first text child, or null when there is none, which
	 * parseFilter then rejects.
	 */
	private static String parseNodeTextContent(Node node)
	{
		String value = null;
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			Node n = list.item(i);
			int nodeType = n.getNodeType();
			switch (nodeType)
			{
			case Node.TEXT_NODE:
				value = n.getNodeValue().trim();
				return value;
			}
		}
		return value;
	}
	private static Filter parseFilter(Node node) throws CassiusSubscriptionParsingException
	{
		Filter response = new Filter();
		// obtain operation attribute from node
		Node attributeNode = node.getAttributes().getNamedItem(OPERATION_ATT);
		if (attributeNode == null)
			throw new CassiusSubscriptionParsingException(HDR + "could not find attribute: " + OPERATION_ATT + " at node: " + node.getNodeName());
		String operation = attributeNode.getNodeValue().trim();
		NodeList children;
		
		children = node.getChildNodes();
		Node element = null;
		String name = null;
		String value = null;
		// Children are matched by name; if name or value appears more than once, the last
		// occurrence wins.
		for (int i=0;i<children.getLength();i++)
		{
			element = children.item(i);
			if (element.getNodeName().equalsIgnoreCase(NAME))
				name = parseNodeTextContent(element);
			else if (element.getNodeName().equalsIgnoreCase(VALUE))
				value = parseNodeTextContent(element);
		}
		if (name == null || value == null)
			throw new CassiusSubscriptionParsingException(HDR + "C ould not find name/value pair under: " + node.getNodeName());
		// Each recognized operation maps to the enum constant of the same name; any other text is
		// logged to stderr and rejected.
		if (operation.equalsIgnoreCase(EQ))
			response = parseConstraint(Constraint.OPERATION.EQ,name,value);
		else if (operation.equalsIgnoreCase(CONTAINS))
			response = parseConstraint(Constraint.OPERATION.CONTAINS,name,value);
		else if (operation.equalsIgnoreCase(LE))
			response = parseConstraint(Constraint.OPERATION.LE,name,value);
		else if (operation.equalsIgnoreCase(GE))
			response = parseConstraint(Constraint.OPERATION.GE,name,value);
		else if (operation.equalsIgnoreCase(LT))
			response = parseConstraint(Constraint.OPERATION.LT,name,value);
		else if (operation.equalsIgnoreCase(GT))
			response = parseConstraint(Constraint.OPERATION.GT,name,value);
		else
		{			
			System.err.println(HDR + "Unknown operation in expression " + node);
			throw new CassiusSubscriptionParsingException(HDR + "Unknown operation in expression " + node);
		}
		return response;
	}
	
}
