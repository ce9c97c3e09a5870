/*
 * Compiles a subscription given as a DOM tree or XML text into an array of core Filter objects.
 * setDOM finds the subscription content: a Document, a single filter element, a subscription
 * element, or a node whose direct child is a subscription. parsePattern then turns each filter
 * child into one Filter, and parseFilter adds a constraint for each operator child via
 * parseConstraintsIntoFilter. That method reads the name and typed value elements beneath each
 * operator. A static counter shared by every instance gives each wrapper its id.
 */
package edu.uci.isr.yancees.server.dispatcher.contentbased;

import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesProperties;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Constraint;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Filter;
import edu.uci.isr.yancees.util.DOMParser;

import java.util.Date;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @class
 * <p>Title: edu.uci.isr.yancees.server.dispatcher.contentbased.YanceesSubscriptionWrapper</p>
 * <p>Description: Wrapper for Siena subscriptionInterface; one subscription may get translated into multiple filters
 * that together represent the same thing.
 */
public class YanceesSubscriptionWrapper implements SubscriptionInterface {
    
    /**
     * Shared by all instances and incremented by the no-arg constructor, so ids count up from 1
     * within one loaded class.
     */
    private static long globalID = 0L;
    private long id;
    private Node domTree;
    /**
     * Filled only by setDOM; if only the no-arg constructor ran, it stays null.
     */
    private Filter[] compiledPattern;
    private Date dateCreated;
    /**
     * Set to null in the constructor and not assigned anywhere else in this class.
     */
    private Date dateReceivedInServer;
    
    /**
     * Values of a value element's type attribute, checked in parseAttributeValue to choose the
     * Java type of the constraint value; any other value is kept as a String.
     */
    public static final String STRING_TYPE = "sienaString";
    public static final String INT_TYPE = "sienaInt";
    public static final String LONG_TYPE = "sienaLong";
    public static final String FLOAT_TYPE = "sienaFloat";
    public static final String DOUBLE_TYPE = "sienaDouble";
    public static final String BOOLEAN_TYPE = "sienaBoolean";
    public static final String BINARY_TYPE = "sienaHexBinary";
    
    /**
     * Element and attribute names; lookups also accept any qualified name that ends in ":" plus
     * the name, for example "x:value".
     */
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String SUBSCRIPTION = "subscription";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String FILTER = "filter";
    
    private boolean print = YanceesProperties.getInstance().PRINT_DEBUG;

