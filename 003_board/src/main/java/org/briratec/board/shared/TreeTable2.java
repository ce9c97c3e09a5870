package org.briratec.board.shared;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.briratec.board.shared.board.BoardTable;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeEventHandler;
import org.briratec.board.shared.treetable.TableCell;
import org.briratec.board.shared.treetable.TableRenderer;
import org.briratec.board.shared.treetable.Tree;
import org.briratec.board.shared.treetable.TreeNode;
import org.briratec.board.shared.treetable.TreeRenderer;
import org.briratec.board.shared.treetable.Walker;
import org.briratec.board.shared.treetable.Wrapper;

/**
 * A tree and a table over one tree of <code>DataNode</code>s. The tree shows the nodes; the table
 * shows the children of the selected node, with the header that the selected node\'s wrapper
 * gives and one row per child from the child\'s wrapper. A node whose type has a walker gets its
 * children from it when it is first expanded or selected, and again when it is refreshed.
 * <br>
 * A filter case hides the nodes of a type from the tree, from the table, or from both. A
 * listener case runs a handler on an event of the tree: event 0 is the selection of a node of
 * the given type (-1 for any type, and for an empty selection).
 */
public class TreeTable2
{
    /**
     * The event of a listener case fired when the tree selection changes.
     */
    public static final int TREE_SELECTION = 0;

    private final DataNode m_root;

    private final Model m_model = new Model();

    private final Rows m_rows = new Rows();

    private final Tree m_tree;

    private final JTable m_table;

    private Walker m_walker = new Walker();

    private Wrapper m_wrapper = new Wrapper();

    /**
     * Node type to { hidden in tree, hidden in table }.
     */
    private final Hashtable m_filters = new Hashtable();

    /**
     * Listener cases: { Integer node type, Integer event, DataNodeEventHandler }.
     */
    private final Vector m_listeners = new Vector();

    /**
     * Creates the tree table.
     *
     * @param root the root node
     */
    public TreeTable2(DataNode root)
    {
        m_root = root;
        m_tree = new Tree(m_model);
        m_tree.setCellRenderer(new TreeRenderer());
        m_table = new BoardTable(m_rows);
        m_table.setDefaultRenderer(Object.class, new TableRenderer());

        m_tree.addTreeWillExpandListener(new TreeWillExpandListener()
            {
                public void treeWillExpand(TreeExpansionEvent evt)
                {
                    walk((DataNode) evt.getPath().getLastPathComponent(), false);
                }

                public void treeWillCollapse(TreeExpansionEvent evt)
                {
                }
            });
        m_tree.addTreeSelectionListener(new TreeSelectionListener()
            {
                public void valueChanged(TreeSelectionEvent evt)
                {
                    DataNode node = getSelectedDataNode();
                    if (node != null)
                    {
                        walk(node, false);
                    }
                    showRows();
                    fireListenerCases(TREE_SELECTION, node, evt);
                }
            });
    }

    public JTree getTree()
    {
        return m_tree;
    }

    public JTable getTable()
    {
        return m_table;
    }

    /**
     * Returns the tree model, whose root is the root node.
     *
     * @return the tree model
     */
    public TreeModel getModel()
    {
        return m_model;
    }

    public void setTreeRenderer(TreeRenderer renderer)
    {
        m_tree.setCellRenderer(renderer);
    }

    public void setTableRenderer(TableRenderer renderer)
    {
        m_table.setDefaultRenderer(Object.class, renderer);
    }

    public void setWalker(Walker walker)
    {
        m_walker = walker;
    }

    public void setWrapper(Wrapper wrapper)
    {
        m_wrapper = wrapper;
        m_tree.setWrapper(wrapper);
    }

    /**
     * Runs a handler on an event of the tree.
     *
     * @param type the node type, -1 for any
     * @param event the event, TREE_SELECTION (0)
     * @param handler the handler
     */
    public void addListenerCase(int type, int event, DataNodeEventHandler handler)
    {
        m_listeners.addElement(new Object[] { new Integer(type), new Integer(event), handler });
    }

