/*
 * Labels a proxy consumer node from two properties of its linked data node: ProxyType selects a
 * text naming the delivery style and event form, and ProxyId is appended to it. The ProxyType
 * property is cast to the CosNotifyChannelAdmin ProxyType class, and its int value drives the
 * switch.
 */
package org.briratec.notify.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;
import org.briratec.board.shared.treetable.TreeNode;

class ProxyConsumerRenderer
    extends
        DataNodeRenderer
{
    ProxyConsumerRenderer( TreeRenderer aRenderer )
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

        // A ProxyType property of another type throws ClassCastException, and null throws
        // NullPointerException. value() gives the int code that is compared against the ProxyType
        // constants below.
        switch(((org.omg.CosNotifyChannelAdmin.ProxyType) aNode.getLinkedDataNode().getNodeProperty("ProxyType") ).value() )
        {
            // Each known label ends with a space so the ProxyId stands apart. For example,
            // _PULL_SEQUENCE with ProxyId 5 gives "sequence pull consumer 5".
            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_ANY :
                tStatus = "any push consumer ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_ANY:
                tStatus = "any pull consumer ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_STRUCTURED:
                tStatus = "structured push consumer ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_STRUCTURED:
                tStatus = "structured pull consumer ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_SEQUENCE:
                tStatus = "sequence push consumer ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_SEQUENCE:
                tStatus = "sequence pull consumer ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PUSH_TYPED:
                tStatus = "typed push consumer ";
                break;

            case org.omg.CosNotifyChannelAdmin.ProxyType._PULL_TYPED:
                tStatus = "typed pull consumer ";
                break;

            // Any code not among the eight listed cases lands here. This label has no trailing
            // space, so ProxyId 5 gives "unknown consumer5".
            default:
                tStatus = "unknown consumer";
                break;
        }

        // ProxyId is converted with toString, so a null ProxyId throws NullPointerException after
        // the switch has run.
        aRenderer.setText( tStatus + aNode.getLinkedDataNode().getNodeProperty("ProxyId").toString() );

        return(aRenderer.getTreeCellRendererComponent(aTree,aRenderer.getText(),aSelected,aExpanded,aLeaf,aRow,aHasFocus));
    }

    private final TreeRenderer owner;
}