    /** Constructor */    
    public YanceesSubscriptionWrapper() 
    {
        // Increment before copying, so the first wrapper gets id 1 rather than 0.
        globalID++;
        this.id = globalID;
        this.dateCreated = new Date();
        this.dateReceivedInServer = null;
    }

    
    /** Constructor from XML String 
     *  @param XMLcontent content of a XML file (including the tags <subscripion>...</subscription>) holding the subscription
     */
    public YanceesSubscriptionWrapper(String XMLcontent) throws MessageParsingException
    {
        // Calling this() first assigns the id and creation date before parsing; a
        // MessageParsingException from setDOM reaches the caller.
        this();
        DOMParser parser = new DOMParser();
        parser.setXMLContent(XMLcontent);
        // The parsed result goes through setDOM's branches just as a node passed to the Node
        // constructor does.
        this.setDOM(parser.getDocument());
    }
    

    
    /** Constructor */    
    public YanceesSubscriptionWrapper(Node node) throws MessageParsingException
    {
        this();
        this.setDOM(node);
    }
    

    
    /**
     * Get the unique ID associated to this subscription
     */
    public long getId()
    {
        return this.id;
    }
    
    
    /**
     * sets the tree that contains the subscription's data
     * @param node the Document or Node holding the subscription
     */
    public void setDOM(Node node) throws MessageParsingException
    {
        // A Document is not itself a subscription, so each element child is parsed in turn. A later
        // element child overwrites domTree and compiledPattern set by an earlier one.
        if (node.getNodeType() == Node.DOCUMENT_NODE)
        {
            NodeList list = node.getChildNodes();
            // Printed whether or not the debug flag is set.
            System.out.println("Tree has : "+list.getLength()+" children");
            for (int i=0; i<list.getLength();i++)
            {
                Node myNode = list.item(i);
                if (myNode.getNodeType() == Node.ELEMENT_NODE)
                {
                    // Each element child is handled by the filter, subscription or search branches
                    // below; text and comment children at document level are skipped.
                    setDOM(myNode);
                }
            }
        }
    
        
        else if (node.getNodeName().endsWith(":filter") || node.getNodeName().equalsIgnoreCase(FILTER))
        {
            this.domTree = node;
            // A lone filter element still yields an array, of length 1, so getFilters has the same
            // shape in every branch.
            Filter[] pattern = new Filter[1];
            pattern[0] = parseFilter(node);
            this.compiledPattern = pattern;
        }
        else if (node.getNodeName().endsWith(":subscription") || node.getNodeName().equals(SUBSCRIPTION)) 
        {
            this.domTree = node;
            // Each filter child of the subscription becomes one array entry, in document order.
            this.compiledPattern = parsePattern(this.domTree);
        }
        else
        {
            // Only direct children are searched, and the first subscription child wins; deeper
            // subscriptions are not found.
            this.domTree = null;
            if (node.hasChildNodes())
            {
                NodeList list = node.getChildNodes();
                for (int i=0; i<list.getLength();i++)
                {
                    Node myNode = list.item(i);
                    if (myNode.getNodeName().endsWith(":subscription") || myNode.getNodeName().equals(SUBSCRIPTION))
                    {
                        this.domTree = (Node)myNode;
                        break;
                    }
                }
                // Only reached when the node has children; a childless node such as <foo/> skips
                // this check, leaves domTree null, and parsePattern(null) returns an empty array
                // with no exception.
                if (this.domTree == null)
                {
                    throw new MessageParsingException("YanceesSubscription->setDOM(): Could not find a <subscripton> node in tree headed by :"+node.getNodeName());
                }
            }
            this.compiledPattern = parsePattern(this.domTree);
        }
    }
    
    
    /* Get the tree containing the subscription's data */    
    public Node getDOM()
    {
        return this.domTree;
    }
    
    
    /**
     ** @return a represetation of this subscription in the form used by the core Siena dispatcher 
     */
    public Filter[] getFilters()
    {
        return this.compiledPattern;
    }
    
    
    /**
     * parses all the filters and builds the corresponding Siena filterS
     * All filters are returned in an array
     */
    private Filter[] parsePattern(final Node patternDOM)
    // this method could be called on the top DOM node or 
    // on each child in turn: We take care that filters will be applied
    // to each child of the pattern node
    {
        if (this.print) System.out.println("parsePattern");
        // Starts with capacity 0 and grows by 5 elements at a time.
        Vector<Filter> filters = new Vector<Filter>(0, 5);
        if (patternDOM!= null && patternDOM.hasChildNodes())
        {
            NodeList list = patternDOM.getChildNodes();
            for (int i=0; i<list.getLength();i++)
            {
                Node n = (Node)list.item(i);
                int type = n.getNodeType();
                if (type == Node.ELEMENT_NODE) 
                {
                    // Text, comments and elements with other names are ignored, so they add no
                    // entries.
                    if (n.getNodeName().equals(FILTER) || n.getNodeName().endsWith(":filter"))
                    {
                        Filter f = parseFilter(n);
                        filters.add(f);
                    }
                }
            }
        }
        
        // copy the filters into an array
        Filter[] filterArray = new Filter[filters.size()];
        // The array length equals the number of filter children; a subscription holding two
        // filters and a comment gives length 2.
        for (int i=0;i<filters.size();i++)
        {
            filterArray[i] = (Filter)filters.get(i);
        }
        
        return filterArray;
    }
    
    
    private Filter parseFilter(final Node filterDOM)
    {
        if (this.print) System.out.println("parseFilter");
        Filter fil = new Filter();
        // A filter element without children yields an empty Filter, which is still returned and
        // counted.
        if (filterDOM != null && filterDOM.hasChildNodes())
        {
            NodeList list = filterDOM.getChildNodes();
            for (int i=0; i<list.getLength();i++)
            {
                Node n = (Node)list.item(i);
                int type = n.getNodeType();
                if (type == Node.ELEMENT_NODE) 
                {
                    // The element name must equal an OPERATION constant exactly, case and any
                    // prefix included; other elements are skipped.
                    if (isValidSienaOperator(n.getNodeName()))
                    {
                        parseConstraintsIntoFilter(fil, n);
                    }
                }
            }
        }
        // Printed whether or not the debug flag is set.
        System.out.print("YanceesSubscription: parsed filter: ");
        System.out.println(fil.toString());
        
        return fil;
    }

