/*
 * Drives the Board's notification plugin end to end. Class setup starts a notification service in
 * the JVM and builds one channel with a filtered proxy through a client ORB. It then launches the
 * Board pointed at that service and keeps its frame and tree in static fields. Each test clicks
 * menu items and dialog buttons on the Swing event thread, then polls with waitFor until the
 * service, read through s_factory, and the tree agree. All tests share one Board and connection
 * and may run in any order, so most connect only when the tree's root has no child.
 */
package org.briratec.notify.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.briratec.board.Board;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.Tree;
import org.jacorb.notification.AbstractChannelFactory;
import org.jacorb.notification.ConsoleMain;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.EventChannelFactory;
import org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper;
import org.omg.CosNotifyChannelAdmin.ProxyConsumer;

/**
 * Runs the notification plugin's jobs from the Board's menus (needs a display), against JacORB's
 * notification service started in this JVM on an ephemeral port of 127.0.0.1, which the Board
 * finds as its initial reference NotificationService.
 */
public class PluginTest
{
    /**
     * The in-JVM service; its corbaloc string serves both the test's ORB and the Board, and stop
     * disposes it last.
     */
    private static AbstractChannelFactory s_service;

    /**
     * Client ORB, separate from the Board's, through which tests read the service's real state to
     * compare with what the tree shows.
     */
    private static ORB s_orb;

    /**
     * Reference to the service's channel factory; tests take channel ids and channels from it to
     * know what the tree should show.
     */
    private static EventChannelFactory s_factory;

    /**
     * Id the supplier admin gave the structured push consumer created in setup; the connect test
     * expects it in a tree label.
     */
    private static int s_proxy_id;

    /**
     * Id returned by add_filter for the proxy's filter, expected in the label "filter <id>".
     */
    private static int s_filter_id;

    /**
     * The Board's main window; menus, status bar and table are looked up in it.
     */
    private static JFrame s_frame;

    /**
     * The Board's tree; connect expects one child under its model root per connection, which root
     * and factoryNode read.
     */
    private static Tree s_tree;

    @BeforeClass
    public static void startServiceAndBoard() throws Exception
    {
        // Port 0 lets the system pick a free port, so the address is only known through
        // getCorbaLoc.
        s_service = ConsoleMain.newFactory(new String[] { "-port", "0" });
        s_orb = ORB.init(new String[0], null);
        // The corbaloc string becomes an object reference narrowed to EventChannelFactory, so
        // setup fails here if the service offers none.
        s_factory = EventChannelFactoryHelper.narrow(s_orb.string_to_object(s_service.getCorbaLoc()));

        // a channel with a proxy consumer that has a filter
        EventChannel channel = s_factory.create_channel(new Property[0], new Property[0], new IntHolder());
        // The holder receives the proxy id as an out parameter of
        // obtain_notification_push_consumer.
        IntHolder id = new IntHolder();
        ProxyConsumer proxy = channel.default_supplier_admin().obtain_notification_push_consumer(ClientType.STRUCTURED_EVENT, id);
        s_proxy_id = id.value;
        // The filter uses the EXTENDED_TCL constraint grammar; add_filter returns the id under
        // which the proxy keeps it.
        s_filter_id = proxy.add_filter(channel.default_filter_factory().create_filter("EXTENDED_TCL"));

        // -ORBInitRef maps the name NotificationService to the same corbaloc, so the Board's
        // connection reaches this service.
        Board.main(new String[] { "-ORBInitRef", "NotificationService=" + s_service.getCorbaLoc() });
        // Any visible frame titled Board qualifies; when several match the last one wins, and when
        // none does s_frame stays null.
        for (Frame frame : Frame.getFrames())
        {
            if (frame.isVisible() && "Board".equals(frame.getTitle()))
            {
                s_frame = (JFrame) frame;
            }
        }
        // The first Tree in a depth-first search of the frame's components is taken as the
        // plugin's tree.
        s_tree = (Tree) find(s_frame, Tree.class);
    }

    @AfterClass
    public static void stop()
    {
        // The frame goes first, then the client ORB, shut down without waiting for requests in
        // progress, then the service.
        s_frame.dispose();
        s_orb.shutdown(false);
        s_service.dispose();
    }

