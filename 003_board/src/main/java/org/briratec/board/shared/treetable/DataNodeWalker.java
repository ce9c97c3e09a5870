package org.briratec.board.shared.treetable;

/**
 * Gives the children of the nodes of one type, when they are first shown or refreshed.
 */
public interface DataNodeWalker
{
    /**
     * Returns the children of a node.
     *
     * @param node the node to walk
     * @return its children
     */
    DataNode[] doWalk(DataNode node);
}
