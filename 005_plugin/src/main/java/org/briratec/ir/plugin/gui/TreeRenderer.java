/*
 * Tells a shared tree renderer how to draw each node type, by registering one renderer object per
 * type when it is built. Type 0 gets a globe icon and a fixed label, and type 1 gets folder icons
 * and a label built from the linked node's Location property. Types 2 to 8 share one renderer that
 * labels the node with its kind name from Wrapper.getKindName and its Name property. Each renderer
 * sets the icons and text on the DefaultTreeCellRenderer it is handed, then asks that same
 * renderer for the component. No case is registered here for types 20 to 29.
 */
package org.briratec.ir.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.board.shared.treetable.DataNodeRenderer;

/**
 * Renders the nodes of the repository tree, one renderer per node type: the root, the
 * repositories and the container definitions.
 */
public class TreeRenderer extends org.briratec.board.shared.treetable.TreeRenderer
{
    /**
     * Every case is registered in the constructor. The loop further down covers 2 to 8, so a new
     * container type inside that range is drawn with the definition renderer without any other
     * change.
     */
    public TreeRenderer()
    {
        // the root of the tree
        super.addRendererCase(0,
                              new DataNodeRenderer()
                              {
                                  // The node argument is not read, so the root is drawn the same
                                  // way whatever its contents.
                                  public Component renderTreeNode(JTree tree,
                                                                  org.briratec.board.shared.treetable.TreeNode node,
                                                                  boolean selected,
                                                                  boolean expanded,
                                                                  boolean leaf,
                                                                  int row,
                                                                  boolean focused,
                                                                  DefaultTreeCellRenderer nodeRenderer)
                                  {
                                      // Both icons use the same image, so the root looks the same
                                      // expanded or collapsed. The images are looked up through
                                      // the current thread's context class loader, so the icons
                                      // folder must be reachable from that loader. A new ImageIcon
                                      // is built on every paint.
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/world16.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/world16.gif")));
                                      nodeRenderer.setText("interface repositories");

                                      // DefaultTreeCellRenderer turns the value it is given into
                                      // its label text, so the text set above is passed back as
                                      // the value to keep it. It also picks its icon from the leaf
                                      // and expanded flags, so a leaf gets the leaf icon, not the
                                      // open or closed icon set above.
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // a repository, labelled with its Location when it is known
        super.addRendererCase(1,
                              new DataNodeRenderer()
                              {
                                  public Component renderTreeNode(JTree tree,
                                                                  org.briratec.board.shared.treetable.TreeNode node,
                                                                  boolean selected,
                                                                  boolean expanded,
                                                                  boolean leaf,
                                                                  int row,
                                                                  boolean focused,
                                                                  DefaultTreeCellRenderer nodeRenderer)
                                  {
                                      // The repository gets the same folder images as the
                                      // container definitions.
                                      setFolderIcons(nodeRenderer);
                                      // Properties are read from the linked data node, not from
                                      // the tree node itself. The Location value is whatever
                                      // object was stored under that key.
                                      Object location = node.getLinkedDataNode().getNodeProperty("Location");
                                      // The literal is the receiver, so a null Location does not
                                      // throw. For example, Location "unavailable" gives the label
                                      // "repository", and a Location X gives "repository (X)".
                                      if ("unavailable".equals(location))
                                      {
                                          nodeRenderer.setText("repository");
                                      }
                                      else
                                      {
                                          // String concatenation prints a null Location as
                                          // "repository (null)".
                                          nodeRenderer.setText("repository (" + location + ")");
                                      }

                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // a container definition, labelled with its name
        DataNodeRenderer definition = new DataNodeRenderer()
                              {
                                  // One instance serves types 2 to 8. It keeps no state of its
                                  // own: everything for a call goes into the nodeRenderer it is
                                  // handed.
                                  public Component renderTreeNode(JTree tree,
                                                                  org.briratec.board.shared.treetable.TreeNode node,
                                                                  boolean selected,
                                                                  boolean expanded,
                                                                  boolean leaf,
                                                                  int row,
                                                                  boolean focused,
                                                                  DefaultTreeCellRenderer nodeRenderer)
                                  {
                                      setFolderIcons(nodeRenderer);
                                      // The kind comes from the tree node's type and the name from
                                      // its linked data node. For example, type 2 with Name Shop
                                      // gives "module Shop", and types 3 and 8 both read
                                      // "interface" followed by the name.
                                      nodeRenderer.setText(Wrapper.getKindName(node.getNodeType()) + " "
                                                           + node.getLinkedDataNode().getNodeProperty("Name"));

                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              };
        // The same renderer object is registered under all seven container types, so a change to
        // it affects every one of them.
        for(int type = 2; type <= 8; type++)
        {
            super.addRendererCase(type, definition);
        }
    }

    /**
     * Shared by the repository case and the container case so both show the same folder images:
     * the open image when expanded, the closed one otherwise, and the leaf icon instead for a
     * leaf.
     */
    private static void setFolderIcons(DefaultTreeCellRenderer nodeRenderer)
    {
        nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
        nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
    }
}
