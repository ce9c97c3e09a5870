/*
 * Static dotted-path queries over a DOM tree whose root the caller passes on every call, so no
 * state is kept between calls. getStringValue splits off an optional ":attr" suffix, then both it
 * and getStringAttribute find elements through getElements, which descends level by level with
 * getChildren; results hold one string per matched element.
 */
package org.briratec.board.shared.util;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Utility to query values from an XML tree.
 */
public class XMLUtils
{
    /**
     * get elements of an xml tree.
     * elements are given in simple java reference notation: A.B.C
     */
    public static Node[] getElements (Node rootNode, String elementName)
    {
        // rootNode stands for the first path segment; a mismatching start returns an empty array
        // rather than null, so callers can loop without checks.
        if (!elementName.startsWith (rootNode.getNodeName ()))
        {
            return new Node[0];
        }

        // matches root node
        int index = elementName.indexOf (".");
        // A path with no dot, such as "config", returns just rootNode.
        if (index == -1)
        {
            Node[] nodes = new Node[1];
            nodes[0] = rootNode;

            return nodes;
        }

        String children = elementName.substring (index + 1);
        StringTokenizer st = new StringTokenizer (children, ".");

        // If the first child segment matches nothing, deeper segments cannot match either, so the
        // walk stops early.
        Vector current = getChildren (rootNode, st.nextToken ());

        if (current.size () == 0)
        {
            return new Node[0];
        }

        Vector matches = new Vector();
        Vector next = new Vector();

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

            // next is copied into current and then cleared, so after each segment current holds
            // exactly the nodes at that depth, e.g. after "db" then "host" only host elements
            // remain.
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

    /**
     * get the direct children of a node with the given name.
     */
    private static Vector getChildren (Node parentNode, String childName)
    {
        Vector children = new Vector();

        // getChildNodes lists direct children only, so the search never skips a level.
        NodeList nodeList = parentNode.getChildNodes ();

        for (int i = 0; i < nodeList.getLength (); i++)
        {
            if (nodeList.item (i).getNodeName ().equals (childName))
            {
                children.addElement (nodeList.item (i));
            }
        }

        return children;
    }

    /**
     * fetch the string value from an XML node.
     *
     */
    public static String[] getStringValue (Node rootNode, String elementName)
    {
        // check element for attribute
        int index = elementName.indexOf (":");
        // For "config.db:port" the element path is "config.db" and the attribute is "port";
        // everything after the first colon becomes the attribute name.
        if (index != -1)
        {
            return getStringAttribute
                (rootNode,
                 elementName.substring (0, index),
                 elementName.substring (index + 1));
        }

        Node[] nodes = getElements (rootNode, elementName);
        String[] properties = new String[nodes.length];

        for (int i = 0; i < nodes.length; i++)
        {
            // A childless element gives null here, which fails the instanceof test and yields "".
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

    /**
     * get a string attribute one or more times.
     */
    private static String[] getStringAttribute
        (Node rootNode, String elementName, String attributeName)
    {
        Node[] nodes = getElements (rootNode, elementName);
        String[] attributes = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++)
        {
            // Non-element matches, which cannot carry attributes, get "" so the array length still
            // equals the match count.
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
