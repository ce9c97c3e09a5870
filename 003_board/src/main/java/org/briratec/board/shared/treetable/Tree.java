package org.briratec.board.shared.treetable;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree of a tree table. Its nodes are <code>DataNode</code>s, which the wrapper turns into
 * the <code>TreeNode</code>s it shows.
 */
public class Tree
    extends JTree
{
    private Wrapper m_wrapper = new Wrapper();

    /**
     * Creates the tree over the given model.
     *
     * @param model a model whose nodes are <code>DataNode</code>s
     */
    public Tree(TreeModel model)
    {
        super(model);
    }

    /**
     * Sets the wrapper that gives the tree nodes.
     *
     * @param wrapper the wrapper
     */
    public void setWrapper(Wrapper wrapper)
    {
        m_wrapper = wrapper;
    }

    /**
     * Returns the tree node of a data node, linked to it.
     *
     * @param node the data node
     * @return the tree node
     */
    public TreeNode getTreeNode(DataNode node)
    {
        return m_wrapper.getTreeNode(node);
    }

    /**
     * Returns the tree node of the selected data node.
     *
     * @return the selected tree node, or null if nothing is selected
     */
    public TreeNode getSelectedNode()
    {
        TreePath path = getSelectionPath();
        return (path == null) ? null : getTreeNode((DataNode) path.getLastPathComponent());
    }
}
