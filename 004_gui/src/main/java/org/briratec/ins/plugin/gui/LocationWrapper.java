/*
 * Provides only the two-column header, Name and Location, for location nodes, which Wrapper
 * registers under 0. Its header cells carry -1 rather than a node type number.
 */
package org.briratec.ins.plugin.gui;

import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWrapper;
import org.briratec.board.shared.treetable.TableCell;

class LocationWrapper
    extends DataNodeWrapper
{

    LocationWrapper(final Wrapper wrapper)
    {
        this.outer = wrapper;

    }  //  constructor(Wrapper)


    /**
     * The dataNode argument is not read, so every location node gets the same titles.
     */
    public TableCell[] getTableHeader(final DataNode dataNode)
    {
        TableCell[] returnvalue = new TableCell[2];

        returnvalue[0] = new TableCell(-1, "Name");

        returnvalue[1] = new TableCell(-1, "Location");

        return returnvalue;
    }  //  getTableHeader(DataNode)


    /**
     * the outer class instance.
     */
    private final Wrapper outer;
}
