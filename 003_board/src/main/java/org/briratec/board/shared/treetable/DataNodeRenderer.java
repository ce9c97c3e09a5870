package org.briratec.board.shared.treetable;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the tree nodes of one type, through the given default renderer.
 */
public abstract class DataNodeRenderer
{
    public DataNodeRenderer()
    {
    }

    /**
     * Returns the component drawing a tree node.
     *
     * @param tree the tree
     * @param node the tree node to draw
     * @param selected whether it is selected
     * @param expanded whether it is expanded
     * @param leaf whether it is a leaf
     * @param row its row
     * @param hasFocus whether it has the focus
     * @param renderer a fresh default renderer to set up and return
     * @return the component drawing the node
     */
    public abstract Component renderTreeNode(JTree tree, TreeNode node, boolean selected,
                                             boolean expanded, boolean leaf, int row,
                                             boolean hasFocus, DefaultTreeCellRenderer renderer);
}
