/*
 * Registers a DataNodeWrapper for each node type. The wrapper supplies the table's header when a
 * node of that type is selected, and the cells of the row that node fills as a child of the
 * selected node. The root's table has two columns, Name and Location, which match the repository
 * rows. Repositories and definitions give a Name, Kind, Id header, which matches the three cells
 * of each definition row. Header cells carry -1 as cell case and row cells carry the node type;
 * TableRenderer uses that type to give column 0 a folder icon for types 1 to 8.
 */
package org.briratec.ir.plugin.gui;

import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWrapper;
import org.briratec.board.shared.treetable.TableCell;

/**
 * Gives the table's column headers for the selected node and the cells of each of its children.
 */
public class Wrapper
      extends org.briratec.board.shared.treetable.Wrapper
{

    /**
     * Creates a new instance of Wrapper.
     */
    public Wrapper()
    {
        // root: one row per connected repository
        super.addWrapperCase(0,
                             new DataNodeWrapper()
            {
                // The root case gives only the header; no row cells are defined for the root.
                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    return new TableCell[]{
                        new TableCell(-1, "Name"),
                        new TableCell(-1, "Location")};
                }
            });

        // repository: a row of the root's table, and the header of its own contents
        super.addWrapperCase(1,
                             new DataNodeWrapper()
            {
                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    return getDefinitionHeader();
                }

                // Two cells, to line up with the root's two-column header. The first always reads
                // "repository", and its cell case 1 gives it the folder icon.
                public TableCell[] getTableCells(DataNode organizer,
                                                 DataNode visualNode)
                {
                    return new TableCell[]{
                        new TableCell(1, "repository"),
                        new TableCell(1, visualNode.getNodeProperty("Location"))};
                }
            });

        // definitions: containers (2 to 8) also give the header of their contents
        DataNodeWrapper definition = new DataNodeWrapper()
            {
                public TableCell[] getTableHeader(DataNode visualNode)
                {
                    return getDefinitionHeader();
                }

                // The three cells follow the order of getDefinitionHeader. The Shop module, for
                // example, gives [Shop, module, IDL:Shop:1.0].
                public TableCell[] getTableCells(DataNode organizer,
                                                 DataNode visualNode)
                {
                    int type = visualNode.getNodeType();
                    return new TableCell[]{
                        new TableCell(type, visualNode.getNodeProperty("Name")),
                        new TableCell(type, getKindName(type)),
                        new TableCell(type, visualNode.getNodeProperty("Id"))};
                }
            };
        // Walker.getNodeType returns only 2 to 8 or 20 to 29, so these two loops give every
        // definition node a case. The same stateless instance serves all of them.
        for(int type = 2; type <= 8; type++)
        {
            super.addWrapperCase(type, definition);
        }
        for(int type = 20; type <= 29; type++)
        {
            super.addWrapperCase(type, definition);
        }
    }

    /**
     * Builds a new array on every call; used for the repository header and the definition header.
     */
    private static TableCell[] getDefinitionHeader()
    {
        return new TableCell[]{
            new TableCell(-1, "Name"),
            new TableCell(-1, "Kind"),
            new TableCell(-1, "Id")};
    }

    /**
     * Names the kind of definition that a node type stands for (see Walker.getNodeType).
     */
    public static String getKindName(int type)
    {
        // Follows the numbering of Walker.getNodeType. Types 3 and 8 both read "interface", and
        // 29, Walker's fallback, gets "definition" like any type not listed.
        switch(type)
        {
            case 2:  return "module";
            case 3:  return "interface";
            case 4:  return "value";
            case 5:  return "struct";
            case 6:  return "union";
            case 7:  return "exception";
            case 8:  return "interface";
            case 20: return "attribute";
            case 21: return "operation";
            case 22: return "constant";
            case 23: return "alias";
            case 24: return "enum";
            case 25: return "native";
            case 26: return "value member";
            case 27: return "value box";
            case 28: return "typedef";
        }
        return "definition";
    }
}
