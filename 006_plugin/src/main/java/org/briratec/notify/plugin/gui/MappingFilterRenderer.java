/*
 * Labels a mapping filter node by its kind only, choosing between a lifetime label and a priority
 * label from the isLifetime flag of its linked data node. No identifier is shown.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class MappingFilterRenderer
    extends
        DataNodeRenderer
{
    MappingFilterRenderer( TreeRenderer aRenderer )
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

        String tStatus;

        // isLifetime must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing. true gives "lifetime mapping filter" and false gives
        // "priority mapping filter".
        if( ((Boolean) aNode.getLinkedDataNode().getNodeProperty("isLifetime") ).booleanValue() == true )
        {
            tStatus = "lifetime mapping filter";
        }
        else
        {
            tStatus = "priority mapping filter";
        }

        aRenderer.setText( tStatus );

        // Two mapping filters of the same kind therefore render with identical text.
        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
