package org.briratec.board.shared.treetable;

import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a tree table: a node type, a value and named properties. Its children are the
 * nodes shown under it in the tree and, when it is selected, in the table.
 */
public class DataNode
    extends DefaultMutableTreeNode
{
    private final int m_type;

    private final Hashtable m_properties = new Hashtable();

    /**
     * Creates a node.
     *
     * @param type the node type, which selects its walker, wrapper and renderer
     * @param value the node value
     */
    public DataNode(int type, Object value)
    {
        super(value);
        m_type = type;
    }

    public int getNodeType()
    {
        return m_type;
    }

    public Object getNodeValue()
    {
        return getUserObject();
    }

    /**
     * Returns a property of the node.
     *
     * @param name the property name
     * @return the property value, or null if it was never set
     */
    public Object getNodeProperty(String name)
    {
        return m_properties.get(name);
    }

    /**
     * Sets a property of the node; a null value removes it.
     *
     * @param name the property name
     * @param value the property value
     */
    public void setNodeProperty(String name, Object value)
    {
        if (value == null)
        {
            m_properties.remove(name);
        }
        else
        {
            m_properties.put(name, value);
        }
    }
}