    @Test
    public void connectShowsTheFactoryWithItsChannelsAdminsProxiesAndFilters() throws Exception
    {
        // A connection left by an earlier test is dropped first; otherwise connect's wait for one
        // root child would pass at once on the old tree.
        if (root().getChildCount() > 0)
        {
            select(root().getChildAt(0));
            menu("File", "Disconnect");
            waitFor(() -> root().getChildCount() == 0);
        }
        connect();

        // labels expands every row before reading, so nodes at any depth are listed; the factory
        // is expected on the second drawn row.
        List<String> labels = labels();
        assertEquals("event channel factory", labels.get(1));
        // Each channel the service reports, including the one from setup, must have its own
        // labelled node.
        for (int id : s_factory.get_all_channels())
        {
            assertTrue(labels.contains("event channel " + id));
        }
        assertTrue(labels.containsAll(Arrays.asList("properties", "admins", "default consumer admin",
            "default supplier admin", "structured push consumer " + s_proxy_id, "filters",
            "filter " + s_filter_id, "events")));

        // the table lists the selected channel's properties
        select(child(channelNode(0), 11));
        // The first JTable in the frame is taken to be the one that shows the selection's
        // properties.
        JTable table = (JTable) find(s_frame, JTable.class);
        // The rows must equal channel 0's QoS plus admin properties, e.g. 4 and 3 give 7 rows;
        // both arrays are reread on each poll.
        waitFor(() -> table.getRowCount() == s_factory.get_event_channel(0).get_qos().length
                + s_factory.get_event_channel(0).get_admin().length);
    }

    @Test
    public void connectReportsAServiceThatCannotBeReached() throws Exception
    {
        menu("File", "Connect...");
        JDialog dialog = dialog("Connect to a Notification Service");
        // The URL option and a text naming no service are set on the event thread before Connect
        // is pressed.
        SwingUtilities.invokeAndWait(() ->
            {
                ((JRadioButton) find(dialog, JRadioButton.class, "URL :")).doClick();
                ((JTextField) find(dialog, JTextField.class)).setText("no service here");
            });
        press(dialog, "Connect");
        // The failure is expected in the status bar's text rather than in a dialog.
        waitFor(() -> statusText().contains("Notification service unavailable"));
    }

    @Test
    public void createsAChannelAndAnAdminInIt() throws Exception
    {
        connected();
        // Channel ids before creating, so the new channel's id is the only one left after
        // removeAll.
        List<Integer> before = ids(s_factory.get_all_channels());

        select(factoryNode());
        menu("Actions", "Create...");
        JDialog dialog = dialog("Create an event channel");
        // Index 1 of the order policy list is expected to reach the new channel as OrderPolicy
        // value 1.
        SwingUtilities.invokeAndWait(() -> combo(dialog, "Order policy:").setSelectedIndex(1));
        press(dialog, "Create");
        // Both sides must show one more channel, e.g. 2 before means waiting for 3 in the service
        // and 3 under the factory node.
        waitFor(() -> s_factory.get_all_channels().length == before.size() + 1
                && factoryNode().getChildCount() == before.size() + 1);

        List<Integer> after = ids(s_factory.get_all_channels());
        after.removeAll(before);
        int id = after.get(0);
        EventChannel channel = s_factory.get_event_channel(id);
        assertEquals(1, qos(channel.get_qos(), "OrderPolicy"));

        // The child of the new channel with node type 12; selecting its first child makes
        // Create... open the consumer admin dialog.
        DataNode admins = child(channelNode(id), 12);
        select(admins.getChildAt(0));
        menu("Actions", "Create...");
        press(dialog("Create a consumer admin"), "Create");
        // Two consumer admins means the channel's default one plus the new one; the tree node must
        // then hold three children.
        waitFor(() -> channel.get_all_consumeradmins().length == 2 && admins.getChildCount() == 3);
        // The new admin is expected as the second child, labelled with its AdminId property.
        assertTrue(labels().contains("consumer admin " + ((DataNode) admins.getChildAt(1)).getNodeProperty("AdminId")));
    }

    @Test
    public void editsAChannelsQoS() throws Exception
    {
        connected();
        EventChannel channel = s_factory.get_event_channel(0);
        // Snapshots of the channel's properties before editing, as name to text.
        Map<String, String> qos = properties(channel.get_qos());
        Map<String, String> admin = properties(channel.get_admin());

        select(channelNode(0));
        menu("Actions", "Edit...");
        JDialog dialog = dialog("Edit QoS properties");
        SwingUtilities.invokeAndWait(() ->
            {
                // Index 2 is expected to become OrderPolicy value 2 in the channel's QoS.
                combo(dialog, "Order policy:").setSelectedIndex(2);
                ((JTextField) next(dialog, "Max queue length:")).setText("7");
            });
        // The edit form's confirm button carries the text Create.
        press(dialog, "Create");
        waitFor(() -> qos(channel.get_admin(), "MaxQueueLength") == 7);
        // After the service, the tree's type 11 node under channel 0 must show the new value as a
        // child label.
        waitFor(() -> labelsOf(child(channelNode(0), 11)).contains("MaxQueueLength = 7"));
        // the form showed the channel's values: the others stay as they were
        qos.put("OrderPolicy", "2");
        // The expected maps are the snapshots with only the two edited values changed, so any
        // other value written back differently fails the asserts.
        admin.put("MaxQueueLength", "7");
        assertEquals(qos, properties(channel.get_qos()));
        assertEquals(admin, properties(channel.get_admin()));
    }

