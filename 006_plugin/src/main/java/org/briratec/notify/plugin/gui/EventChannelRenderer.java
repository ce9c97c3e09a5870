/*
 * Labels an event channel node with the ChannelId property of its linked data node and uses the
 * default folder icons.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class EventChannelRenderer
    extends
        DataNodeRenderer
{
    EventChannelRenderer( TreeRenderer aRenderer )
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

        // ChannelId is turned into text with toString, so a null property throws
        // NullPointerException. For example, ChannelId 0 shows as "event channel 0".
        aRenderer.setText( "event channel " + aNode.getLinkedDataNode().getNodeProperty("ChannelId").toString() );

        // The composed text is passed as the value that the default renderer converts into its
        // label, with the icons set above.
        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
