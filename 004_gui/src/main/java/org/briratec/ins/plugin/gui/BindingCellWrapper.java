/*
 * Builds the table row for a binding cell node: getTableCells puts the BindingId and BindingKind
 * properties, plus the node itself, into three cells tagged 3, the same number Wrapper registers
 * this class under.
 */
package org.briratec.ins.plugin.gui;

import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWrapper;
import org.briratec.board.shared.treetable.TableCell;

class BindingCellWrapper
    extends DataNodeWrapper
{

    BindingCellWrapper(final Wrapper wrapper)
    {
        this.outer = wrapper;

    }  //  constructor(Wrapper)


    /**
     * The parent argument is not read, and whatever getNodeProperty returns for a property goes
     * straight into its cell.
     */
    public TableCell[] getTableCells(final DataNode parent,
                                     final DataNode dataNode)
    {
        TableCell[] returnvalue = new TableCell[3];

        Object property0 = dataNode.getNodeProperty("BindingId");
        Object property1 = dataNode.getNodeProperty("BindingKind");

        returnvalue[0] = new TableCell(3, property0);

        returnvalue[1] = new TableCell(3, property1);

        returnvalue[2] = new TableCell(3, dataNode);

        return returnvalue;
    }  //  getTableCells(DataNode, DataNode)


    /**
     * the outer class instance.
     */
    private final Wrapper outer;
}