    /**
     * Hides the nodes of a type from the tree, the table, or both.
     *
     * @param type the node type
     * @param hiddenInTree true to keep these nodes out of the tree
     * @param hiddenInTable true to keep these nodes out of the table
     */
    public void addFilterCase(int type, boolean hiddenInTree, boolean hiddenInTable)
    {
        m_filters.put(new Integer(type), new boolean[] { hiddenInTree, hiddenInTable });
    }

    /**
     * Inserts a node under a parent, on the Swing Dispatch Thread.
     *
     * @param child the new node
     * @param parent its parent
     * @param index its index among the parent\'s children
     * @param visible true to expand the tree down to the new node
     */
    public void insertNodeInto(final DataNode child, final DataNode parent, final int index,
                               final boolean visible)
    {
        runOnDispatchThread(new Runnable()
            {
                public void run()
                {
                    parent.insert(child, index);
                    int shown = m_model.getIndexOfChild(parent, child);
                    if (shown >= 0)
                    {
                        m_model.fire(new TreeModelEvent(m_model, parent.getPath(),
                                                        new int[] { shown },
                                                        new Object[] { child }), true);
                        if (visible)
                        {
                            m_tree.scrollPathToVisible(new TreePath(child.getPath()));
                        }
                    }
                    updateRows(parent);
                }
            });
    }

    /**
     * Removes a node from its parent, on the Swing Dispatch Thread.
     *
     * @param node the node to remove
     */
    public void removeNodeFromParent(final DataNode node)
    {
        runOnDispatchThread(new Runnable()
            {
                public void run()
                {
                    DataNode parent = (DataNode) node.getParent();
                    int shown = m_model.getIndexOfChild(parent, node);
                    node.removeFromParent();
                    if (shown >= 0)
                    {
                        m_model.fire(new TreeModelEvent(m_model, parent.getPath(),
                                                        new int[] { shown },
                                                        new Object[] { node }), false);
                    }
                    updateRows(parent);
                }
            });
    }

    /**
     * Walks a node again, on the Swing Dispatch Thread, and shows its new children.
     *
     * @param node the node to refresh
     */
    public void refreshNode(final DataNode node)
    {
        runOnDispatchThread(new Runnable()
            {
                public void run()
                {
                    walk(node, true);
                    updateRows(node);
                }
            });
    }

