package org.briratec.board.shared.treetable;

import java.util.Hashtable;

/**
 * The walkers of a tree table, one per node type. The children of a type with no case are only
 * those inserted into the tree table.
 */
public class Walker
{
    private final Hashtable m_cases = new Hashtable();

    /**
     * Sets the walker of a node type.
     *
     * @param type the node type
     * @param walker its walker
     */
    public void addWalkerCase(int type, DataNodeWalker walker)
    {
        m_cases.put(new Integer(type), walker);
    }

    /**
     * Tells whether the nodes of the given node\'s type have a walker.
     *
     * @param node the node
     * @return true if its type has a walker
     */
    public boolean canWalk(DataNode node)
    {
        return m_cases.containsKey(new Integer(node.getNodeType()));
    }

    /**
     * Returns the children that the walker of the node\'s type gives.
     *
     * @param node the node to walk
     * @return its children, or null if its type has no walker
     */
    public DataNode[] walk(DataNode node)
    {
        DataNodeWalker walker = (DataNodeWalker) m_cases.get(new Integer(node.getNodeType()));
        return (walker == null) ? null : walker.doWalk(node);
    }
}