    @Test
    public void refreshReadsTheSelectedFactoryAgain() throws Exception
    {
        connected();
        IntHolder id = new IntHolder();
        // The channel is created straight on the service, bypassing the Board, so the tree only
        // shows it after Refresh.
        s_factory.create_channel(new Property[0], new Property[0], id);

        select(factoryNode());
        menu("Actions", "Refresh");
        waitFor(() -> channelNode(id.value) != null);
    }

    @Test
    public void destroysAChannel() throws Exception
    {
        connected();
        IntHolder id = new IntHolder();
        s_factory.create_channel(new Property[0], new Property[0], id);
        // Refreshing first gives the new channel a tree node that can be selected.
        select(factoryNode());
        menu("Actions", "Refresh");
        waitFor(() -> channelNode(id.value) != null);

        select(channelNode(id.value));
        menu("Actions", "Destroy");
        // Removal is seen in the tree first, when channelNode returns null, then in the service's
        // channel list.
        waitFor(() -> channelNode(id.value) == null);
        assertTrue(!ids(s_factory.get_all_channels()).contains(id.value));
    }

    @Test
    public void disconnectForgetsTheFactoryOfTheSelection() throws Exception
    {
        connected();
        // A node two levels below the factory is selected, so Disconnect must find the factory
        // from a deep selection.
        select(child(channelNode(0), 12));
        menu("File", "Disconnect");
        waitFor(() -> root().getChildCount() == 0);
    }

    // helpers

    private static void connected() throws Exception
    {
        // Connecting only when nothing is connected keeps the tests independent of their order.
        if (root().getChildCount() == 0)
        {
            connect();
        }
    }

    private static void connect() throws Exception
    {
        menu("File", "Connect...");
        // The dialog is accepted with its default settings; the wait then expects exactly one
        // factory under the root.
        press(dialog("Connect to a Notification Service"), "Connect");
        waitFor(() -> root().getChildCount() == 1);
    }

    private static DataNode root()
    {
        return (DataNode) s_tree.getModel().getRoot();
    }

    private static DataNode factoryNode()
    {
        // Assumes a single connection, whose factory is the root's first child.
        return (DataNode) root().getChildAt(0);
    }

    private static DataNode channelNode(int id)
    {
        // The match uses equals with the boxed id, so it holds for an Integer ChannelId of that
        // value; null when no child matches, which the refresh and destroy tests wait on.
        for (int i = 0; i < factoryNode().getChildCount(); i++)
        {
            DataNode node = (DataNode) factoryNode().getChildAt(i);
            if (node.getNodeProperty("ChannelId").equals(id))
            {
                return node;
            }
        }
        return null;
    }

    private static DataNode child(DataNode parent, int type)
    {
        // First direct child with the given node type, or null; deeper nodes are not searched.
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            if (((DataNode) parent.getChildAt(i)).getNodeType() == type)
            {
                return (DataNode) parent.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> labelsOf(DataNode node)
    {
        // Labels come from the node values' toString, for direct children only and without
        // rendering, unlike labels().
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < node.getChildCount(); i++)
        {
            labels.add(((DataNode) node.getChildAt(i)).getNodeValue().toString());
        }
        return labels;
    }

    private static List<Integer> ids(int[] ids)
    {
        // Boxes the ids into a mutable list so removeAll and contains can be used.
        List<Integer> list = new ArrayList<Integer>();
        for (int id : ids)
        {
            list.add(id);
        }
        return list;
    }

    private static Map<String, String> properties(Property[] properties)
    {
        // A name given twice keeps its last value.
        Map<String, String> values = new HashMap<String, String>();
        for (Property property : properties)
        {
            values.put(property.name, property.value.toString());
        }
        return values;
    }

    /**
     * The first property of that name parsed as an int, or -1 when absent, so a waitFor on it
     * keeps polling until the property appears.
     */
    private static int qos(Property[] properties, String name)
    {
        for (Property property : properties)
        {
            if (property.name.equals(name))
            {
                return Integer.parseInt(property.value.toString());
            }
        }
        return -1;
    }

    /**
     * The labels the tree draws, all rows expanded.
     */
    private static List<String> labels() throws Exception
    {
        List<String> labels = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() ->
            {
                // getRowCount is reread on every step, so rows shown by an expansion are expanded
                // in turn and the whole tree ends up open.
                for (int row = 0; row < s_tree.getRowCount(); row++)
                {
                    s_tree.expandRow(row);
                }
                for (int row = 0; row < s_tree.getRowCount(); row++)
                {
                    // Each row is drawn with the tree's own renderer, unselected, expanded and
                    // without focus, and the returned JLabel gives the text.
                    Object node = s_tree.getPathForRow(row).getLastPathComponent();
                    labels.add(((JLabel) s_tree.getCellRenderer().getTreeCellRendererComponent(
                        s_tree, node, false, true, s_tree.getModel().isLeaf(node), row, false)).getText());
                }
            });
        return labels;
    }

