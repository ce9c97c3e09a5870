/*
 * Draws the fixed tree label "admins" with the default folder icons, as one of the renderer cases
 * that TreeRenderer registers; the node passed in is not read.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class AdminsRenderer
    extends
        DataNodeRenderer
{
    AdminsRenderer( TreeRenderer aRenderer )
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
        // Both icons must be set before getTreeCellRendererComponent, because that call picks the
        // open or the closed icon for a non-leaf node by its expanded flag, while a leaf keeps the
        // renderer's leaf icon. New ImageIcon objects are built on every call.
        aRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
        aRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));

        aRenderer.setText("admins");

        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
