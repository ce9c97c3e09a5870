/*
 * Draws the fixed label "events" with the default folder icons. The node and its data are not
 * read, so every node sent here looks alike apart from selection, expansion and focus.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class EventsRenderer
    extends
        DataNodeRenderer
{
    EventsRenderer( TreeRenderer aRenderer )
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
        // Icons are set on the passed DefaultTreeCellRenderer before its
        // getTreeCellRendererComponent call, which picks open or closed for a non-leaf node. They
        // are loaded again on every call.
        aRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
        aRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));

        aRenderer.setText("events");

        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
