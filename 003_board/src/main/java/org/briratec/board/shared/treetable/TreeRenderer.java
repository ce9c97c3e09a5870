package org.briratec.board.shared.treetable;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * The tree renderer of a tree table, with one <code>DataNodeRenderer</code> per node type. A
 * type with no case shows its tree node\'s label with the default look.
 */
public class TreeRenderer
    implements TreeCellRenderer
{
    private final Hashtable m_cases = new Hashtable();

    /**
     * Sets the renderer of a node type.
     *
     * @param type the node type
     * @param renderer its renderer
     */
    public void addRendererCase(int type, DataNodeRenderer renderer)
    {
        m_cases.put(new Integer(type), renderer);
    }

    /**
     * Draws a tree node: the value is the <code>DataNode</code>, and the tree is the tree table\'s
     * <code>Tree</code>, which gives its <code>TreeNode</code>.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus)
    {
        DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
        TreeNode node = ((Tree) tree).getTreeNode((DataNode) value);
        DataNodeRenderer rendererCase = (DataNodeRenderer) m_cases.get(new Integer(node.getNodeType()));

        if (rendererCase == null)
        {
            return renderer.getTreeCellRendererComponent(tree, node.toString(), selected, expanded,
                                                         leaf, row, hasFocus);
        }
        return rendererCase.renderTreeNode(tree, node, selected, expanded, leaf, row, hasFocus,
                                           renderer);
    }
}
