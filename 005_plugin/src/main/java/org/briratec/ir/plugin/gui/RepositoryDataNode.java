package org.briratec.ir.plugin.gui;

import org.briratec.board.shared.treetable.DataNode;

/**
 * A node of the repository tree-table. Type 0 is the root, 1 a Repository, 2 to 8 the container
 * definitions (shown in the tree and the table) and 20 to 29 the other definitions (shown in the
 * table only); see Walker.getNodeType.
 */
public class RepositoryDataNode
    extends DataNode
{

    /**
     * Creates a new RepositoryDataNode instance.
     *
     * @param type the node type
     * @param value the root label, the Repository or the Contained definition
     */
    public RepositoryDataNode(int type, Object value)
    {
        super(type, value);
    }
}