    private void parseConstraintsIntoFilter(Filter filter, Node constraintDOM)
    {
        if (this.print) System.out.println("YanceesSubscription: parseAttributeConstraint");
        String operatorName = null;
        Constraint.OPERATION operatorType = null;
        String attributeName = null;
        Object attributeValue = null;
        
        // An operator element without children leaves the operator null, so the constraint is
        // skipped below.
        if (constraintDOM != null && constraintDOM.hasChildNodes())
        {
            operatorName = constraintDOM.getNodeName();
            // Cannot throw here, because parseFilter only passes names that isValidSienaOperator
            // accepted.
            operatorType = getOperatorType(operatorName);
            if (this.print) System.out.println("YanceesSubscription: Processing constraint "+operatorName+":"+operatorType);

            // extract the attribute name
            attributeName = parseAttributeName(constraintDOM);
            // extract the value
            attributeValue = parseAttributeValue(constraintDOM);
        }
        
        // A missing value element or an absent operator drops the constraint with a message on
        // standard error; the name is not checked and is passed on as found.
        if (operatorType==null || attributeValue==null)
        {
            System.err.println("YanceesSubscription: null Operator or attribute value!");
        }
        else
        {
            if (this.print) System.out.println("YanceesSubscription: populating filter...");
            filter.addConstraint(operatorType,attributeName,attributeValue);
        }
    }
    
    
    private Object parseAttributeValue(final Node attributeDOM)
    {
        if (this.print) System.out.println("YanceesSubscription: parseAttValue");
        Object returnValue = null;
        
        if (attributeDOM != null)
        {
            NodeList list = attributeDOM.getChildNodes();
            for (int i=0; i<list.getLength();i++)
            {
                Node n = (Node)list.item(i);
                int nodeType = n.getNodeType();
                
                if (nodeType == Node.ELEMENT_NODE) 
                {
                    // Only the first value element is used; later ones are ignored.
                    if (n.getNodeName().equals(VALUE) || n.getNodeName().endsWith(":"+VALUE))
                    {
                        // Null if the value element has no direct text child; the numeric parsers
                        // below then throw, while the string cases return null and the constraint
                        // is dropped.
                        String stringValue = parseNodeTextContent(n);
                        String valueType = parseNodeType(n);
                        
                        // check the declared type and transform value to the proper java type
                        if (valueType == null)
                        {
                            returnValue = stringValue;
                        }
                        else if (valueType.equals(STRING_TYPE))
                        {
                            returnValue = stringValue;
                        }
                        else if (valueType.equals(INT_TYPE))
                        {
                            // A non-numeric text such as "4x" throws NumberFormatException, which
                            // is not caught here or in setDOM. For <value type="sienaInt"> 42
                            // </value> the trimmed text "42" becomes Integer 42.
                            returnValue = Integer.parseInt(stringValue);
                        }
                        else if (valueType.equals(LONG_TYPE))
                        {
                            returnValue = Long.parseLong(stringValue);
                        }
                        else if (valueType.equals(FLOAT_TYPE))
                        {
                            returnValue = Float.parseFloat(stringValue);
                        }
                        else if (valueType.equals(DOUBLE_TYPE))
                        {
                            returnValue = Double.parseDouble(stringValue);
                        }
                        else if (valueType.equals(BOOLEAN_TYPE))
                        {
                            // Any text other than "true", ignoring case, gives false, so a
                            // mistyped value never fails.
                            returnValue = Boolean.parseBoolean(stringValue);
                        }
                        else if (valueType.equals(BINARY_TYPE))
                        {
                            // the bytes of the text are used as they are
                            returnValue = stringValue.getBytes();
                        }
                        else
                        {
                            returnValue = stringValue;
                        }
                        return returnValue;
                    }
                }
            }
            // No value element among the children; returning null makes parseConstraintsIntoFilter
            // drop the constraint.
            return null;
        }
        else
        {
            return null;
        }
    }
    
    
    
