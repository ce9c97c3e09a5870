package greybox.cassius.server.yancees.dispatcher.cassius;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Constraint;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Constraint.OPERATION;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Filter;
import edu.uci.isr.yancees.util.DOMParser;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Yancees subscription wrapper for the FileMonitoring tool.
 */
public class YanceesCassiusSubscriptionWrapper implements SubscriptionInterface {

  private static final long serialVersionUID = 1;

  private static long globalID = 0L;

  /**
   * Unique identifier for a subscription.
   */
  private long id;

  /**
   * The Yancees subscription as a DOM object. The XML String sent to the server
   * is always transformed into a DOM object in order to optimize parsing.
   */

  private Node document = null;
  /**
   * The subscription as an XML text. When it is set, it is transformed into a
   * DOM object.
   */
  private String myXMLContent = null;
  /**
   * The data and time when a subscription was created in the client.
   */
  private Date dateCreated;

  /**
   * The data and time when a subscription was received by the server.
   */
  private Date dateReceivedInServer;

  final String AND = "AND";
  final String OR = "OR";
  final String SUBSCRIPTION = "SUBSCRIPTION";
  final String CONSTRAINT = "CONSTRAINT";
  final String NAME = "name";
  final String VALUE = "value";
  final String OPERATION_ATT = "operation";

  final String CONTAINS = "CONTAINS";
  final String EQ = "EQ";
  final String LE = "LE";
  final String GE = "GE";
  final String LT = "LT";
  final String GT = "GT";

  Filter[] myFilters = null;
  
  private String HDR = "YanceesCassiusSubscriptionWrapper: ";
  
  public YanceesCassiusSubscriptionWrapper() {
    globalID++;
    this.id = globalID;
    this.dateCreated = new Date();
    this.dateReceivedInServer = null;
  }

  /**
   * Constructs a Yancees subscription for the FileMonitoring tool.
   * 
   * @param XMLcontent
   *          an XML String with the subscription information.
   * @throws MessageParsingException 
   */
  public YanceesCassiusSubscriptionWrapper(String XMLcontent) throws MessageParsingException {
    this();
    
    DOMParser parser = new DOMParser();

    parser.setXMLContent(XMLcontent);
    setDOM(parser.getDocument());
    this.myXMLContent = XMLcontent;
    
    try {
      myFilters = parseXMLSubscription();
    } catch (CassiusSubscriptionParsingException e) {
      System.out.println(e.toString());
      throw (new MessageParsingException("Error when parsing String XML content"));
    }
  }

  /**
   * Constructs a Yancees subscription for the FileMonitoring tool.
   * 
   * @param node
   *          with the subscription information.
   * @throws MessageParsingException 
   */
  public YanceesCassiusSubscriptionWrapper(Node node) throws MessageParsingException {
    this();
    
    setDOM(node);
    
    try {
      myFilters = parseXMLSubscription();
    } catch (CassiusSubscriptionParsingException e) {
      System.out.println(e.toString());
      throw (new MessageParsingException("Error when parsing String XML content"));
    }
  }
  
  @Override
  public long getId() {
    return id;
  }

  public void setDOM(Node node) throws MessageParsingException {
    this.document = node;
  }

  @Override
  public Node getDOM() {
    return document;
  }

  /**
   * Sets the XML String content to be transformed into a DOM subscription.
   */
  public void setXMLTextContent(String XMLcontent) {

    this.myXMLContent = XMLcontent;
    DOMParser parser = new DOMParser();

    parser.setXMLContent(XMLcontent);
    try {
      setDOM(parser.getDocument());
      myFilters = parseXMLSubscription();
    } catch (CassiusSubscriptionParsingException e) {
      e.printStackTrace();
    } catch (MessageParsingException e) {
      e.printStackTrace();

    }
  }

  @Override
  public String getXMLTextContent() {
    return this.myXMLContent;
  }

  public Date getDateCreated() {
    return dateCreated;
  }

  public Date getDateReceivedInServer() {
    return dateReceivedInServer;
  }

