/*
 * Labels a consumer admin node from two properties of its linked data node. The isDefault flag
 * chooses between a fixed default label and a label that carries the AdminId.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class ConsumerAdminRenderer
    extends
        DataNodeRenderer
{
    ConsumerAdminRenderer( TreeRenderer aRenderer )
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
        aRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
        aRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));

        // isDefault must be stored as a Boolean: any other type throws ClassCastException, and
        // null throws NullPointerException when unboxed. For example, false with AdminId 3 gives
        // "consumer admin 3", while true gives "default consumer admin" and AdminId is never read.
        if( ((Boolean) aNode.getLinkedDataNode().getNodeProperty("isDefault") ).booleanValue() == false )
        {
            aRenderer.setText( "consumer admin " + aNode.getLinkedDataNode().getNodeProperty("AdminId").toString() );
        }
        else
        {
            aRenderer.setText( "default consumer admin" );
        }

        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
