package blackbox.cassius.server.javaspaces;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.DOMParser;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class parses XML subscriptions into JavaSpaces filters that  
 * can be later used to filter out events sent to the Cassius server
 * 
 *	Schema of Cassius subscription document:
 *
 *	SUBSCRIPTION = (AND | OR | CONSTRAINT)
 *	
 *	AND	    = (AND | OR | CONSTRAINT), (AND | OR | CONSTRAINT)
 *	OR      = (AND | OR | CONSTRAINT) | (AND | OR | CONSTRAINT)
 *	
 *	CONSTRAINT = NAME, VALUE, OPERATION
 *	NAME       = string
 *	VALUE      = string
 *	OPERATION  = (EQ, CONTAINS, LE, GE, LT, GT)* 
 */

public class JavaSpacesCassiusSubscriptionUtils {
	
	static final String AND = "AND";
	static final String OR  = "OR";
	static final String SUBSCRIPTION  = "SUBSCRIPTION";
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

	private static String HDR = "JavaSpacesCassusSubscriptionUtils: ";
	
	/**
	 * Returns the subscription as an OR of filters: each JSFilter holds constraints that must all
	 * match, and the event matches if any filter does. Only the last element child of SUBSCRIPTION
	 * counts, since each one overwrites filters; with none the result is null.
	 */
	public static JSFilter[] parseXMLSubscription(String s) 
		throws CassiusSubscriptionParsingException{
		JSFilter[] filters  =  (JSFilter[])null;
		DOMParser dp = new DOMParser();
		dp.setXMLContent(s);
		Document document = dp.getDocument();
		
		// start traversing the DOM
		Node node = document.getFirstChild();
		// The document's first child must be SUBSCRIPTION, case-insensitive.
		if(!node.getNodeName().equalsIgnoreCase(SUBSCRIPTION)){
			throw new  CassiusSubscriptionParsingException(HDR + "could not find " + SUBSCRIPTION + " node");
		}else{
			NodeList childList = node.getChildNodes();
			
			for(int i = 0; i < childList.getLength(); i++){
				if(childList.item(i).getNodeType() == Node.ELEMENT_NODE){
					filters = parseSubscriptionElement(childList.item(i));
				}
			}
		}
		return filters;
	}
	
	
	// helper method to parse all XML subscription elements
	private static JSFilter[] parseSubscriptionElement(Node node) 
		throws CassiusSubscriptionParsingException {
		
		JSFilter[] filters = (JSFilter[])null;
		String nodeName = node.getNodeName();
		
		
		// Node names compare case-insensitively. An element that is not CONSTRAINT, AND or OR
		// yields null.
		if(nodeName.equalsIgnoreCase(CONSTRAINT)){
				filters = new JSFilter[1];
				filters[0] = parseFilter(node);
		}else{		
			if(nodeName.equalsIgnoreCase(AND)){
				JSFilter[] lhs, rhs;
				NodeList childList = node.getChildNodes();
				Vector<JSFilter[]> responses = new Vector<JSFilter[]>();
				
				// traverse children of AND element
				for(int i = 0; i < childList.getLength(); i++){
						//only look at element nodes
					if(childList.item(i).getNodeType() == Node.ELEMENT_NODE){
						responses.add(parseSubscriptionElement(node.getChildNodes().item(i)));
					}
				}
				
				/*-- for now, group nodes are limited to only ONE binary operation --*/
				if(responses.size() > 2){
					System.err.println(HDR + "AND had more than two children.");
				}
				
				// Only the first two element children are combined; extras are only logged. Fewer
				// than two, or one that is not CONSTRAINT, AND or OR, is a parsing error.
				if(responses.size() < 2 || responses.get(0) == null || responses.get(1) == null){
					throw new CassiusSubscriptionParsingException(HDR + "AND needs two CONSTRAINT, AND or OR children.");
				}
				lhs = responses.get(0);
				rhs = responses.get(1);
				filters = multiplyFilters(lhs, rhs);
				return filters;
			}else{
				if(nodeName.equalsIgnoreCase(OR)){
					JSFilter[] lhs, rhs;
					NodeList childList = node.getChildNodes();
					Vector<JSFilter[]> responses = new Vector<JSFilter[]>();
					
					// traverse children of OR element
					for(int i = 0; i < childList.getLength(); i++){
						if(childList.item(i).getNodeType() == Node.ELEMENT_NODE){
							// only look at element nodes
							responses.add(parseSubscriptionElement(node.getChildNodes().item(i)));
						}
					}
					
					/*-- for now, group nodes are limited to only ONE binary operation --*/
					if(responses.size() > 2){
						System.err.println(HDR + "OR had more than two children.");
					}
					if(responses.size() < 2 || responses.get(0) == null || responses.get(1) == null){
						throw new CassiusSubscriptionParsingException(HDR + "OR needs two CONSTRAINT, AND or OR children.");
					}
									
					lhs = responses.get(0);
					rhs = responses.get(1);
					
					filters = addFilters(lhs, rhs);
					return filters;
				
				}
			}
		}
		return filters;
	}
	
