/*
 * Parses an XML stream into a DOM once and answers dotted-path queries such as "a.b.c" against its
 * document element, with an optional ":attr" suffix that reads an attribute instead of text.
 * getStringValue and getStringAttribute both resolve elements through getElements, which descends
 * one path segment per level via getChildren. Each result array holds one entry per matched
 * element, and an unmatched path gives an empty array.
 */
package org.briratec.board.shared.util;

import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class XMLTools
{
    /**
     * Document element of the parsed input, set only by the constructor and the starting point of
     * every lookup.
     */
    private Node m_rootNode;

    public XMLTools (InputStream input)
    {
        DOMParser parser = new DOMParser();

        try
        {
            // do not resolve external entities
            parser.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
            parser.parse (new InputSource (input));
        }
        catch (Exception e)
        {
            // Parse failures become an unchecked exception, so no instance is created without a
            // root node.
            throw new RuntimeException ("Unable to parse input stream", e);
        }

        Document doc = ((AbstractDOMParser)parser).getDocument();
        m_rootNode = doc.getDocumentElement ();
    }

    public Node[] getElements (String elementName)
    {
        // The path's first segment stands for the root, so a path that does not start with the
        // root's name finds nothing.
        if (!elementName.startsWith (m_rootNode.getNodeName ()))
        {
            return new Node[0];
        }

        // matches root node
        int index = elementName.indexOf (".");
        if (index == -1)
        {
            Node[] nodes = new Node[1];
            nodes[0] = m_rootNode;

            return nodes;
        }

        // For "config.db.host", children is "db.host"; the first token "db" is matched among the
        // root's direct children here, and the loop below handles "host".
        String children = elementName.substring (index + 1);
        StringTokenizer st = new StringTokenizer (children, ".");

        Vector current = getChildren (m_rootNode, st.nextToken ());

        if (current.size () == 0)
        {
            return new Node[0];
        }

        Vector matches = new Vector();
        Vector next = new Vector();

        // Each remaining segment advances one level breadth-first: every current node adds its
        // matching children to next, which then replaces current, so two <db> elements each
        // holding a <host> give two results.
        while (st.hasMoreTokens ())
        {
            String name = st.nextToken ();

            for (int i = 0; i < current.size (); i++)
            {
                matches = getChildren ((Node)current.elementAt (i), name);

                for (int j = 0; j < matches.size (); j++)
                {
                    next.addElement (matches.elementAt (j));
                }
            }

            current.removeAllElements ();

            for (int i = 0; i < next.size (); i++)
            {
                current.addElement (next.elementAt (i));
            }

            next.removeAllElements ();
        }

        Node[] nodes = new Node[current.size ()];
        for (int i = 0; i < nodes.length; i++)
        {
            nodes[i] = (Node)current.elementAt (i);
        }

        return nodes;
    }

    private Vector getChildren (Node parentNode, String childName)
    {
        Vector children = new Vector();

        NodeList nodeList = parentNode.getChildNodes ();

        for (int i = 0; i < nodeList.getLength (); i++)
        {
            // Exact name match on direct children only, kept in document order.
            if (nodeList.item (i).getNodeName ().equals (childName))
            {
                children.addElement (nodeList.item (i));
            }
        }

        return children;
    }

    public String[] getStringValue (String elementName)
    {
        // check element for attribute
        int index = elementName.indexOf (":");
        if (index != -1)
        {
            return getStringAttribute
                (elementName.substring (0, index), elementName.substring (index + 1));
        }

        Node[] nodes = getElements (elementName);
        String[] properties = new String[nodes.length];

        for (int i = 0; i < nodes.length; i++)
        {
            // Only the first child counts: with no children (null) or a leading element child the
            // value is "", and any later text nodes are ignored.
            Node propertyNode = nodes[i].getFirstChild ();
            if (propertyNode instanceof Text)
            {
                properties[i] = propertyNode.getNodeValue ();
            }
            else
            {
                properties[i] = "";
            }
        }

        return properties;
    }

    private String[] getStringAttribute (String elementName, String attributeName)
    {
        Node[] nodes = getElements (elementName);
        String[] attributes = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++)
        {
            if (nodes[i] instanceof Element)
            {
                attributes[i] = ((Element)nodes[i]).getAttribute (attributeName);
            }
            else
            {
                attributes[i] = "";
            }
        }

        return attributes;
    }
}
