/*
 * Supplies the tree-table with column headers and row cells for each kind of trading-service node,
 * keyed by an integer node-type code. The constructor registers one anonymous DataNodeWrapper per
 * code with the inherited registry through addWrapperCase. Each handler overrides only what its
 * node kind needs: some give just a header, some just cells, and code 1 gives both. Offer-property
 * and offer-id rows read their text from the node's value and properties.
 */
package org.briratec.trader.plugin.gui;

import org.omg.CosTrading.Property;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWrapper;
import org.briratec.board.shared.treetable.TableCell;
import org.briratec.trader.plugin.PropertyHelper;

/**
 * The registrations live in the constructor, so an instance is fully set up once built and needs
 * no further calls.
 */
public class Wrapper
      extends org.briratec.board.shared.treetable.Wrapper
{

    /**
     * Creates a new instance of Wrapper.
     */
    public Wrapper()
    {
        // organizer
        super.addWrapperCase(0,
                             new DataNodeWrapper()
            {

                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    // Header cells all take -1 as their first argument, while data cells further
                    // down take their own node-type code.
                    return new TableCell[]{
                        new TableCell(-1, "Name"),
                        new TableCell(-1, "Location")};
                }
            });

        // services root node
        super.addWrapperCase(1, new DataNodeWrapper()
        {

            // This header has two columns, matching the two cells returned below for the same
            // code.
            public TableCell[] getTableHeader(DataNode visualNode)
            {
                return new TableCell[]{
                    new TableCell(-1, "Name"),
                    new TableCell(-1, "Description")};
            }


            public TableCell[] getTableCells(DataNode organizer,
        		DataNode visualNode)
            {
                // The text is fixed, so every node under this code shows the same row whatever the
                // organizer or node holds.
                return new TableCell[]{
                    new TableCell(1, "trading server"),
                    new TableCell(1, "unknown")};
            }
        });
        // service node
        super.addWrapperCase(2,
                             new DataNodeWrapper()
            {

                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    // This header, and those for codes 9 and 3, list the same three columns: Name,
                    // Type and Value.
                    return new TableCell[]{
                        new TableCell(-1, "Name"),
                        new TableCell(-1, "Type"),
                        new TableCell(-1, "Value")};
                }
            });
        // service offer id node
        super.addWrapperCase(9,
                             new DataNodeWrapper()
            {

                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    return new TableCell[]{
                        new TableCell(-1, "Name"),
                        new TableCell(-1, "Type"),
                        new TableCell(-1, "Value")};
                }
            });

        // offer node
        super.addWrapperCase(3,
                             new DataNodeWrapper()
            {

                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    return new TableCell[]{
                        new TableCell(-1, "Name"),
                        new TableCell(-1, "Type"),
                        new TableCell(-1, "Value")};
                }
            });

        // creation date node
        super.addWrapperCase(12,
                             new DataNodeWrapper()
            {

                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    // Creation-date nodes get a two-column header with no Type column.
                    return new TableCell[]{
                        new TableCell(-1, "Name"),
                        new TableCell(-1, "Value")};
                }
            });

        // offer property node
        super.addWrapperCase(20,
                             new DataNodeWrapper()
            {

                public TableCell[] getTableCells(DataNode organizer,
        		    DataNode visualNode)
                {
                    // The node value must be a CosTrading Property, or each cast fails with a
                    // ClassCastException. The name is used as it is, while PropertyHelper turns
                    // the property's value into the Type and Value texts.
                    return new TableCell[]{
                        new TableCell(20,
                                      ((Property)visualNode.getNodeValue()).name),
                        new TableCell(20,
                                      PropertyHelper.getPropertyType(((Property)visualNode.getNodeValue()).value)),
                        new TableCell(20,
                                      PropertyHelper.getPropertyValue(((Property)visualNode.getNodeValue()).value))};
                }
            });

        // offer id node
        super.addWrapperCase(21,
                             new DataNodeWrapper()
            {
                public TableCell[] getTableCells(DataNode organizer,
            		DataNode visualNode)
                {
                    // The first cell reads the node's "PrefId" property and the second the node
                    // value itself, both tagged with code 21.
                    return(new TableCell[] {
                        new TableCell(21,
                                      visualNode.getNodeProperty("PrefId")),
                        new TableCell(21,
                                      visualNode.getNodeValue()) });
                }
            });

    }

}
