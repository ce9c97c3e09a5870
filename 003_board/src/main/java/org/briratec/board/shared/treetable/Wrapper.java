package org.briratec.board.shared.treetable;

import java.util.Hashtable;

/**
 * The wrappers of a tree table, one per node type. A type with no case takes the default
 * <code>DataNodeWrapper</code>.
 */
public class Wrapper
{
    private final Hashtable m_cases = new Hashtable();

    private final DataNodeWrapper m_default = new DataNodeWrapper();

    /**
     * Sets the wrapper of a node type.
     *
     * @param type the node type
     * @param wrapper its wrapper
     */
    public void addWrapperCase(int type, DataNodeWrapper wrapper)
    {
        m_cases.put(new Integer(type), wrapper);
    }

    private DataNodeWrapper getWrapperCase(DataNode node)
    {
        DataNodeWrapper wrapper = (DataNodeWrapper) m_cases.get(new Integer(node.getNodeType()));
        return (wrapper == null) ? m_default : wrapper;
    }

    public TableCell[] getTableHeader(DataNode node)
    {
        return getWrapperCase(node).getTableHeader(node);
    }

    public TableCell[] getTableCells(DataNode parent, DataNode node)
    {
        return getWrapperCase(node).getTableCells(parent, node);
    }

    /**
     * Returns the tree node of a data node, linked to it.
     *
     * @param node the data node
     * @return its tree node
     */
    public TreeNode getTreeNode(DataNode node)
    {
        TreeNode treeNode = getWrapperCase(node).getTreeNode(node);
        treeNode.setLinkedDataNode(node);
        return treeNode;
    }
}
