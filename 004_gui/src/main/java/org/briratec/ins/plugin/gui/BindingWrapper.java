/*
 * Supplies the tree label, the column header and the row cells for a binding node. getTableHeader
 * gives three fixed titles tagged -1. getTableCells fills the matching columns from BindingId,
 * BindingKind and the node itself, tagged 2. getTreeNode labels the tree entry with the Binding
 * property under the same tag 2 that Wrapper registers this class with.
 */
package org.briratec.ins.plugin.gui;

import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWrapper;
import org.briratec.board.shared.treetable.TableCell;
import org.briratec.board.shared.treetable.TreeNode;

class BindingWrapper
    extends DataNodeWrapper
{

    BindingWrapper(final Wrapper wrapper)
    {
        this.outer = wrapper;

    }  //  constructor(Wrapper)


    public TableCell[] getTableHeader(final DataNode dataNode)
    {
        TableCell[] returnvalue = new TableCell[3];

        returnvalue[0] = new TableCell(-1, "Name");

        returnvalue[1] = new TableCell(-1, "Kind");

        returnvalue[2] = new TableCell(-1, "Status");

        return returnvalue;
    }  //  getTableHeader(DataNode)


    /**
     * Cell order follows the header: Name gets BindingId, Kind gets BindingKind, and Status
     * receives the whole node rather than one of its properties.
     */
    public TableCell[] getTableCells(final DataNode parent,
                                     final DataNode dataNode)
    {
        TableCell[] returnvalue = new TableCell[3];

        Object property0 = dataNode.getNodeProperty("BindingId");
        Object property1 = dataNode.getNodeProperty("BindingKind");

        returnvalue[0] = new TableCell(2, property0);

        returnvalue[1] = new TableCell(2, property1);

        returnvalue[2] = new TableCell(2, dataNode);

        return returnvalue;
    }  //  getTableCells(DataNode, DataNode)


    public TreeNode getTreeNode(final DataNode dataNode)
    {
        Object property = dataNode.getNodeProperty("Binding");

        return new TreeNode(2, property);
    }  //  getTreeNode(DataNode)


    /**
     * the outer class instance.
     */
    private final Wrapper outer;
}
