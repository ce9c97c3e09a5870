package org.briratec.notify.plugin;

import java.awt.Dimension;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdminOperations;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.EventChannelFactory;
import org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ProxyConsumer;
import org.omg.CosNotifyChannelAdmin.ProxySupplier;
import org.omg.CosNotifyChannelAdmin.SupplierAdmin;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdminOperations;
import org.omg.CosNotifyFilter.MappingFilter;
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
import org.briratec.notify.plugin.action.ActionManagement;
import org.briratec.notify.plugin.dialog.CreateDialog;
import org.briratec.notify.plugin.gui.TreeRenderer;

/**
 * Board plugin that administers CORBA Notification Services. The tree on the left shows each
 * connected channel factory with its channels, their admins, proxies, filters, properties and
 * event types; the table on the right shows the properties or event types of the selected folder.
 * <br>
 * Node types: 0 the root, 1 channel factory, 2 channel (ChannelId), 3 consumer admin and 4
 * supplier admin (AdminId, isDefault), 5 proxy consumer and 7 proxy supplier (ProxyType,
 * ProxyId), 8 filters, 9 filter (FilterId), 10 mapping filter (isLifetime), 11 properties,
 * 12 admins, 13 events; 20 a property and 21 an event type, shown in the table only.
 */
public class Plugin
    extends org.briratec.board.Plugin
{
    /**
     * The title of the plugin and of its messages.
     */
    private static final String TITLE = "Notification Service";

    /**
     * The Manager of the plugin system.
     */
    private Manager m_manager;

    /**
     * The ORB instance.
     */
    private ORB m_orb;

    /**
     * The ComponentFactory instance.
     */
    private ComponentFactory m_component_factory;

    /**
     * The PluginLayout instance.
     */
    private PluginLayout m_plugin_layout;

    private LabelPanelComponent m_left_panel;

    private LabelPanelComponent m_right_panel;

    private TreeTable2 m_tree_table;

    /**
     * The channel factories already connected, to their tree node.
     */
    private Hashtable m_factories;

    /**
     * The factory node that connect() read and displayNotify() shows, or null.
     */
    private DataNode m_connected_node;


    /**
     * Creates a new Plugin instance.
     */
    public Plugin()
    {
        m_factories = new Hashtable();

        // The shared actions must exist before the menus, the tool bar and init use them.
        ActionManagement.init(this);
    }

    /**
     * Gets the plugin title.
     *
     * @return the plugin title
     */
    public String getTitle()
    {
        return TITLE;
    }

    /**
     * Initialize the plugin with the plugin manager.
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

        setConnected(false);
        initUI();
    }

    /**
     * Retrieve the menubar actions.
     *
     * @return the menubar actions
     */
    public Action[][] getMenuBarActions()
    {
        Action[][] myActions = new Action[2][];

        myActions[0] = new Action[4];
        myActions[0][0] = new ExtAbstractAction("File");
        myActions[0][1] = ActionManagement.getConnectAction();
        myActions[0][2] = ActionManagement.getDisconnectAction();
        myActions[0][3] = null;

        myActions[1] = new Action[6];
        myActions[1][0] = new ExtAbstractAction("Actions");
        myActions[1][1] = ActionManagement.getCreateAction();
        myActions[1][2] = ActionManagement.getEditAction();
        myActions[1][3] = ActionManagement.getDestroyAction();
        myActions[1][4] = null;
        myActions[1][5] = ActionManagement.getRefreshAction();

        return myActions;
    }

    /**
     * Retrieve the toolbar actions.
     *
     * @return the toolbar actions
     */
    public Action[][] getToolBarActions()
    {
        Action[][] myActions = new Action[2][];

        myActions[0] = new Action[2];
        myActions[0][0] = ActionManagement.getConnectAction();
        myActions[0][1] = ActionManagement.getDisconnectAction();

        myActions[1] = new Action[4];
        myActions[1][0] = ActionManagement.getCreateAction();
        myActions[1][1] = ActionManagement.getEditAction();
        myActions[1][2] = ActionManagement.getDestroyAction();
        myActions[1][3] = ActionManagement.getRefreshAction();

        return myActions;
    }

    /**
     * Connect stays enabled; the others only while a factory is connected.
     */
    private void setConnected(boolean connected)
    {
        ((AbstractAction) ActionManagement.getConnectAction()).setEnabled(true);
        ((AbstractAction) ActionManagement.getDisconnectAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getCreateAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getEditAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getDestroyAction()).setEnabled(connected);
        ((AbstractAction) ActionManagement.getRefreshAction()).setEnabled(connected);
    }

    /**
     * Slot 1 holds the tree and slot 2 the table.
     */
    private void initUI()
    {
        m_plugin_layout = new ExplorerPluginLayout(1);
        m_left_panel = new LabelPanelComponent("Notification services");
        m_right_panel = new LabelPanelComponent("Properties");

        // The root is node type 0; connect() adds each factory below it as node type 1.
        m_tree_table = new TreeTable2(new DataNode(0, "notification services"));
        m_tree_table.addFilterCase(0, false, true);
        for (int type = 1; type <= 13; type++)
        {
            m_tree_table.addFilterCase(type, false, true);
        }
        m_tree_table.addFilterCase(20, true, false);
        m_tree_table.addFilterCase(21, true, false);

        JTree tree = m_tree_table.getTree();
        tree.setRootVisible(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_tree_table.setTreeRenderer(new TreeRenderer());
        m_tree_table.getTable().setShowGrid(false);
        m_tree_table.getTable().setIntercellSpacing(new Dimension(0, 0));

        m_left_panel.setMainComponent(tree);
        m_right_panel.setMainComponent(m_tree_table.getTable());
        m_plugin_layout.setComponentAt(m_left_panel, 1);
        m_plugin_layout.setComponentAt(m_right_panel, 2);
        ((JSplitPane) m_plugin_layout.getComponentAt(1).getParent()).setDividerLocation(250);
    }

    /**
     * Retrieve the plugin layout.
     *
     * @return the plugin layout
     */
    public PluginLayout getPluginLayout()
    {
        return m_plugin_layout;
    }

    /**
     * Set a ComponentFactory.
     *
     * @param factory the factory to set.
     */
    public void setComponentFactory(ComponentFactory factory)
    {
        m_component_factory = factory;
    }

    /**
     * @return the Manager instance
     */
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
     * Asks for a notification service and reads its channel factory with all it holds, once per
     * factory. ConnectAction runs it on a worker thread, then displayNotify.
     */
    public void connect()
    {
        ConnectDialog dialog = new ConnectDialog(this, "Connect to a Notification Service");

        dialog.show();

        if (dialog.getUserChoice().equalsIgnoreCase("Cancel"))
        {
            return;
        }

        try
        {
            org.omg.CORBA.Object obj;

            if (dialog.isInitialSelected())
            {
                obj = m_orb.resolve_initial_references("NotificationService");
            }
            else
            {
                obj = m_orb.string_to_object(dialog.getCorbaUrl());
            }

            EventChannelFactory factory = EventChannelFactoryHelper.narrow(obj);

            if (m_factories.containsKey(factory) == false)
            {
                m_connected_node = readFactory(factory);
            }
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Notification service unavailable: " + ex, Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Shows the factory that connect() read, on the Swing Dispatch Thread.
     */
    public void displayNotify()
    {
        if (m_connected_node == null)
        {
            return;
        }

        DataNode top = (DataNode) m_tree_table.getModel().getRoot();

        m_factories.put(m_connected_node.getNodeValue(), m_connected_node);
        m_tree_table.insertNodeInto(m_connected_node, top, top.getChildCount(), true);
        m_connected_node = null;
        setConnected(true);
    }

    /**
     * Forgets the channel factory of the selected node.
     */
    public void disconnect()
    {
        DataNode node = getSelectedObjectNode(new int[] { 1 });

        if (node == null)
        {
            m_manager.printMessage(TITLE, "Select a notification service to disconnect", Manager.MESSAGE_WARNING);
            return;
        }

        m_factories.remove(node.getNodeValue());
        m_tree_table.removeNodeFromParent(node);
        setConnected(m_factories.isEmpty() == false);
    }

    /**
     * Creates a channel in the selected factory, or an admin like the selected one in its
     * channel, with the QoS and admin properties the user gives.
     */
    public void create()
    {
        DataNode node = getSelectedObjectNode(new int[] { 1, 3, 4 });

        if (node == null || node != getSelectedNode())
        {
            m_manager.printMessage(TITLE, "Select a channel factory, a consumer admin or a supplier admin", Manager.MESSAGE_WARNING);
            return;
        }

        String[] titles = { "", "Create an event channel", "", "Create a consumer admin", "Create a supplier admin" };
        CreateDialog dialog = new CreateDialog(this, titles[node.getNodeType()], node.getNodeType() == 1);

        dialog.setVisible();
        dialog.remove();

        if (dialog.wasCancelled())
        {
            return;
        }

        try
        {
            IntHolder id = new IntHolder();

            if (node.getNodeType() == 1)
            {
                EventChannel channel = ((EventChannelFactory) node.getNodeValue()).create_channel(dialog.getQoSProperties(), dialog.getAdminProperties(), id);
                m_tree_table.insertNodeInto(readChannel(channel, id.value), node, node.getChildCount(), true);
                return;
            }

            DataNode admins = (DataNode) node.getParent();
            QoSAdminOperations admin;

            if (node.getNodeType() == 3)
            {
                admin = ((ConsumerAdmin) node.getNodeValue()).MyChannel().new_for_consumers(InterFilterGroupOperator.AND_OP, id);
            }
            else
            {
                admin = ((SupplierAdmin) node.getNodeValue()).MyChannel().new_for_suppliers(InterFilterGroupOperator.AND_OP, id);
            }

            try
            {
                admin.set_qos(dialog.getQoSProperties());
            }
            finally
            {
                // The admin exists even when its QoS is refused.
                m_tree_table.insertNodeInto(readAdmin(node.getNodeType(), admin), admins, admins.getIndex(node) + 1, true);
            }
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Not created: " + ex, Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Changes the QoS, and for a channel the admin properties, of the selected channel, admin or
     * proxy, through the creation form opened with its values, then reads it again. Only the
     * properties changed in the form are set.
     */
    public void edit()
    {
        DataNode node = getSelectedObjectNode(new int[] { 2, 3, 4, 5, 7 });

        if (node == null || node != getSelectedNode())
        {
            m_manager.printMessage(TITLE, "Select a channel, an admin or a proxy", Manager.MESSAGE_WARNING);
            return;
        }

        boolean isChannel = node.getNodeType() == 2;
        QoSAdminOperations object = (QoSAdminOperations) node.getNodeValue();
        CreateDialog dialog = new CreateDialog(this, "Edit QoS properties", isChannel);

        try
        {
            dialog.setProperties(object.get_qos());
            Property[] qos = dialog.getQoSProperties();
            Property[] admin = new Property[0];
            if (isChannel)
            {
                dialog.setProperties(((EventChannel) object).get_admin());
                admin = dialog.getAdminProperties();
            }

            dialog.setVisible();
            dialog.remove();

            if (dialog.wasCancelled())
            {
                return;
            }

            object.set_qos(getChanged(qos, dialog.getQoSProperties()));
            if (isChannel)
            {
                ((EventChannel) object).set_admin(getChanged(admin, dialog.getAdminProperties()));
            }
            reload(node);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Not changed: " + ex, Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Destroys the selected channel, admin or filter.
     */
    public void destroy()
    {
        DataNode node = getSelectedNode();

        try
        {
            switch (node == null ? 0 : node.getNodeType())
            {
                case 2:
                    ((EventChannel) node.getNodeValue()).destroy();
                    break;

                case 3:
                    ((ConsumerAdmin) node.getNodeValue()).destroy();
                    break;

                case 4:
                    ((SupplierAdmin) node.getNodeValue()).destroy();
                    break;

                case 9:
                    // The filter's owner is the object above its filters folder.
                    ((FilterAdminOperations) ((DataNode) node.getParent().getParent()).getNodeValue()).remove_filter(((Integer) node.getNodeProperty("FilterId")).intValue());
                    ((Filter) node.getNodeValue()).destroy();
                    break;

                default:
                    m_manager.printMessage(TITLE, "Select a channel, an admin or a filter", Manager.MESSAGE_WARNING);
                    return;
            }
            m_tree_table.removeNodeFromParent(node);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Not destroyed: " + ex, Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Reads again from the service the selected object, or the object holding the selected
     * folder or filter.
     */
    public void refresh()
    {
        DataNode node = getSelectedObjectNode(new int[] { 1, 2, 3, 4, 5, 7 });

        if (node == null)
        {
            m_manager.printMessage(TITLE, "Select a notification service object", Manager.MESSAGE_WARNING);
            return;
        }

        try
        {
            reload(node);
        }
        catch (Exception ex)
        {
            m_manager.printMessage(TITLE, "Not refreshed: " + ex, Manager.MESSAGE_ERROR);
        }
    }

    /**
     * Reads an object node again and puts the new node in its place.
     */
    private void reload(DataNode node)
        throws Exception
    {
        Object value = node.getNodeValue();
        DataNode newNode;

        switch (node.getNodeType())
        {
            case 1:
                newNode = readFactory((EventChannelFactory) value);
                m_factories.put(value, newNode);
                break;

            case 2:
                newNode = readChannel((EventChannel) value, ((Integer) node.getNodeProperty("ChannelId")).intValue());
                break;

            case 3:
            case 4:
                newNode = readAdmin(node.getNodeType(), (QoSAdminOperations) value);
                break;

            default:
                newNode = readProxy(node.getNodeType(), (QoSAdminOperations) value, ((Integer) node.getNodeProperty("ProxyId")).intValue());
        }

        DataNode parent = (DataNode) node.getParent();
        int index = parent.getIndex(node);

        m_tree_table.removeNodeFromParent(node);
        m_tree_table.insertNodeInto(newNode, parent, index, true);
    }

    /**
     * Returns the properties of the form whose values differ from those it was opened with.
     */
    private Property[] getChanged(Property[] opened, Property[] edited)
    {
        Vector changed = new Vector();

        for (int i = 0; i < edited.length; i++)
        {
            if (edited[i].value.equal(opened[i].value) == false)
            {
                changed.addElement(edited[i]);
            }
        }

        Property[] result = new Property[changed.size()];
        changed.copyInto(result);
        return result;
    }

    private DataNode getSelectedNode()
    {
        return (DataNode) m_tree_table.getTree().getLastSelectedPathComponent();
    }

    /**
     * Returns the selected node or its nearest ancestor of one of the types, or null.
     */
    private DataNode getSelectedObjectNode(int[] types)
    {
        for (DataNode node = getSelectedNode(); node != null; node = (DataNode) node.getParent())
        {
            for (int i = 0; i < types.length; i++)
            {
                if (node.getNodeType() == types[i])
                {
                    return node;
                }
            }
        }
        return null;
    }

    private DataNode readFactory(EventChannelFactory factory)
        throws Exception
    {
        DataNode node = new DataNode(1, factory);
        int[] ids = factory.get_all_channels();

        for (int i = 0; i < ids.length; i++)
        {
            node.add(readChannel(factory.get_event_channel(ids[i]), ids[i]));
        }
        return node;
    }

    private DataNode readChannel(EventChannel channel, int id)
        throws Exception
    {
        DataNode node = new DataNode(2, channel);
        DataNode admins = new DataNode(12, "admins");

        node.setNodeProperty("ChannelId", new Integer(id));
        node.add(readProperties(channel.get_qos(), channel.get_admin()));

        int[] ids = channel.get_all_consumeradmins();
        for (int i = 0; i < ids.length; i++)
        {
            admins.add(readAdmin(3, channel.get_consumeradmin(ids[i])));
        }
        ids = channel.get_all_supplieradmins();
        for (int i = 0; i < ids.length; i++)
        {
            admins.add(readAdmin(4, channel.get_supplieradmin(ids[i])));
        }
        node.add(admins);
        return node;
    }

    /**
     * Reads a consumer admin (type 3) or a supplier admin (type 4) with its proxies; the default
     * admins have the id 0.
     */
    private DataNode readAdmin(int type, QoSAdminOperations admin)
        throws Exception
    {
        DataNode node = new DataNode(type, admin);
        int id;

        if (type == 3)
        {
            ConsumerAdmin consumerAdmin = (ConsumerAdmin) admin;

            id = consumerAdmin.MyID();
            node.add(readFilters(consumerAdmin, consumerAdmin.priority_filter(), consumerAdmin.lifetime_filter()));
            readProxies(node, 7, admin, consumerAdmin.push_suppliers());
            readProxies(node, 7, admin, consumerAdmin.pull_suppliers());
        }
        else
        {
            SupplierAdmin supplierAdmin = (SupplierAdmin) admin;

            id = supplierAdmin.MyID();
            node.add(readFilters(supplierAdmin, null, null));
            readProxies(node, 5, admin, supplierAdmin.push_consumers());
            readProxies(node, 5, admin, supplierAdmin.pull_consumers());
        }
        node.insert(readProperties(admin.get_qos(), new Property[0]), 0);
        node.setNodeProperty("AdminId", new Integer(id));
        node.setNodeProperty("isDefault", Boolean.valueOf(id == 0));
        return node;
    }

    private void readProxies(DataNode node, int type, QoSAdminOperations admin, int[] ids)
        throws Exception
    {
        for (int i = 0; i < ids.length; i++)
        {
            if (type == 7)
            {
                node.add(readProxy(type, ((ConsumerAdmin) admin).get_proxy_supplier(ids[i]), ids[i]));
            }
            else
            {
                node.add(readProxy(type, ((SupplierAdmin) admin).get_proxy_consumer(ids[i]), ids[i]));
            }
        }
    }

    /**
     * Reads a proxy consumer (type 5) or a proxy supplier (type 7) with the event types it
     * knows.
     */
    private DataNode readProxy(int type, QoSAdminOperations proxy, int id)
        throws Exception
    {
        DataNode node = new DataNode(type, proxy);

        node.setNodeProperty("ProxyId", new Integer(id));
        node.add(readProperties(proxy.get_qos(), new Property[0]));
        if (type == 7)
        {
            ProxySupplier supplier = (ProxySupplier) proxy;

            node.setNodeProperty("ProxyType", supplier.MyType());
            node.add(readFilters(supplier, supplier.priority_filter(), supplier.lifetime_filter()));
            node.add(readEvents(supplier.obtain_offered_types(ObtainInfoMode.ALL_NOW_UPDATES_OFF)));
        }
        else
        {
            ProxyConsumer consumer = (ProxyConsumer) proxy;

            node.setNodeProperty("ProxyType", consumer.MyType());
            node.add(readFilters(consumer, null, null));
            node.add(readEvents(consumer.obtain_subscription_types(ObtainInfoMode.ALL_NOW_UPDATES_OFF)));
        }
        return node;
    }

    private DataNode readFilters(FilterAdminOperations admin, MappingFilter priority, MappingFilter lifetime)
        throws Exception
    {
        DataNode node = new DataNode(8, "filters");
        int[] ids = admin.get_all_filters();

        for (int i = 0; i < ids.length; i++)
        {
            DataNode filter = new DataNode(9, admin.get_filter(ids[i]));

            filter.setNodeProperty("FilterId", new Integer(ids[i]));
            node.add(filter);
        }

        MappingFilter[] mappings = { priority, lifetime };
        for (int i = 0; i < mappings.length; i++)
        {
            if (mappings[i] != null)
            {
                DataNode mapping = new DataNode(10, mappings[i]);

                mapping.setNodeProperty("isLifetime", Boolean.valueOf(i == 1));
                node.add(mapping);
            }
        }
        return node;
    }

    private DataNode readProperties(Property[] qos, Property[] admin)
    {
        DataNode node = new DataNode(11, "properties");
        Property[][] all = { qos, admin };

        for (int i = 0; i < all.length; i++)
        {
            for (int j = 0; j < all[i].length; j++)
            {
                node.add(new DataNode(20, all[i][j].name + " = " + all[i][j].value));
            }
        }
        return node;
    }

    private DataNode readEvents(EventType[] types)
    {
        DataNode node = new DataNode(13, "events");

        for (int i = 0; i < types.length; i++)
        {
            node.add(new DataNode(21, types[i].domain_name + "/" + types[i].type_name));
        }
        return node;
    }
}