  private Filter[] parseXMLSubscription() throws CassiusSubscriptionParsingException {

    Filter[] filters = null;
    Node node = document;
    // parsed text gives a document: its root element is the subscription
    if (node instanceof Document) {
      node = ((Document) node).getDocumentElement();
    }
    if (!node.getNodeName().equalsIgnoreCase(SUBSCRIPTION)) {
      throw new CassiusSubscriptionParsingException(HDR + " could not find "
          + SUBSCRIPTION + " node");
    }

    NodeList childList = node.getChildNodes();
    
    // Each SUBSCRIPTION should have one child corresponding to the top node.
    for (int i = 0; i < childList.getLength(); i++) {
      // Parses an AND, OR or CONSTRAINT
      if (childList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        filters = parseSubscriptionElement(childList.item(i));
      }
    }
    return filters;
  }

  /**
   * Parses a CONSTRAINT, AND or OR node into filters in minterm normal form.
   */
  private Filter[] parseSubscriptionElement(Node node)
      throws CassiusSubscriptionParsingException {

    Filter[] filters = null;

    String nodeName = node.getNodeName();

    // Case of simple constraint
    if (nodeName.equalsIgnoreCase(CONSTRAINT)) {
      filters = new Filter[1];
      filters[0] = parseFilter(node);
      // It is an OR or an AND, further parse it
    } else {
      if (nodeName.equalsIgnoreCase(AND)) {
        
        NodeList childList = node.getChildNodes();
//      two filters should be the result, either simple filters or filters with optimized
//      expressions may be multiplied
        Vector<Filter[]> responses = new Vector<Filter[]>();
        
        //Recursively parse each child filter of the AND operation
        for (int i = 0; i < childList.getLength(); i++) {
          if (childList.item(i).getNodeType() == Node.ELEMENT_NODE) {
//          add a single child filter array to the result
            responses.add(parseSubscriptionElement(node.getChildNodes().item(i)));
          }
        }
        
        if (responses.size() > 2) {
          System.err.println(HDR+"AND had more than two children.");
        }
        if (responses.size() < 2) {
          throw new CassiusSubscriptionParsingException(HDR + "AND had fewer than two children.");
        }
        if (responses.get(0) == null || responses.get(1) == null) {
          throw new CassiusSubscriptionParsingException(HDR + "unrecognised element under AND.");
        }
        Filter[] lhs = responses.get(0);
        Filter[] rhs = responses.get(1);
        filters = multiplyFilters(lhs, rhs);
       
//      add the two filters of an OR operation
      } else if (nodeName.equalsIgnoreCase(OR)) {
        NodeList childList = node.getChildNodes();
        Vector<Filter[]> responses = new Vector<Filter[]>();
        
        for (int i = 0; i < childList.getLength(); i++) {
          if (childList.item(i).getNodeType() == Node.ELEMENT_NODE) {
            responses.add(parseSubscriptionElement(node.getChildNodes().item(i)));
          }
        }
        if (responses.size() > 2) {
          System.err.println(HDR+"OR had more than two children.");
        }
        if (responses.size() < 2) {
          throw new CassiusSubscriptionParsingException(HDR + "OR had fewer than two children.");
        }
        if (responses.get(0) == null || responses.get(1) == null) {
          throw new CassiusSubscriptionParsingException(HDR + "unrecognised element under OR.");
        }
        Filter[] lhs = responses.get(0);
        Filter[] rhs = responses.get(1);
        filters = addFilters(lhs, rhs);
      }
    }
    return filters;
  }

  private Filter[] multiplyFilters(Filter[] lhs, Filter[] rhs) {

    Filter[] responseFilters = new Filter[lhs.length * rhs.length];
    for (int i = 1; i < lhs.length + 1; i++) {
      Filter filter1 = lhs[i - 1];
      Constraint[] filter1Constraints = filter1.getConstraints();
      for (int j = 1; j < rhs.length + 1; j++) {
        Filter filter2 = rhs[j - 1];
        Constraint[] filter2Constraints = filter2.getConstraints();
        // position of the (i, j) pair in the cross product
        int index = (i - 1) * rhs.length + (j - 1);

        responseFilters[index] = new Filter();
        for (int k = 0; k < filter1Constraints.length; k++) {
          responseFilters[index].addConstraint(filter1Constraints[k]);
        }

        for (int k = 0; k < filter2Constraints.length; k++) {
          if (!responseFilters[index]
              .containsConstraint(filter2Constraints[k])) {
            responseFilters[index].addConstraint(filter2Constraints[k]);
          }
        }
      }
    }
    return responseFilters;
  }

