/*
 * Describes a server node for both the tree and the table from its Location property. getTreeNode
 * builds the tree label, getTableHeader gives three fixed titles tagged -1, and getTableCells
 * yields a fixed server label plus the location. All node cells are tagged 1, the number Wrapper
 * registers this class under.
 */
package org.briratec.ins.plugin.gui;

import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWrapper;
import org.briratec.board.shared.treetable.TableCell;
import org.briratec.board.shared.treetable.TreeNode;

class ServerWrapper
    extends DataNodeWrapper
{

    ServerWrapper(final Wrapper wrapper)
    {
        this.outer = wrapper;

    }  //  constructor(Wrapper)


    /**
     * Location must be a non-null String, since it is cast and then compared. For example, "lab1"
     * yields "server (lab1)", while "unavailable" yields the bare label "server".
     */
    public TreeNode getTreeNode(final DataNode dataNode)
    {
        String s = (String) dataNode.getNodeProperty("Location");
        if (!s.equals("unavailable"))
        {
            StringBuffer sb = new StringBuffer();

            sb.append("server (");

            sb.append(s);

            sb.append(")");

            return new TreeNode(1, sb.toString());
        }

        return new TreeNode(1, "server");
    }  //  getTreeNode(DataNode)


    public TableCell[] getTableHeader(final DataNode dataNode)
    {
        TableCell[] returnvalue = new TableCell[3];

        returnvalue[0] = new TableCell(-1, "Name");

        returnvalue[1] = new TableCell(-1, "Kind");

        returnvalue[2] = new TableCell(-1, "Status");

        return returnvalue;
    }  //  getTableHeader(DataNode)


    public TableCell[] getTableCells(final DataNode parent,
                                     final DataNode dataNode)
    {
        // Unlike the tree label, the location is passed on unchecked, so "unavailable" appears
        // here as it is.
        Object property = dataNode.getNodeProperty("Location");

        TableCell[] returnvalue = new TableCell[2];

        returnvalue[0] = new TableCell(1, "server");

        returnvalue[1] = new TableCell(1, property);

        return returnvalue;
    }  //  getTableCells(DataNode, DataNode)


    /**
     * the outer class instance.
     */
    private final Wrapper outer;
}
