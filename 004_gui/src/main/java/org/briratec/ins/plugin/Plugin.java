package org.briratec.ins.plugin;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POA;
import org.briratec.board.ComponentFactory;
import org.briratec.board.Manager;
import org.briratec.board.PluginLayout;
import org.briratec.board.layout.ExplorerPluginLayout;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.board.shared.LabelPanelComponent;
import org.briratec.board.shared.TreeTable2;
import org.briratec.board.shared.dialog.ConnectDialog;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.TableCell;
import org.briratec.board.shared.treetable.TableRenderer;
import org.briratec.board.shared.treetable.Tree;
import org.briratec.board.shared.treetable.TreeNode;
import org.briratec.ins.plugin.action.ActionManagement;
import org.briratec.ins.plugin.dialog.AddDialog;
import org.briratec.ins.plugin.gui.Walker;
import org.briratec.ins.plugin.gui.Wrapper;

/**
 * Board plugin that browses CORBA Naming Services in a tree-table. The left panel lists the
 * servers (node type 1) and their contexts (2); the right panel shows the bindings of the
 * selected one, bound objects (3) included. It binds, rebinds, tests and unbinds names.
 */
public class Plugin
    extends org.briratec.board.Plugin
{

    /**
     * The Manager of the plugin system.
     */
    private Manager m_manager;

    private ORB m_orb;

    private ComponentFactory m_component_factory;

    private PluginLayout m_plugin_layout;

    private LabelPanelComponent m_left_panel;

    private LabelPanelComponent m_right_panel;

    private TreeTable2 m_tree_table;

    /**
     * Creates a new Plugin instance, with its actions.
     */
    public Plugin()
    {
        ActionManagement.init(this);
    }

    public String getTitle()
    {
        return "Naming Service";
    }

    /**
     * Initialize the board with the plugin manager.
     *
     * @param manager the Manager of the plugin system, also supplying the component factory
     * @param orb the orb to use
     * @param poa the poa, which this plugin does not use
     */
    public void init(Manager manager, ORB orb, POA poa)
    {
        m_manager = manager;
        m_component_factory = manager.getComponentFactory();

        m_orb = orb;

        // Only Connect starts enabled. The others follow the servers connected.
        enableActions(false);

        initUI();
    }

    /**
     * Row 0 is the File menu and row 1 the Actions menu; slot 0 of each row is the title action.
     */
    public Action[][] getMenuBarActions()
    {
        Action[][] myActions = new Action[2][];

        myActions[0] = new Action[3];
        myActions[0][0] = new ExtAbstractAction("File");
        myActions[0][1] = ActionManagement.getConnectAction();
        myActions[0][2] = ActionManagement.getDisconnectAction();

        myActions[1] = new Action[7];
        myActions[1][0] = new ExtAbstractAction("Actions");
        myActions[1][1] = ActionManagement.getBindAction();
        myActions[1][2] = ActionManagement.getEditAction();
        myActions[1][3] = ActionManagement.getTestAction();
        myActions[1][4] = ActionManagement.getUnbindAction();
        myActions[1][5] = null;
        myActions[1][6] = ActionManagement.getRefreshAction();

        return myActions;
    }

    public Action[][] getToolBarActions()
    {
        Action[][] myActions = new Action[2][];

        myActions[0] = new Action[2];
        myActions[0][0] = ActionManagement.getConnectAction();
        myActions[0][1] = ActionManagement.getDisconnectAction();

        myActions[1] = new Action[5];
        myActions[1][0] = ActionManagement.getBindAction();
        myActions[1][1] = ActionManagement.getEditAction();
        myActions[1][2] = ActionManagement.getTestAction();
        myActions[1][3] = ActionManagement.getUnbindAction();
        myActions[1][4] = ActionManagement.getRefreshAction();

        return myActions;
    }

    private void enableActions(boolean connected)
    {
        ((AbstractAction) ActionManagement.getConnectAction()).setEnabled(true);
        ((AbstractAction) ActionManagement.getDisconnectAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getRefreshAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getBindAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getEditAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getTestAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getUnbindAction()).setEnabled(connected);
    }

    /**
     * Slot 1 holds the tree of servers and contexts, slot 2 the table of bindings.
     */
    private void initUI()
    {
        m_plugin_layout = new ExplorerPluginLayout(1);

        m_left_panel = new LabelPanelComponent("Naming Services");
        m_right_panel = new LabelPanelComponent("Bindings");

        // The root is node type 0. connect() adds each server below it as node type 1.
        m_tree_table = new TreeTable2(new DataNode(0, "naming services"));
        m_tree_table.setWalker(new Walker());
        m_tree_table.setWrapper(new Wrapper());
        // bound objects show only in the table
        m_tree_table.addFilterCase(3, true, false);

        m_tree_table.getTree().setRootVisible(true);
        m_tree_table.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_tree_table.setTableRenderer(new TableRenderer()
            {
                public Component getTableCellRendererComponent(JTable table, Object value,
                                                               boolean selected, boolean hasFocus,
                                                               int row, int column)
                {
                    // The Status cell of a binding holds its node: it shows what the last test
                    // found.
                    if (value instanceof TableCell && ((TableCell) value).getCellValue() instanceof DataNode)
                    {
                        value = ((DataNode) ((TableCell) value).getCellValue()).getNodeProperty("Status");
                    }
                    return super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
                }
            });

        m_left_panel.setMainComponent(m_tree_table.getTree());
        m_right_panel.setMainComponent(m_tree_table.getTable());
        m_plugin_layout.setComponentAt(m_left_panel, 1);
        m_plugin_layout.setComponentAt(m_right_panel, 2);
        ((JSplitPane) m_plugin_layout.getComponentAt(1).getParent()).setDividerLocation(200);
    }

    public PluginLayout getPluginLayout()
    {
        return m_plugin_layout;
    }

    public void setComponentFactory(ComponentFactory factory)
    {
        m_component_factory = factory;
    }

    public Manager getManager()
    {
        return m_manager;
    }

    public Transferable getCopiedObject()
    {
        return null;
    }

    public Transferable getCutObject()
    {
        return null;
    }

    public Transferable getDraggedObject()
    {
        return null;
    }

    public void handleCopiedObject(Transferable contents)
    {
    }

    public void handleCutObject(Transferable contents)
    {
    }

    public void handleDraggedObject(Transferable contents)
    {
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }

    /**
     * Asks for a Naming Service (the initial reference "NameService" or a URL) and appends it
     * under the root as a server with its location. ConnectAction invokes it by the name
     * "connect".
     */
    public void connect()
    {
        ConnectDialog dialog = new ConnectDialog(this, "Connect to a Naming Service");

        dialog.show();

        if (dialog.getUserChoice().equalsIgnoreCase("Cancel"))
        {
            return;
        }

        try
        {
            org.omg.CORBA.Object obj = dialog.isInitialSelected()
                ? m_orb.resolve_initial_references("NameService")
                : m_orb.string_to_object(dialog.getCorbaUrl());
            NamingContextExt server = NamingContextExtHelper.narrow(obj);
            DataNode node = new DataNode(1, server);

            node.setNodeProperty("Location", getLocation(server));

            DataNode top = (DataNode) m_tree_table.getModel().getRoot();
            m_tree_table.insertNodeInto(node, top, top.getChildCount(), true);
            enableActions(true);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(getTitle(), "Naming Service unavailable: " + ex, Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Returns the "host:port" of the reference's IIOP profile, or "unavailable" where the ORB
     * holds none.
     */
    private String getLocation(org.omg.CORBA.Object obj)
    {
        try
        {
            org.jacorb.orb.iiop.IIOPAddress address = (org.jacorb.orb.iiop.IIOPAddress)
                ((org.jacorb.orb.iiop.IIOPProfile) ((org.jacorb.orb.Delegate) ((ObjectImpl) obj)._get_delegate())
                    .getParsedIOR().getEffectiveProfile()).getAddress();

            return address.getHostName() + ":" + address.getPort();
        }
        catch (ClassCastException ex)
        {
            return "unavailable";
        }
    }

    /**
     * Removes the selected server, or the server of the selected context, from the tree.
     */
    public void disconnect()
    {
        DataNode node = getSelectedTreeNode();

        if (node == null || node.getNodeType() == 0)
        {
            m_manager.printMessage(getTitle(), "Select a Naming Service", Manager.MESSAGE_WARNING);
            return;
        }

        DataNode top = (DataNode) m_tree_table.getModel().getRoot();
        m_tree_table.removeNodeFromParent((DataNode) node.getPath()[1]);
        enableActions(top.getChildCount() > 0);
    }

    /**
     * Lists again the bindings of the selected server or context.
     */
    public void refreshContainer()
    {
        DataNode node = getSelectedContext();

        if (node != null)
        {
            m_tree_table.refreshNode(node);
        }
    }

    /**
     * Binds a context, an object or a new context, as the Bind dialog tells, under the selected
     * server or context.
     */
    public void bindNaming()
    {
        DataNode node = getSelectedContext();

        if (node == null)
        {
            return;
        }

        AddDialog dialog = new AddDialog(this);

        dialog.show();

        if (dialog.getUserChoice().equals("Cancel"))
        {
            return;
        }

        try
        {
            NamingContext context = NamingContextHelper.narrow((org.omg.CORBA.Object) node.getNodeValue());
            // The server parses the name.
            NameComponent[] name = ((NamingContextExt) ((DataNode) node.getPath()[1]).getNodeValue())
                .to_name(dialog.getBindingName());

            switch (dialog.getBindingType())
            {
                case 0:
                    context.bind_context(name, NamingContextHelper.narrow(m_orb.string_to_object(dialog.getBindingUrl())));
                    break;
                case 1:
                    context.bind(name, m_orb.string_to_object(dialog.getBindingUrl()));
                    break;
                default:
                    context.bind_new_context(name);
            }

            m_tree_table.refreshNode(node);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(getTitle(), "Binding of " + dialog.getBindingName() + " failed: " + ex,
                                   Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Rebinds the selected binding to the reference of a URL, a context to a context.
     */
    public void editNaming()
    {
        DataNode node = getSelectedBinding();

        if (node == null)
        {
            return;
        }

        String url = (String) JOptionPane.showInputDialog(m_manager.getManagerLayout().getRootComponent(),
            "Rebind " + node.getNodeProperty("Binding") + " to :", "Edit...",
            JOptionPane.QUESTION_MESSAGE, null, null,
            m_orb.object_to_string((org.omg.CORBA.Object) node.getNodeValue()));

        if (url == null)
        {
            return;
        }

        DataNode parent = (DataNode) node.getParent();

        try
        {
            NamingContext context = NamingContextHelper.narrow((org.omg.CORBA.Object) parent.getNodeValue());

            if (node.getNodeType() == 2)
            {
                context.rebind_context(getName(node), NamingContextHelper.narrow(m_orb.string_to_object(url)));
            }
            else
            {
                context.rebind(getName(node), m_orb.string_to_object(url));
            }

            m_tree_table.refreshNode(parent);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(getTitle(), "Rebinding of " + node.getNodeProperty("Binding") + " failed: " + ex,
                                   Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Tells whether the object of the selected binding exists, and shows it in its Status.
     */
    public void testNaming()
    {
        DataNode node = getSelectedBinding();

        if (node == null)
        {
            return;
        }

        boolean exists;

        try
        {
            exists = !((org.omg.CORBA.Object) node.getNodeValue())._non_existent();
        }
        catch (SystemException ex)
        {
            // An object that can't be reached is taken as gone.
            exists = false;
        }

        node.setNodeProperty("Status", exists ? "exists" : "does not exist");
        m_tree_table.getTable().repaint();
        m_manager.printMessage(getTitle(), node.getNodeProperty("Binding") + " " + node.getNodeProperty("Status"),
                               exists ? Manager.MESSAGE_SUCCESS : Manager.MESSAGE_WARNING);
    }

    /**
     * Unbinds the selected binding from its context.
     */
    public void unbindNaming()
    {
        DataNode node = getSelectedBinding();

        if (node == null)
        {
            return;
        }

        try
        {
            NamingContextHelper.narrow((org.omg.CORBA.Object) ((DataNode) node.getParent()).getNodeValue())
                .unbind(getName(node));
            m_tree_table.removeNodeFromParent(node);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(getTitle(), "Unbinding of " + node.getNodeProperty("Binding") + " failed: " + ex,
                                   Manager.MESSAGE_ERROR);
        }
    }

    private static NameComponent[] getName(DataNode binding)
    {
        return new NameComponent[] { new NameComponent((String) binding.getNodeProperty("BindingId"),
                                                       (String) binding.getNodeProperty("BindingKind")) };
    }

    private DataNode getSelectedTreeNode()
    {
        TreeNode selNode = ((Tree) m_tree_table.getTree()).getSelectedNode();

        return (selNode == null) ? null : selNode.getLinkedDataNode();
    }

    /**
     * Returns the server or context selected in the tree, or null after asking for one.
     */
    private DataNode getSelectedContext()
    {
        DataNode node = getSelectedTreeNode();

        if (node == null || node.getNodeType() == 0)
        {
            m_manager.printMessage(getTitle(), "Select a context", Manager.MESSAGE_WARNING);
            return null;
        }
        return node;
    }

    /**
     * Returns the binding selected in the table, else the context selected in the tree, or null
     * after asking for one.
     */
    private DataNode getSelectedBinding()
    {
        JTable table = m_tree_table.getTable();
        DataNode node = getSelectedTreeNode();

        // The rows of bindings have three columns, the last holding the binding's node.
        if (table.getSelectedRow() >= 0 && table.getColumnCount() == 3)
        {
            node = (DataNode) ((TableCell) table.getValueAt(table.getSelectedRow(), 2)).getCellValue();
        }

        if (node == null || node.getNodeType() < 2)
        {
            m_manager.printMessage(getTitle(), "Select a binding", Manager.MESSAGE_WARNING);
            return null;
        }
        return node;
    }
}