    private void runOnDispatchThread(Runnable job)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            job.run();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait(job);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
        catch (InvocationTargetException ex)
        {
            if (ex.getCause() instanceof RuntimeException)
            {
                throw (RuntimeException) ex.getCause();
            }
            throw (Error) ex.getCause();
        }
    }

    private DataNode getSelectedDataNode()
    {
        TreePath path = m_tree.getSelectionPath();
        return (path == null) ? null : (DataNode) path.getLastPathComponent();
    }

    /**
     * Replaces the children of a node by those its walker gives, if its type has a walker and,
     * unless forced, it was not walked yet.
     */
    private void walk(DataNode node, boolean force)
    {
        if (!m_walker.canWalk(node) || (node.getNodeProperty(WALKED) != null && !force))
        {
            return;
        }
        DataNode[] children = m_walker.walk(node);
        node.setNodeProperty(WALKED, Boolean.TRUE);
        node.removeAllChildren();
        for (int i = 0; children != null && i < children.length; i++)
        {
            node.add(children[i]);
        }
        m_model.fire(new TreeModelEvent(m_model, node.getPath()), false);
    }

    /**
     * The property marking a walked node.
     */
    private static final String WALKED = "TreeTable2.walked";

    private boolean isHidden(Object node, int where)
    {
        boolean[] filter = (boolean[]) m_filters.get(new Integer(((DataNode) node).getNodeType()));
        return filter != null && filter[where];
    }

    private Vector getShownChildren(Object parent, int where)
    {
        Vector children = new Vector();
        for (int i = 0; i < ((DataNode) parent).getChildCount(); i++)
        {
            if (!isHidden(((DataNode) parent).getChildAt(i), where))
            {
                children.addElement(((DataNode) parent).getChildAt(i));
            }
        }
        return children;
    }

    private void updateRows(DataNode changed)
    {
        if (changed == getSelectedDataNode())
        {
            showRows();
        }
    }

    /**
     * Fills the table with the children of the selected node.
     */
    private void showRows()
    {
        DataNode node = getSelectedDataNode();
        m_rows.m_header = new TableCell[0];
        m_rows.m_cells.removeAllElements();
        if (node != null)
        {
            m_rows.m_header = m_wrapper.getTableHeader(node);
            Vector children = getShownChildren(node, 1);
            for (int i = 0; i < children.size(); i++)
            {
                m_rows.m_cells.addElement(m_wrapper.getTableCells(node, (DataNode) children.elementAt(i)));
            }
        }
        m_rows.fireTableStructureChanged();
    }

    private void fireListenerCases(int event, DataNode node, TreeSelectionEvent evt)
    {
        TreeNode treeNode = (node == null) ? null : m_tree.getTreeNode(node);
        for (int i = 0; i < m_listeners.size(); i++)
        {
            Object[] listenerCase = (Object[]) m_listeners.elementAt(i);
            int type = ((Integer) listenerCase[0]).intValue();
            if (((Integer) listenerCase[1]).intValue() == event
                && (type == -1 || (treeNode != null && treeNode.getNodeType() == type)))
            {
                ((DataNodeEventHandler) listenerCase[2]).handle(evt, m_tree, m_table);
            }
        }
    }

    /**
     * The tree model: the data nodes, less those hidden from the tree.
     */
    private class Model
        implements TreeModel
    {
        private final Vector m_tree_listeners = new Vector();

        public Object getRoot()
        {
            return m_root;
        }

        public Object getChild(Object parent, int index)
        {
            return getShownChildren(parent, 0).elementAt(index);
        }

        public int getChildCount(Object parent)
        {
            return getShownChildren(parent, 0).size();
        }

        public boolean isLeaf(Object node)
        {
            if (m_walker.canWalk((DataNode) node)
                && ((DataNode) node).getNodeProperty(WALKED) == null)
            {
                return false;
            }
            return getChildCount(node) == 0;
        }

        public void valueForPathChanged(TreePath path, Object newValue)
        {
        }

        public int getIndexOfChild(Object parent, Object child)
        {
            return (parent == null) ? -1 : getShownChildren(parent, 0).indexOf(child);
        }

        public void addTreeModelListener(TreeModelListener listener)
        {
            m_tree_listeners.addElement(listener);
        }

        public void removeTreeModelListener(TreeModelListener listener)
        {
            m_tree_listeners.removeElement(listener);
        }

        /**
         * Tells the listeners of inserted nodes (true), removed nodes (false) or, when the event
         * names no child, a changed structure.
         */
        void fire(TreeModelEvent evt, boolean inserted)
        {
            for (int i = m_tree_listeners.size() - 1; i >= 0; i--)
            {
                TreeModelListener listener = (TreeModelListener) m_tree_listeners.elementAt(i);
                if (evt.getChildren() == null)
                {
                    listener.treeStructureChanged(evt);
                }
                else if (inserted)
                {
                    listener.treeNodesInserted(evt);
                }
                else
                {
                    listener.treeNodesRemoved(evt);
                }
            }
        }
    }

    /**
     * The table model: the header and the rows of the selected node\'s children.
     */
    private static class Rows
        extends AbstractTableModel
    {
        TableCell[] m_header = new TableCell[0];

        final Vector m_cells = new Vector();

        public int getRowCount()
        {
            return m_cells.size();
        }

        public int getColumnCount()
        {
            return m_header.length;
        }

        public String getColumnName(int column)
        {
            return m_header[column].toString();
        }

        public Object getValueAt(int row, int column)
        {
            TableCell[] cells = (TableCell[]) m_cells.elementAt(row);
            return (column < cells.length) ? cells[column] : null;
        }
    }
}
