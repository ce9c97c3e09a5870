/*
 * Labels a proxy supplier node by combining a text chosen from its ProxyType property with its
 * ProxyId property, both read from the linked data node. ProxyType is cast to the
 * CosNotifyChannelAdmin ProxyType class, and the switch matches on its int value.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class ProxySupplierRenderer
    extends
        DataNodeRenderer
{
    ProxySupplierRenderer( TreeRenderer aRenderer )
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

        // A ProxyType of another class throws ClassCastException, and a null one throws
        // NullPointerException. The int from value() is matched against the eight ProxyType
        // constants.
        switch(((org.omg.CosNotifyChannelAdmin.ProxyType) aNode.getLinkedDataNode().getNodeProperty("ProxyType") ).value() )
        {
            // Known labels keep a trailing space before the identifier. For example,
            // _PUSH_STRUCTURED with ProxyId 2 renders as "structured push supplier 2".
            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_ANY :
                tStatus = "any push supplier ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_ANY:
                tStatus = "any pull supplier ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_STRUCTURED:
                tStatus = "structured push supplier ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_STRUCTURED:
                tStatus = "structured pull supplier ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_SEQUENCE:
                tStatus = "sequence push supplier ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_SEQUENCE:
                tStatus = "sequence pull supplier ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_TYPED:
                tStatus = "typed push supplier ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_TYPED:
                tStatus = "typed pull supplier ";
                break;

            // Any other code falls through to this label, which has no trailing space, so ProxyId
            // 2 gives "unknown supplier2".
            default:
                tStatus = "unknown supplier";
                break;
        }


        // ProxyId goes through toString, so a null value throws NullPointerException.
        aRenderer.setText( tStatus + aNode.getLinkedDataNode().getNodeProperty("ProxyId").toString() );

        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