    private static void select(javax.swing.tree.TreeNode node) throws Exception
    {
        // The menu actions act on this selection, set on the event thread.
        SwingUtilities.invokeAndWait(() -> s_tree.setSelectionPath(new TreePath(((DataNode) node).getPath())));
    }

    private static void menu(String menu, String item) throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
            {
                // Only a menu whose text matches runs the inner loop; null entries such as
                // separators are skipped, every matching item is clicked, and no match does
                // nothing.
                for (int i = 0; i < s_frame.getJMenuBar().getMenuCount(); i++)
                {
                    JMenu jmenu = s_frame.getJMenuBar().getMenu(i);
                    for (int j = 0; jmenu.getText().equals(menu) && j < jmenu.getItemCount(); j++)
                    {
                        if (jmenu.getItem(j) != null && jmenu.getItem(j).getText().equals(item))
                        {
                            jmenu.getItem(j).doClick();
                        }
                    }
                }
            });
    }

    private static JDialog dialog(String title) throws Exception
    {
        // A one-element array lets the polling lambda hand the dialog back; the last matching
        // visible dialog is kept.
        JDialog[] found = new JDialog[1];
        waitFor(() ->
            {
                for (Window window : Window.getWindows())
                {
                    if (window.isVisible() && window instanceof JDialog && title.equals(((JDialog) window).getTitle()))
                    {
                        found[0] = (JDialog) window;
                    }
                }
                return found[0] != null;
            });
        // the worker's modal show() enters its loop just after the dialog appears
        Thread.sleep(200);
        return found[0];
    }

    /**
     * Clicks a dialog button.
     */
    private static void press(JDialog dialog, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
            {
                // The first button with exactly that text anywhere inside the dialog.
                AbstractButton button = (AbstractButton) find(dialog, AbstractButton.class, text);
                button.doClick();
            });
    }

    private static JComboBox combo(Container dialog, String label)
    {
        return (JComboBox) next(dialog, label);
    }

    /**
     * The component that follows the label in its panel.
     */
    private static Component next(Container dialog, String label)
    {
        // Relies on forms adding each field right after its label in the same container, e.g. a
        // label at index 4 gives the component at index 5.
        Component labelComponent = find(dialog, JLabel.class, label);
        Container panel = labelComponent.getParent();
        return panel.getComponent(Arrays.asList(panel.getComponents()).indexOf(labelComponent) + 1);
    }

    private static String statusText()
    {
        Container content = s_frame.getContentPane();
        // Assumes the content pane uses BorderLayout with a JLabel as its south component.
        return ((JLabel) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getText();
    }

    private static Component find(Container container, Class type)
    {
        return find(container, type, null);
    }

    /**
     * The first component of the type, and with the text if one is given, in the container.
     */
    private static Component find(Container container, Class type, String text)
    {
        // Depth-first, each component is tested before its descendants; with a text, a match is
        // compared as a JLabel or else as an AbstractButton, so text lookups suit only those two
        // kinds.
        for (Component component : container.getComponents())
        {
            if (type.isInstance(component) && (text == null
                || text.equals(component instanceof JLabel ? ((JLabel) component).getText() : ((AbstractButton) component).getText())))
            {
                return component;
            }
            if (component instanceof Container)
            {
                Component found = find((Container) component, type, text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 10000;
        boolean[] met = new boolean[1];
        while (true)
        {
            // The condition runs on the event thread, so its reads of Swing state never overlap
            // event handling.
            SwingUtilities.invokeAndWait(() ->
                {
                    try
                    {
                        met[0] = condition.call();
                    }
                    catch (IndexOutOfBoundsException ex)
                    {
                        // the worker thread is changing the tree: not yet
                        met[0] = false;
                    }
                    catch (Exception ex)
                    {
                        // Other failures are wrapped, so invokeAndWait reports them and the test
                        // stops at once instead of polling on.
                        throw new RuntimeException(ex);
                    }
                });
            if (met[0])
            {
                return;
            }
            // The condition is always tried at least once; polling every 50 ms, one that stays
            // false is tried about 200 times before this fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