	/**
	 * AND is spread across OR: every lhs filter is paired with every rhs filter. Example: 2 lhs
	 * and 3 rhs filters give 6 results, and the pair i=2, j=3 lands at index (2-1)*3+(3-1)=5. An
	 * empty side gives an empty array.
	 */
	private static JSFilter[] multiplyFilters(JSFilter[] lhs, JSFilter[] rhs){
		JSFilter[] response = new JSFilter[lhs.length*rhs.length];
	
		for(int i = 1; i < lhs.length+1; i++){
			for(int j = 1; j < rhs.length+1; j++){
				JSFilter filter1 = lhs[i-1];
				JSFilter filter2 = rhs[j-1];
				// one slot per (lhs, rhs) pair
				int index = (i-1)*rhs.length + (j-1);
				
				response[index] = new JSFilter();
				JSConstraint[] filter1Constraints, filter2Constraints;
				filter1Constraints = filter1.getConstraints();
				filter2Constraints = filter2.getConstraints();
				
				// fill up the response with fields from first filter
				for(int k = 0; k < filter1Constraints.length; k++){
					if(!response[index].containsConstraint(filter1Constraints[k])){
						response[index].addConstraint(filter1Constraints[k]);
					}
				}
				
				// then fill it up with fields from second filter
				for(int k = 0; k < filter2Constraints.length; k++){
					if(!response[index].containsConstraint(filter2Constraints[k])){
						response[index].addConstraint(filter2Constraints[k]);
					}
				}
				
			}
		}
		return response;
	}
	
	/**
	 * OR simply concatenates. Example: 2 lhs and 3 rhs filters give 5, with rhs at slots 2..4. The
	 * same filter objects are placed in the result, not new ones.
	 */
	private static JSFilter[] addFilters(JSFilter[] lhs, JSFilter[] rhs){
		JSFilter[] response = new JSFilter[lhs.length + rhs.length];
		int i;
		for(i = 0; i < lhs.length; i++){
			response[i] = lhs[i];
		}
		for(int j = 0; j < rhs.length; j++){
			response[i+j] = rhs[j];
		}
		return response;
	}
	
	/**
	 * name must be "account.attribute". Example: "bank.balance" gives AccountName EQ bank plus
	 * balance <op> value, so every filter is tied to one account. Fewer than two tokens is a
	 * parsing error. Tokens after the second are ignored, and empty ones
	 * collapse, so "a..b" reads as a, b.
	 */
	private static JSFilter parseConstraint(JSConstraint.OPERATION op, String name, String value)
		throws CassiusSubscriptionParsingException{
		JSFilter response = new JSFilter();
		StringTokenizer st = new StringTokenizer(name,".");
		if(st.countTokens() < 2)
			throw new CassiusSubscriptionParsingException(HDR + "constraint name is not account.attribute: " + name);
		String accountName = st.nextToken();
		String 	attributeName = st.nextToken();
		response.addConstraint(new JSConstraint(JSConstraint.OPERATION.EQ, "AccountName", accountName));
		if (op == JSConstraint.OPERATION.EQ || op == JSConstraint.OPERATION.CONTAINS)
			response.addConstraint(new JSConstraint(op, attributeName, value));
		else {
			long number;
			try {
				number = Long.parseLong(value);
			} catch (NumberFormatException e) {
				throw new CassiusSubscriptionParsingException(HDR + "value is not a whole number: " + value);
			}
			response.addConstraint(new JSConstraint(op, attributeName, number));
		}
		return response;
	}
	
	/**
	 * Returns the first direct text child, trimmed, so whitespace-only text gives "". Returns null
	 * when there is no text child, and parseFilter treats that as missing.
	 */
	private static String parseNodeTextContent(Node node){
		int nodeType;
		NodeList list = node.getChildNodes();
		
		for(int i = 0; i < list.getLength(); i++){
				Node n = list.item(i);
				nodeType = n.getNodeType();
				if(nodeType == Node.TEXT_NODE){
						return n.getNodeValue().trim();
				}
		}
		return null;
	}
	
	private static JSFilter parseFilter(Node node) 
		throws CassiusSubscriptionParsingException {
		
		/*-------------------------------------------------------*/
		JSFilter response =  new JSFilter();
		/*-------------------------------------------------------*/
		
		Node attributeNode = node.getAttributes().getNamedItem(OPERATION_ATT);
		if(attributeNode == null){
				throw new CassiusSubscriptionParsingException(HDR + "could not find attribute: " + OPERATION_ATT + " at node: " + node.getNodeName());
		}
		
		String operation = attributeNode.getNodeValue().trim();
		
		NodeList children = node.getChildNodes();
		
		Node element = null;
		String name = null;
		String value = null;
		
		// If name or value appears more than once, the last one wins.
		for(int i = 0; i < children.getLength(); i++){
			element = children.item(i);
			
			if(element.getNodeName().equalsIgnoreCase(NAME)){
					name = parseNodeTextContent(element);
			}else{
				if(element.getNodeName().equalsIgnoreCase(VALUE)){
						value = parseNodeTextContent(element);
				}
			}
		}
		
		
		
		if(name == null || value == null){
				throw new CassiusSubscriptionParsingException(HDR + "could not find name/value pair under: " + node.getNodeName());
		}else{
			// The operation is matched case-insensitively after trimming; anything else throws.
			if(operation.equalsIgnoreCase(EQ)){
				response = parseConstraint(JSConstraint.OPERATION.EQ, name, value);
			}else{
				if(operation.equalsIgnoreCase(CONTAINS)){
					response = parseConstraint(JSConstraint.OPERATION.CONTAINS, name, value);
				}else{
					if(operation.equalsIgnoreCase(LE)){
						response = parseConstraint(JSConstraint.OPERATION.LE, name, value);
					}else{
						if(operation.equalsIgnoreCase(GE)){
							response = parseConstraint(JSConstraint.OPERATION.GE, name, value);
						}else{
							if(operation.equalsIgnoreCase(LT)){
								response = parseConstraint(JSConstraint.OPERATION.LT, name, value);
							}else{
								if(operation.equalsIgnoreCase(GT)){
									response = parseConstraint(JSConstraint.OPERATION.GT, name, value);
								}else{
									System.err.println(HDR + "Unknown operation in expression " + node);
									throw new CassiusSubscriptionParsingException(HDR + "Unknown operation in expression " + node);
								}
							}
						}	
					}
				}
			}
		}
		return response;
	}
}
