/*
 * Supplies the label text and icons for each kind of node in a Swing tree of trading services,
 * servers, folders, queries, offers and results. The constructor registers one anonymous
 * DataNodeRenderer per integer key with the inherited addRendererCase, so the superclass holds the
 * whole mapping and this class keeps no state of its own. Each renderer follows the same three
 * steps: set the open and closed icons on the DefaultTreeCellRenderer it is handed, set the label
 * text, then call getTreeCellRendererComponent with that text as the value. Labels are either
 * fixed strings or read from the node's linked data node, through one of its named properties or
 * its value.
 */
package org.briratec.trader.plugin.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.briratec.trader.plugin.Query;

/**
 * Renders the nodes of the trader tree, one renderer per node type.
 */
public class TreeRenderer extends org.briratec.board.shared.treetable.TreeRenderer
{
    /**
     * All registration happens here, so the key-to-renderer mapping is complete once construction
     * ends. The keys are registered in the order 0, 1, 5, 12, 6, 10, 11, 2, 3, 9, and each key
     * appears once, so no call in this constructor replaces another.
     */
    public TreeRenderer()
    {
        // Key 0 shows the top node with a fixed "trading services" label and the world16.gif
        // image. It is the only case that does not use the folder images.
        super.addRendererCase(0,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
                              {
                                  // The node argument is not read in this case. The nodeRenderer
                                  // argument is the Swing renderer supplied by the caller; this
                                  // method changes its icons and text and then hands it back.
                                  public Component renderTreeNode(JTree tree,
                                                                  org.briratec.board.shared.treetable.TreeNode node,
                                                                  boolean selected,
                                                                  boolean expanded,
                                                                  boolean leaf,
                                                                  int row,
                                                                  boolean focused,
                                                                  DefaultTreeCellRenderer nodeRenderer)
                                  {
                                      // Icons are looked up through the current thread's context
                                      // class loader, so the image must be visible to that loader.
                                      // getResource returns null for a missing entry. A new
                                      // ImageIcon is built on every call, that is, each time a row
                                      // is painted.
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/world16.gif")));
                                      // The closed icon is the same image as the open one, so
                                      // expanding or collapsing a key-0 row does not change its
                                      // look.
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/world16.gif")));
                                      // The label is fixed and no node content is read, so every
                                      // node under key 0 shows the same text.
                                      nodeRenderer.setText("trading services");
                                      
                                      // DefaultTreeCellRenderer.getTreeCellRendererComponent turns
                                      // the value into text through JTree.convertValueToText and
                                      // sets it again, so passing getText() back keeps the label
                                      // just set. It also applies selection and focus colours. It
                                      // picks the open icon for expanded non-leaf rows, the closed
                                      // icon for collapsed non-leaf rows, and the leaf icon, which
                                      // is never set here, for leaves. The component it returns is
                                      // the renderer itself.
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // Key 1 labels server nodes with the fixed text "trading server". It uses separate open
        // and closed folder images, so an expanded row looks different from a collapsed one.
        super.addRendererCase(1,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      // These are the folder images shared by every case from here
                                      // on. The open image applies only when the row is expanded
                                      // and not a leaf.
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      nodeRenderer.setText("trading server");
                                      
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // Key 5 is a folder node whose label is chosen from its integer FolderId property rather
        // than stored as text.
        super.addRendererCase(5,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      // The icons match the other folder cases. Only the text
                                      // below depends on FolderId.
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      // the folder id tells which kind of children the folder holds
                                      switch (((Integer)node.getLinkedDataNode().getNodeProperty("FolderId")).intValue())
                                      {
                                      // Reaching any case requires FolderId to be an Integer. A
                                      // missing property makes intValue throw
                                      // NullPointerException, and another type makes the cast
                                      // throw ClassCastException. FolderId 2 gives "offers"
                                      // through this case.
                                      case 2:
                                          nodeRenderer.setText("offers");
                                          break;

                                      case 3:
                                          nodeRenderer.setText("proxy offers");
                                          break;

                                      // FolderId 4 labels the folder "service types".
                                      case 4:
                                          nodeRenderer.setText("service types");
                                          break;

                                      // FolderId 6 gives "queries". FolderId values 5 and 7, or
                                      // any value outside 2, 3, 4, 6 and 8, match no case and
                                      // there is no default. In that case setText is skipped and
                                      // the label stays whatever text the nodeRenderer held on
                                      // entry.
                                      case 6:
                                          nodeRenderer.setText("queries");
                                          break;

                                      // FolderId 8 gives "links". Adding a new folder kind means
                                      // adding a case here; otherwise its rows keep the renderer's
                                      // earlier text.
                                      case 8:
                                          nodeRenderer.setText("links");
                                          break;
                                      }

                                      // When no case matched, the text passed here is the text
                                      // left on the renderer by an earlier call, and
                                      // getTreeCellRendererComponent shows that text.
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // Key 12 shows a folder with the fixed label "preferences". As in keys 0 and 1, it does
        // not read the node.
        super.addRendererCase(12,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
                              {
                                  // The node argument is ignored in this case, so its linked data
                                  // node may carry any properties.
                                  public Component renderTreeNode(JTree tree,
                                                                  org.briratec.board.shared.treetable.TreeNode node,
                                                                  boolean selected,
                                                                  boolean expanded,
                                                                  boolean leaf,
                                                                  int row,
                                                                  boolean focused,
                                                                  DefaultTreeCellRenderer nodeRenderer)
                                  {
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      nodeRenderer.setText("preferences");

                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // Key 6 labels a query node with the name of the Query object stored as its linked data
        // node's value, not as a property.
        super.addRendererCase(6,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      // The node value must be a Query: any other type throws
                                      // ClassCastException, and a null value throws
                                      // NullPointerException on getQueryName. A null query name is
                                      // shown as an empty label, because convertValueToText turns
                                      // a null value into "".
                                      nodeRenderer.setText(((Query)node.getLinkedDataNode().getNodeValue()).getQueryName());

                                      // The label passed back is the query name just set, so
                                      // renaming the Query changes the row text on the next
                                      // repaint.
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                      }
                              });
    

        // Key 10 labels the node with its OfferType property. Key 11 below runs the same code, and
        // each has its own anonymous class.
        super.addRendererCase(10,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      // The cast needs OfferType to be a String, and any other
                                      // type throws ClassCastException. A missing property sets
                                      // null text. The following call then converts the null value
                                      // to "", so the row shows only its folder icon.
                                      nodeRenderer.setText(((String)node.getLinkedDataNode().getNodeProperty("OfferType")));

                                      // The value handed on here is the OfferType string read
                                      // above, or null when it was absent.
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });


        // Key 11 has the same behaviour as key 10. A change made to one of them is not picked up
        // by the other, because the two anonymous classes are separate.
        super.addRendererCase(11,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      // As in key 10, a non-String OfferType throws
                                      // ClassCastException, and an absent one leaves the row
                                      // without text.
                                      nodeRenderer.setText(((String)node.getLinkedDataNode().getNodeProperty("OfferType")));

                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // Key 2 labels one offer with the prefix "offer " followed by its OfferCount property.
        super.addRendererCase(2,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      // Concatenation turns the property into text with
                                      // String.valueOf, so no cast is needed and any type works.
                                      // OfferCount 3 gives "offer 3", and a missing property gives
                                      // "offer null".
                                      nodeRenderer.setText("offer "+node.getLinkedDataNode().getNodeProperty("OfferCount"));

                                      // The returned component is the shared renderer carrying the
                                      // combined "offer N" text.
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                  }
                              });

        // Key 3 follows the key-2 pattern for proxy offers. Only the label prefix differs; the
        // icons and the property read are the same.
        super.addRendererCase(3,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      // OfferCount 12 gives "proxy offer 12". A missing property
                                      // gives "proxy offer null", since concatenation never fails
                                      // on null.
                                      nodeRenderer.setText("proxy offer "+node.getLinkedDataNode().getNodeProperty("OfferCount"));

                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                      }
                              });

        // Key 9 labels a query result with the prefix "result " and its ResultId property, using
        // the standard folder images.
        super.addRendererCase(9,
                              new org.briratec.board.shared.treetable.DataNodeRenderer()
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
                                      nodeRenderer.setOpenIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolderOpen.gif")));
                                      nodeRenderer.setClosedIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/defaultFolder.gif")));
                                      // As with the offer counts, ResultId is concatenated and not
                                      // cast. ResultId 4 gives "result 4", and an absent ResultId
                                      // gives "result null".
                                      nodeRenderer.setText("result "+node.getLinkedDataNode().getNodeProperty("ResultId"));

                                      // This is the last registered case. Like the others, it
                                      // returns the renderer with the icon that
                                      // getTreeCellRendererComponent chooses from the leaf and
                                      // expanded flags.
                                      return nodeRenderer.getTreeCellRendererComponent(tree,
                                                                                       nodeRenderer.getText(),
                                                                                       selected,
                                                                                       expanded,
                                                                                       leaf,
                                                                                       row,
                                                                                       focused);
                                      }
                              });
    }
}
