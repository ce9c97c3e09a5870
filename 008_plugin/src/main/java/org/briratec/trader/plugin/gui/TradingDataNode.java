package org.briratec.trader.plugin.gui;

import org.briratec.board.shared.treetable.DataNode;

/**
 * A node of the trader tree-table. Type 0 is the root, 1 a trader (its Lookup), 5 a folder (its
 * "FolderId" tells which), 10 and 11 the offers and proxy offers of one type, 2 and 3 an offer
 * and a proxy offer, 4 a service type, 6 a query, 9 a query result, 12 the admin preferences,
 * 20 a property and 21 a preference; see Walker.
 */
public class TradingDataNode
    extends DataNode
{

    /**
     * Creates a new TradingDataNode instance.
     *
     * @param type the node type
     * @param value the node value
     */
    public TradingDataNode(int type, Object value)
    {
        super(type, value);
    }
}
