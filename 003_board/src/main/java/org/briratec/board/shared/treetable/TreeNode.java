package org.briratec.board.shared.treetable;

/**
 * What the tree shows of a <code>DataNode</code>: a node type and a label, linked to the data
 * node it stands for. A <code>DataNodeWrapper</code> builds it.
 */
public class TreeNode
{
    private final int m_type;

    private final Object m_label;

    private DataNode m_data_node;

    /**
     * Creates a tree node.
     *
     * @param type the node type, which selects its renderer
     * @param label the label shown when no renderer sets one
     */
    public TreeNode(int type, Object label)
    {
        m_type = type;
        m_label = label;
    }

    public int getNodeType()
    {
        return m_type;
    }

    public DataNode getLinkedDataNode()
    {
        return m_data_node;
    }

    void setLinkedDataNode(DataNode node)
    {
        m_data_node = node;
    }

    public String toString()
    {
        return (m_label == null) ? "" : m_label.toString();
    }
}
