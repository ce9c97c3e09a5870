package org.briratec.board.shared.treetable;

/**
 * Tells how the nodes of one type show: the table header when such a node is selected, the
 * cells of its row under a selected parent, and its tree node. By default one "Name" column
 * shows the node value.
 */
public class DataNodeWrapper
{
    /**
     * Returns the header of the table that lists the children of the given node.
     *
     * @param dataNode the selected node
     * @return the header cells
     */
    public TableCell[] getTableHeader(DataNode dataNode)
    {
        return new TableCell[] { new TableCell(-1, "Name") };
    }

    /**
     * Returns the cells of the row of a node, shown under its selected parent.
     *
     * @param parent the selected node
     * @param dataNode the node of the row
     * @return the row cells
     */
    public TableCell[] getTableCells(DataNode parent, DataNode dataNode)
    {
        return new TableCell[] { new TableCell(dataNode.getNodeType(), dataNode.getNodeValue()) };
    }

    /**
     * Returns what the tree shows of a node.
     *
     * @param dataNode the node
     * @return its tree node
     */
    public TreeNode getTreeNode(DataNode dataNode)
    {
        return new TreeNode(dataNode.getNodeType(), dataNode.getNodeValue());
    }
}