  private Filter[] addFilters(Filter[] lhs, Filter[] rhs) {

    Filter[] response = new Filter[lhs.length + rhs.length];
    int i;
    for (i = 0; i < lhs.length; i++) {
      response[i] = lhs[i];
    }
    for (int j = 0; j < rhs.length; j++) {
      response[i + j] = rhs[j];
    }
    return response;
  }

  private Filter parseConstraint(OPERATION op, String name, String value)
      throws CassiusSubscriptionParsingException {
//      the name must have the structure accountName.attributeName

    Filter response = new Filter();
    StringTokenizer st = new StringTokenizer(name, ".");
    if (st.countTokens() < 2) {
      throw new CassiusSubscriptionParsingException(HDR + "invalid constraint name: " + name);
    }

    String accountName = st.nextToken();
    String attributeName = st.nextToken();
//    enforce the client to receice only events for their account name
    response.addConstraint(new Constraint(OPERATION.EQ, "AccountName", accountName));
    
    response.addConstraint(new Constraint(op, attributeName, value));
    
    return response;
  }

  private String parseNodeTextContent(Node node) {
    NodeList list = node.getChildNodes();
   
    for (int i = 0; i < list.getLength(); i++) {
      Node n = list.item(i);

      int nodeType = n.getNodeType();
      if (nodeType == Node.TEXT_NODE) {
        return n.getNodeValue().trim();
      }
    }
    return null;
  }

  /**
   * Attempts to parse a node with a name and value enforcing a predetermined
   * operation.
   * 
   * @throws CassiusSubscriptionParsingException
   */
  private Filter parseFilter(Node node) throws CassiusSubscriptionParsingException {

    Filter response = new Filter();
    Node attributeNode = node.getAttributes().getNamedItem(OPERATION_ATT);

    if (attributeNode==null) {
      throw new CassiusSubscriptionParsingException(HDR + "could not find attribute: " + OPERATION_ATT
          + " at node: " + node.getNodeName());
    }
    String operation = attributeNode.getNodeValue().trim();

    NodeList children = node.getChildNodes();
    Node element = null;
    String name = null;
    String value = null;

    // operation found, go find name/value pair
    for (int i = 0; i < children.getLength(); i++) {
      element = children.item(i);
      if (element.getNodeName().equalsIgnoreCase(NAME)) {
        name = parseNodeTextContent(element);
      } else if (element.getNodeName().equalsIgnoreCase(VALUE)) {
        value = parseNodeTextContent(element);
      }
    }
    if (name == null || value == null) {
      throw new CassiusSubscriptionParsingException(HDR + "C ould not find name/value pair under: "
          + node.getNodeName());
    }
    if (operation.equalsIgnoreCase(EQ)) {
      response = this.parseConstraint(OPERATION.EQ, name, value);
    } else if (operation.equalsIgnoreCase(CONTAINS)) {
      response = this.parseConstraint(OPERATION.ANY, name, value);
    } else if (operation.equalsIgnoreCase(LE)) {
      response = this.parseConstraint(OPERATION.LE, name, value);
    } else if (operation.equalsIgnoreCase(GE)) {
      response = this.parseConstraint(OPERATION.GE, name, value);
    } else if (operation.equalsIgnoreCase(LT)) {
      response = this.parseConstraint(OPERATION.LT, name, value);
    } else if (operation.equalsIgnoreCase(GT)) {
      response = this.parseConstraint(OPERATION.GT, name, value);
    } else {
      System.err.println(HDR+"Unknown operation in expression " + node);
      throw new CassiusSubscriptionParsingException(HDR + "Unknown operation in expression "
          + node);
    }
    return response;
  }

  public Filter[] getFilters() {
    return myFilters;
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    Filter[] pattern = getFilters();
    for (int i = 0; i < pattern.length; i++) {
      sb.append(pattern[i].toString());
      sb.append("\n");
    }
    return sb.toString();
  }
}
