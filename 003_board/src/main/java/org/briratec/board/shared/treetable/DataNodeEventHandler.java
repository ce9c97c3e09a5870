package org.briratec.board.shared.treetable;

import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTree;

/**
 * Handles an event of a tree table, such as the selection of a tree node.
 */
public interface DataNodeEventHandler
{
    /**
     * Handles the event.
     *
     * @param evt the event
     * @param tree the tree table\'s tree
     * @param table the tree table\'s table
     */
    void handle(EventObject evt, JTree tree, JTable table);
}
