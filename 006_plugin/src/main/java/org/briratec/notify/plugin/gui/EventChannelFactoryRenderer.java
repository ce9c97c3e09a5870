/*
 * Draws the fixed label "event channel factory" with one world icon for both the open and closed
 * states; no node data is read.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class EventChannelFactoryRenderer
    extends
        DataNodeRenderer
{
    EventChannelFactoryRenderer( TreeRenderer aRenderer )
    {
        super();
        this.owner = aRenderer;
    }

    public Component renderTreeNode(
        JTree aTree,
        TreeNode aNode,
        boolean aSelected,
        boolean aExpanded,
        boolean aLeaf,
        int aRow,
        boolean aHasFocus,
        DefaultTreeCellRenderer aRenderer )
    {
        // Both icons are set before getTreeCellRendererComponent, because that call chooses open
        // or closed by the expanded flag for non-leaf nodes. Using the same image makes the node
        // look the same either way.
        aRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/world16.gif")));
        aRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/world16.gif")));

        aRenderer.setText("event channel factory");

        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
