package org.briratec.trader.plugin;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupHelper;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.LookupPackage.HowManyProps;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTradingDynamic.DynamicPropHelper;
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
import org.briratec.board.shared.treetable.DataNodeEventHandler;
import org.briratec.board.shared.treetable.Tree;
import org.briratec.board.shared.treetable.TreeNode;
import org.briratec.trader.plugin.action.ActionManagement;
import org.briratec.trader.plugin.dialog.AddQueryDialog;
import org.briratec.trader.plugin.gui.TradingDataNode;
import org.briratec.trader.plugin.gui.TreeRenderer;
import org.briratec.trader.plugin.gui.Walker;
import org.briratec.trader.plugin.gui.Wrapper;

/**
 * Board plugin that administers Trading Services in a tree-table. The left panel lists the
 * traders with their offers grouped by type, proxy offers, service types, links, queries and
 * admin preferences; the right panel shows the selected node's contents.
 */
public class Plugin
    extends org.briratec.board.Plugin
{
    private static final String TITLE = "Trading Service";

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
     * The traders already connected, each with its tree node.
     */
    private Hashtable m_traders;

    /**
     * Creates a new Plugin instance. The Action management is initialized.
     */
    public Plugin()
    {
        m_traders = new Hashtable();
        ActionManagement.init(this);
    }

    public String getTitle()
    {
        return TITLE;
    }

    /**
     * Initialize the plugin with the plugin manager.
     *
     * @param manager the Manager of the plugin system
     * @param orb the orb to use
     * @param poa the poa, which this plugin does not use
     */
    public void init(Manager manager, ORB orb, POA poa)
    {
        m_manager = manager;
        m_component_factory = manager.getComponentFactory();
        m_orb = orb;
        updateActions(null);
        initUI();
    }

    /**
     * Row 0 is the File menu and row 1 the Actions menu; slot 0 of each row is the title.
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
        myActions[1][1] = ActionManagement.getAddAction();
        myActions[1][2] = ActionManagement.getQueryAction();
        myActions[1][3] = ActionManagement.getEditAction();
        myActions[1][4] = ActionManagement.getDestroyAction();
        myActions[1][5] = null;
        myActions[1][6] = ActionManagement.getRefreshAction();

        return myActions;
    }

    public Action[][] getToolBarActions()
    {
        Action[][] myActions = new Action[2][];

        myActions[0] = new Action[] { ActionManagement.getConnectAction(),
                                      ActionManagement.getDisconnectAction() };
        myActions[1] = new Action[] { ActionManagement.getAddAction(),
                                      ActionManagement.getQueryAction(),
                                      ActionManagement.getEditAction(),
                                      ActionManagement.getDestroyAction(),
                                      ActionManagement.getRefreshAction() };
        return myActions;
    }

    /**
     * Slot 1 holds the trader tree and slot 2 the contents table.
     */
    private void initUI()
    {
        m_plugin_layout = new ExplorerPluginLayout(1);
        m_left_panel = new LabelPanelComponent("Traders");
        m_right_panel = new LabelPanelComponent("Contents");

        m_tree_table = new TreeTable2(new TradingDataNode(0, "trading services"));
        m_tree_table.setWalker(new Walker());
        m_tree_table.setWrapper(new Wrapper());
        m_tree_table.setTreeRenderer(new TreeRenderer());
        m_tree_table.addListenerCase(-1,
            0,
            new DataNodeEventHandler() {

                public void handle(EventObject evt, JTree tree, JTable table)
                {
                    updateActions(((Tree) tree).getSelectedNode());
                }
            });
        // The root shows in the tree only; properties and preferences in the table only.
        m_tree_table.addFilterCase(0, false, true);
        m_tree_table.addFilterCase(20, true, false);
        m_tree_table.addFilterCase(21, true, false);

        JTree tree = m_tree_table.getTree();
        tree.setRootVisible(true);
        tree.setShowsRootHandles(false);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_tree_table.getTable().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        m_left_panel.setMainComponent(tree);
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
     * Asks for a trader, resolves it and appends it once under the root. ConnectAction invokes
     * this method by the name "connect".
     */
    public void connect()
    {
        ConnectDialog dialog = new ConnectDialog(this, "Connect to a Trading Service");

        dialog.show();
        if (dialog.getUserChoice().equalsIgnoreCase("Cancel"))
        {
            return;
        }
        try
        {
            org.omg.CORBA.Object obj = dialog.isInitialSelected()
                ? m_orb.resolve_initial_references("TradingService")
                : m_orb.string_to_object(dialog.getCorbaUrl());
            Lookup lookup = LookupHelper.narrow(obj);

            if (lookup != null && !m_traders.containsKey(lookup))
            {
                TradingDataNode node = new TradingDataNode(1, lookup);
                DataNode top = (DataNode) m_tree_table.getModel().getRoot();

                m_tree_table.insertNodeInto(node, top, top.getChildCount(), true);
                m_traders.put(lookup, node);
            }
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Trading Service unavailable ! " + ex, 7);
        }
    }

    /**
     * Removes the trader of the selected node from the tree. DisconnectAction invokes this
     * method by the name "disconnect".
     */
    public void disconnect()
    {
        DataNode node = getTraderNode(getSelectedDataNode());

        if (node != null)
        {
            m_traders.remove(node.getNodeValue());
            m_tree_table.removeNodeFromParent(node);
        }
    }

    /**
     * Asks for a query on one of the trader's service types, and keeps it under the trader's
     * "queries" folder. AddAction invokes this method by the name "addQuery".
     */
    public void addQuery()
    {
        DataNode trader = getTraderNode(getSelectedDataNode());

        if (trader == null)
        {
            return;
        }
        // the Walker stores the type list on the service types folder when it walks it
        DataNode types = getFolder(trader, 4);
        if (types.getNodeProperty("TypesList") == null)
        {
            m_tree_table.refreshNode(types);
        }
        AddQueryDialog dialog = new AddQueryDialog(this, (String[]) types.getNodeProperty("TypesList"));

        dialog.show();
        if (!"Add".equals(dialog.getUserChoice()))
        {
            return;
        }
        DataNode queries = getFolder(trader, 6);
        // Walking the folder first keeps a later walk from dropping the queries inserted here.
        if (queries.getChildCount() == 0)
        {
            m_tree_table.refreshNode(queries);
        }
        Query query = new Query(dialog.getName(), dialog.getService(), dialog.getConstraint(),
                                dialog.getPreference());
        m_tree_table.insertNodeInto(new TradingDataNode(6, query), queries, queries.getChildCount(), true);
    }

    /**
     * Sends the selected query to its trader and shows the offers found under it, numbered
     * from 1. QueryAction invokes this method by the name "executeQuery".
     */
    public void executeQuery()
    {
        DataNode node = getSelectedDataNode();

        if (node == null || node.getNodeType() != 6)
        {
            return;
        }
        Query query = (Query) node.getNodeValue();
        Lookup lookup = (Lookup) getTraderNode(node).getNodeValue();
        SpecifiedProps props = new SpecifiedProps();
        props.__default(HowManyProps.all);
        OfferSeqHolder offers = new OfferSeqHolder();
        try
        {
            lookup.query(query.getService(), query.getConstraint(), query.getPreference(),
                         new Policy[0], props, lookup.def_return_card(), offers,
                         new OfferIteratorHolder(), new PolicyNameSeqHolder());
        }
        catch (UserException | SystemException ex)
        {
            m_manager.printMessage(TITLE, "Query " + query.getQueryName() + " failed : " + ex, 7);
            return;
        }
        while (node.getChildCount() > 0)
        {
            m_tree_table.removeNodeFromParent((DataNode) node.getChildAt(node.getChildCount() - 1));
        }
        for (int i = 0; i < offers.value.length; i++)
        {
            TradingDataNode result = new TradingDataNode(9, offers.value[i]);
            result.setNodeProperty("ResultId", new Integer(i + 1));
            m_tree_table.insertNodeInto(result, node, i, false);
        }
    }

    /**
     * Withdraws the selected offer or proxy offer from its trader, or drops the selected query,
     * and removes it from the tree. DestroyAction invokes this method by the name
     * "deleteContainer".
     */
    public void deleteContainer()
    {
        DataNode node = getSelectedDataNode();

        if (node == null)
        {
            return;
        }
        try
        {
            Lookup lookup = (Lookup) getTraderNode(node).getNodeValue();
            switch (node.getNodeType())
            {
                case 2:
                    lookup.register_if().withdraw((String) node.getNodeProperty("OfferId"));
                    break;
                case 3:
                    lookup.proxy_if().withdraw_proxy((String) node.getNodeProperty("OfferId"));
                    break;
                case 6:
                    break;
                default:
                    return;
            }
            m_tree_table.removeNodeFromParent(node);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Cannot delete : " + ex, 7);
        }
    }

    /**
     * Asks for a new value of the property selected in the table under the selected offer, and
     * sets it on the trader with the type of the old value. EditAction invokes this method by
     * the name "editProperty".
     */
    public void editProperty()
    {
        DataNode node = getSelectedDataNode();
        int row = m_tree_table.getTable().getSelectedRow();

        if (node == null || node.getNodeType() != 2 || row < 0 || row >= node.getChildCount())
        {
            return;
        }
        Property property = (Property) ((DataNode) node.getChildAt(row)).getNodeValue();
        String text = (String) JOptionPane.showInputDialog(
            m_manager.getManagerLayout().getRootComponent(), "New value of " + property.name,
            "Edit a property", JOptionPane.QUESTION_MESSAGE, null, null,
            String.valueOf(PropertyHelper.getPropertyValue(property.value)));

        if (text == null)
        {
            return;
        }
        try
        {
            Lookup lookup = (Lookup) getTraderNode(node).getNodeValue();
            String offerId = (String) node.getNodeProperty("OfferId");
            Property[] modified = { new Property(property.name, toAny(text, property.value)) };

            lookup.register_if().modify(offerId, new String[0], modified);
            node.setUserObject(lookup.register_if().describe(offerId));
            m_tree_table.refreshNode(node);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Cannot set " + property.name + " : " + ex, 7);
        }
    }

    /**
     * Builds a value of the old value's type (a dynamic one's returned type) from the text.
     */
    private Any toAny(String text, Any old)
    {
        TypeCode type = old.type().equivalent(DynamicPropHelper.type())
            ? DynamicPropHelper.extract(old).returned_type : old.type();
        Any value = m_orb.create_any();

        switch (type.kind().value())
        {
            case TCKind._tk_string: value.insert_string(text); break;
            case TCKind._tk_boolean: value.insert_boolean(Boolean.valueOf(text.trim()).booleanValue()); break;
            case TCKind._tk_short: value.insert_short(Short.parseShort(text.trim())); break;
            case TCKind._tk_ushort: value.insert_ushort((short) Integer.parseInt(text.trim())); break;
            case TCKind._tk_long: value.insert_long(Integer.parseInt(text.trim())); break;
            case TCKind._tk_ulong: value.insert_ulong((int) Long.parseLong(text.trim())); break;
            case TCKind._tk_float: value.insert_float(Float.parseFloat(text.trim())); break;
            case TCKind._tk_double: value.insert_double(Double.parseDouble(text.trim())); break;
            default: throw new IllegalArgumentException("a value of this type cannot be edited");
        }
        return value;
    }

    /**
     * Walks the selected node again; the queries folder keeps the queries added to it, also when
     * its trader is walked again. RefreshAction invokes this method by the name "refreshContainer".
     */
    public void refreshContainer()
    {
        DataNode node = getSelectedDataNode();

        if (node != null && !(node.getNodeType() == 5
                              && ((Integer) node.getNodeProperty("FolderId")).intValue() == 6))
        {
            DataNode queries = (node.getNodeType() == 1) ? getFolder(node, 6) : null;

            m_tree_table.refreshNode(node);
            if (queries != null)
            {
                DataNode folder = getFolder(node, 6);
                // walked first, as in addQuery, so that a later walk keeps what is moved in
                m_tree_table.refreshNode(folder);
                while (queries.getChildCount() > 0)
                {
                    m_tree_table.insertNodeInto((DataNode) queries.getChildAt(0), folder,
                                                folder.getChildCount(), false);
                }
            }
        }
    }

    private DataNode getSelectedDataNode()
    {
        TreeNode selNode = ((Tree) m_tree_table.getTree()).getSelectedNode();
        return (selNode == null) ? null : selNode.getLinkedDataNode();
    }

    /**
     * Returns the trader node that is the given node or one of its ancestors, or null.
     */
    private DataNode getTraderNode(DataNode node)
    {
        while (node != null && node.getNodeType() != 1)
        {
            node = (DataNode) node.getParent();
        }
        return node;
    }

    /**
     * Returns the folder of a trader node with the given FolderId.
     */
    private DataNode getFolder(DataNode trader, int folderId)
    {
        for (int i = 0; i < trader.getChildCount(); i++)
        {
            DataNode child = (DataNode) trader.getChildAt(i);
            if (child.getNodeType() == 5
                && ((Integer) child.getNodeProperty("FolderId")).intValue() == folderId)
            {
                return child;
            }
        }
        return null;
    }

    /**
     * Connect is always enabled; Disconnect, Add and Refresh apply inside a trader, Query to a
     * query, Edit to an offer, Delete to an offer, a proxy offer or a query.
     */
    private void updateActions(TreeNode selNode)
    {
        int type = (selNode == null) ? 0 : selNode.getNodeType();

        ((AbstractAction) ActionManagement.getConnectAction()).setEnabled(true);
        ((AbstractAction) ActionManagement.getDisconnectAction()).setEnabled(type != 0);
        ((AbstractAction) ActionManagement.getAddAction()).setEnabled(type != 0);
        ((AbstractAction) ActionManagement.getRefreshAction()).setEnabled(type != 0);
        ((AbstractAction) ActionManagement.getQueryAction()).setEnabled(type == 6);
        ((AbstractAction) ActionManagement.getEditAction()).setEnabled(type == 2);
        ((AbstractAction) ActionManagement.getDestroyAction()).setEnabled(type == 2 || type == 3 || type == 6);
    }
}