    private String parseAttributeName(final Node attributeDOM)
    {
        if (this.print) System.out.println("YanceesSubscription: parseAttributeName");
        if (attributeDOM != null)
        {
            NodeList list = attributeDOM.getChildNodes();
            for (int i=0; i<list.getLength();i++)
            {
                Node n = (Node)list.item(i);
                int nodeType = n.getNodeType();
                if (nodeType == Node.ELEMENT_NODE) 
                {
                    // The first name element found wins; with no name element the method returns
                    // null.
                    if (n.getNodeName().equals(NAME) || n.getNodeName().endsWith(":"+NAME))
                    {	
                        String content = parseNodeTextContent(n);
                        return content;
                    }
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    
    
    private String parseNodeType(Node node)
    {
        if (this.print) System.out.println("parseNodeType");
        String name = null;
        String value = null;
        if (node.hasAttributes())
        {
            NamedNodeMap map = node.getAttributes();
            for (int i = 0; i < map.getLength(); i++)
            {
                Node tempNode = map.item(i);
                name = tempNode.getNodeName();
                // The first attribute named "type", or ending in ":type", decides the type; any
                // others are not read.
                if (name.equals(TYPE_ATTRIBUTE) || name.endsWith(":"+TYPE_ATTRIBUTE))
                {
                    /* trim because this is an attribute value */
                    value = tempNode.getNodeValue().trim();
                    return value;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }
    
    
    
    /**
     * Returns the first direct TEXT_NODE child, trimmed; CDATA sections and nested elements are
     * skipped, and an element with no text child gives null.
     */
    private String parseNodeTextContent(final Node node)
    {
        if (this.print) System.out.println("YanceesSubscription: parseNodeTextContent");
        NodeList list = node.getChildNodes();
        for (int i=0; i<list.getLength();i++)
        {
            Node n = (Node)list.item(i);
            int nodeType = n.getNodeType();
            if (nodeType == Node.TEXT_NODE)
            {
                return n.getNodeValue().trim();
            }
        }
        return null;
    }
    
    
    
    public Constraint.OPERATION getOperatorType(String strop)
    {
        // valueOf throws IllegalArgumentException for a name that is not a constant and
        // NullPointerException for null, so callers should check with isValidSienaOperator first.
        return Constraint.OPERATION.valueOf(strop);
    }
    
    
    
    public boolean isValidSienaOperator(String strop)
    {
        // valueOf throws for names that are not operators
        try
        {
            // Uses the same lookup as getOperatorType, but turns the exception into false so it
            // can serve as a guard.
            Constraint.OPERATION.valueOf(strop);
            return true;
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
    }
    
    
    
    public String toString()
    {
        // Each filter is printed on its own line, with a trailing newline after the last one.
        StringBuffer sb = new StringBuffer();
        
        Filter[] pattern = getFilters();
        for(int i=0;i<pattern.length;i++)
        {
            sb.append(pattern[i].toString());
            sb.append("\n");
        }
        
        return sb.toString();
    }
    
    
    
    /** 
     * Set the subscription's XML content 
     * @param content a String representing the XML content to be included in the subscription
     * */
    public void setXMLTextContent(String content)
    {
        throw new UnsupportedOperationException("Method " + "setXMLTextContent" +"() not yet implemented.");
        
    }
    
    
    /**
     * Returns the XML representation of the subscription
     */
    public String getXMLTextContent()
    {
        throw new UnsupportedOperationException("Method " + "getXMLTextContent" +"() not yet implemented.");
    }

    
    /**
     * Returns the date when the subscription was created
     */   
    public Date getDateCreated()
    {
        // The stored Date object itself is returned, so a caller that changes it changes this
        // subscription's creation date.
        return dateCreated;
    }
    
    
    /**
     * Returns the date when the subscription was received by the server
     * @return null if the subscription was not registered in the server
     */   
    public Date getDateReceivedInServer()
    {
        return dateReceivedInServer;
    }
}
