/*
 * Starts a JacORB naming service in-process on a port found by briefly opening a local socket,
 * fills it with nested contexts and bound objects, then opens a Board with the plugin installed
 * and connects once through the Connect dialog, so tests find that server at child index 0 of the
 * tree. Tests act as a user would: they fire the shared actions from ActionManagement on the event
 * thread, fill dialogs found by their titles, and poll the tree, table and status bar until the
 * worker's result shows. Bindings and tree nodes persist across tests and are never reset, so each
 * test binds under its own names. Every Swing read goes through invokeAndWait.
 */
package org.briratec.ins.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import org.briratec.board.Board;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.Tree;
import org.briratec.ins.plugin.action.ActionManagement;
import org.jacorb.naming.NameServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Runs the naming plugin's jobs in a Board (needs a display) against JacORB's naming service,
 * started in-process on a free port and holding nested contexts and a few objects.
 */
public class PluginTest
{
    /**
     * The naming service's corbaloc URL, also passed as the ORB's NameService initial reference.
     */
    private static String s_url;

    /**
     * Same host and port but another object key, so it names nothing: used both as an object that
     * doesn't exist and as a naming service that can't be reached.
     */
    private static String s_dead_url;

    private static ORB s_orb;

    private static Board s_board;

    private static Plugin s_plugin;

    /**
     * Root context reached through the ORB directly, used to set up and check bindings without
     * going through the GUI.
     */
    private static NamingContextExt s_root;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the system pick a free port; the socket is closed at once so the naming
        // service can listen on it.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        s_url = "corbaloc::127.0.0.1:" + port + "/NameService";
        s_dead_url = "corbaloc::127.0.0.1:" + port + "/Gone";
        // where the naming service keeps its contexts when it stops
        final String db = Files.createTempDirectory(Paths.get("target"), "nsdb").toString();
        Thread server = new Thread()
            {
                public void run()
                {
                    NameServer.main(new String[] { "-DOAPort=" + port, "-Djacorb.naming.db_dir=" + db });
                }
            };
        // Daemon, so this thread doesn't keep the JVM alive after the tests.
        server.setDaemon(true);
        server.start();

        // The initial reference lets connect(null) reach this server through the Connect dialog's
        // default choice.
        s_orb = ORB.init(new String[] { "-ORBInitRef", "NameService=" + s_url }, null);
        final POA poa = POAHelper.narrow(s_orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        // The server starts in another thread, so narrowing is retried every 200 ms; the 51st
        // failure is rethrown, about ten seconds in all.
        for (int i = 0; s_root == null; i++)
        {
            try
            {
                s_root = NamingContextExtHelper.narrow(s_orb.string_to_object(s_url));
            }
            catch (org.omg.CORBA.SystemException ex)
            {
                if (i == 50)
                {
                    throw ex;
                }
                Thread.sleep(200);
            }
        }
        // Resulting tree: root holds apps (holding context deep and object naming.object), alive
        // (the root itself) and gone (the dead reference); to_name splits "naming.object" into id
        // "naming" and kind "object".
        NamingContext apps = s_root.bind_new_context(s_root.to_name("apps"));
        apps.bind_new_context(s_root.to_name("deep"));
        apps.bind(s_root.to_name("naming.object"), s_root);
        s_root.bind(s_root.to_name("alive"), s_root);
        // gone gets a reference with nothing behind it, which the Test action must report as not
        // existing.
        s_root.bind(s_root.to_name("gone"), s_orb.string_to_object(s_dead_url));

        // The Board and plugin are built and shown on the event thread, the plugin getting its
        // component factory and init before being installed.
        SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    // as the Board loads the plugins of its settings
                    s_board = new Board(s_orb, poa);
                    s_plugin = new Plugin();
                    s_plugin.setComponentFactory(s_board.getComponentFactory());
                    s_plugin.init(s_board, s_orb, poa);
                    s_board.installPlugin(s_plugin);
                    s_board.getRootComponent().setVisible(true);
                }
            });
        connect(null);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // shutdown(false) doesn't wait for requests still in progress to finish.
        s_board.getRootComponent().dispose();
        s_orb.shutdown(false);
    }

    @Test
    public void connectsThroughTheInitialReference() throws Exception
    {
        DataNode server = server();
        assertEquals(s_url.substring(10, s_url.indexOf('/')), server.getNodeProperty("Location"));
        assertEquals("server (" + server.getNodeProperty("Location") + ")", label(server));
    }

    @Test
    public void browsesContextsAndTheirBindings() throws Exception
    {
        // Selecting a context lists its bindings in the table, with the id in column 0.
        select(server());
        assertEquals("alive", cell(row("alive"), 0));
        assertEquals("gone", cell(row("gone"), 0));
        DataNode apps = child(server(), "apps");
        // bound objects show only in the table
        assertEquals(-1, indexInTree(child(server(), "alive")));
        assertTrue(indexInTree(apps) >= 0);
        select(apps);
        // Column 1 shows the kind part of the name.
        assertEquals("object", cell(row("naming"), 1));
        assertTrue(row("deep") >= 0);
        assertEquals("deep", label(child(apps, "deep")));
    }

    @Test
    public void bindsABoundContext() throws Exception
    {
        // Combo index 0 binds a context by URL; pointing at the root, "linked" must then resolve
        // "alive" through it.
        bind(0, "linked", s_url);
        assertEquals(2, child(server(), "linked").getNodeType());
        NamingContextHelper.narrow(s_root.resolve_str("linked")).resolve(s_root.to_name("alive"));
    }

    @Test
    public void bindsAnObject() throws Exception
    {
        // Index 1 binds an object; bind waits for row "bound", the id part of "bound.object".
        bind(1, "bound.object", s_url);
        assertEquals(3, child(server(), "bound").getNodeType());
        assertFalse(s_root.resolve_str("bound.object")._non_existent());
    }

    @Test
    public void bindsAnObjectFromAFileChosenWithBrowse() throws Exception
    {
        final java.io.File ior = Files.createTempFile(Paths.get("target"), "root", ".ior").toFile();
        Files.write(ior.toPath(), s_orb.object_to_string(s_root).getBytes());
        select(server());
        click(ActionManagement.getBindAction());
        final JDialog dialog = waitForDialog("Bind...");
        fill(dialog, 0, "browsed");
        // Combo boxes are collected first and text fields appended to the same vector, so with two
        // combos at 0 and 1 the first text field is at 2 and the second at 3.
        final Vector fields = new Vector();
        SwingUtilities.invokeAndWait(() -> {
            collect(dialog, JComboBox.class, fields);
            ((JComboBox) fields.elementAt(0)).setSelectedIndex(1);
            ((JComboBox) fields.elementAt(1)).setSelectedIndex(2);
            collect(dialog, JTextField.class, fields);
        });
        // the chooser is modal: pressed later, not waited for
        SwingUtilities.invokeLater(() -> ((AbstractButton) find(dialog, AbstractButton.class, "Browse...")).doClick());
        // The chooser's title is the look and feel's default open title.
        final JDialog open = waitForDialog(UIManager.getString("FileChooser.openDialogTitleText"));
        SwingUtilities.invokeAndWait(() -> {
            JFileChooser chooser = (JFileChooser) find(open, JFileChooser.class, null);
            chooser.setSelectedFile(ior);
            chooser.approveSelection();
        });
        // Approving the chooser writes a "file:" URL into the second text field; Bind must wait
        // for it.
        waitFor(() -> onDispatchThread(() -> ((JTextField) fields.elementAt(3)).getText().startsWith("file:")));
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog, AbstractButton.class,
            "Bind")).doClick());
        waitFor(() -> row("browsed") >= 0);
        assertFalse(s_root.resolve_str("browsed")._non_existent());
    }

    @Test
    public void bindsANewContext() throws Exception
    {
        // Index 2 creates a new context, which needs no URL.
        bind(2, "fresh", "");
        assertEquals(2, child(server(), "fresh").getNodeType());
        NamingContextHelper.narrow(s_root.resolve_str("fresh"));
    }

    @Test
    public void rebindsTheSelectedBinding() throws Exception
    {
        // Bound behind the GUI's back, so the table must be refreshed before the row can be
        // selected.
        s_root.bind(s_root.to_name("edited"), s_root);
        refresh(server());
        selectRow("edited");
        click(ActionManagement.getEditAction());
        JDialog dialog = waitForDialog("Edit...");
        fill(dialog, 0, s_dead_url);
        // The OK button's text comes from the look and feel, as in a JOptionPane.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog, AbstractButton.class,
            UIManager.getString("OptionPane.okButtonText"))).doClick());
        // Passes once the rebound name resolves to the dead reference.
        waitFor(() -> s_root.resolve_str("edited")._non_existent());
    }

    @Test
    public void testsAnExistingAndADeadObject() throws Exception
    {
        select(server());
        selectRow("alive");
        click(ActionManagement.getTestAction());
        // Status is read from the rendered cell in column 2, not from the table model.
        waitFor(() -> "exists".equals(renderedStatus("alive")));
        selectRow("gone");
        click(ActionManagement.getTestAction());
        waitFor(() -> "does not exist".equals(renderedStatus("gone")));
    }

    @Test
    public void unbindsTheSelectedBinding() throws Exception
    {
        s_root.bind(s_root.to_name("spare"), s_root);
        refresh(server());
        selectRow("spare");
        click(ActionManagement.getUnbindAction());
        waitFor(() -> row("spare") < 0);
        // Resolving must throw NotFound; the empty catch is the passing case.
        try
        {
            s_root.resolve_str("spare");
            fail("spare is still bound");
        }
        catch (NotFound ex)
        {
        }
    }

    @Test
    public void refreshesTheSelectedContext() throws Exception
    {
        select(server());
        // "late" must be absent before it is bound, so the row appearing proves the refresh
        // re-read the context.
        assertTrue(row("late") < 0);
        s_root.bind(s_root.to_name("late"), s_root);
        click(ActionManagement.getRefreshAction());
        waitFor(() -> row("late") >= 0);
    }

    @Test
    public void disconnectsTheSelectedServer() throws Exception
    {
        // A second connection to the same URL adds a second server node at index 1, which is then
        // disconnected, leaving index 0 for the other tests.
        connect(s_url);
        DataNode root = (DataNode) tree().getModel().getRoot();
        assertEquals(2, root.getChildCount());
        select((DataNode) root.getChildAt(1));
        click(ActionManagement.getDisconnectAction());
        waitFor(() -> root.getChildCount() == 1);
        assertTrue(ActionManagement.getBindAction().isEnabled());
    }

    @Test
    public void reportsANamingServiceThatCantBeReached() throws Exception
    {
        // A failed connection adds no node, so connect doesn't wait here; the status bar message
        // is awaited instead.
        connect(s_dead_url);
        waitFor(() -> ((JLabel) s_board.getStatusBar()).getText().startsWith("Naming Service: Naming Service unavailable"));
        assertEquals(1, ((DataNode) tree().getModel().getRoot()).getChildCount());
    }

    /**
     * Connects through the Connect dialog: to the initial reference, or to the URL if not null.
     */
    private static void connect(final String url) throws Exception
    {
        final DataNode root = (DataNode) tree().getModel().getRoot();
        // Counted before clicking, so the wait below can see exactly one server added.
        final int servers = root.getChildCount();
        click(ActionManagement.getConnectAction());
        final JDialog dialog = waitForDialog("Connect to a Naming Service");
        SwingUtilities.invokeAndWait(() -> {
            // null keeps the dialog's default, the initial reference; otherwise the "URL :" choice
            // is clicked and the first text field filled.
            if (url != null)
            {
                ((AbstractButton) find(dialog, AbstractButton.class, "URL :")).doClick();
                ((JTextField) find(dialog, JTextField.class, null)).setText(url);
            }
            ((AbstractButton) find(dialog, AbstractButton.class, "Connect")).doClick();
        });
        // Only a URL expected to connect is waited for; other callers check the outcome
        // themselves.
        if (url == null || url.equals(s_url))
        {
            waitFor(() -> root.getChildCount() == servers + 1);
        }
    }

    /**
     * Binds through the Bind dialog under the first server.
     */
    private static void bind(final int type, final String name, final String url) throws Exception
    {
        select(server());
        click(ActionManagement.getBindAction());
        final JDialog dialog = waitForDialog("Bind...");
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) find(dialog, JComboBox.class, null)).setSelectedIndex(type);
        });
        fill(dialog, 0, name);
        fill(dialog, 1, url);
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog, AbstractButton.class,
            "Bind")).doClick());
        // Rows show only the id, so "bound.object" is waited for as "bound"; a name without a dot
        // is used whole.
        final String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        waitFor(() -> row(id) >= 0);
    }

    private static void click(final javax.swing.Action action) throws Exception
    {
        // Queued with invokeLater because an action may open a modal dialog, which would block
        // invokeAndWait; the shown actions don't read the event, so null is passed.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
    }

    private static DataNode server()
    {
        // The tree's root holds one child per connected server.
        return (DataNode) ((DataNode) tree().getModel().getRoot()).getChildAt(0);
    }

    private static DataNode child(DataNode parent, String id) throws Exception
    {
        select(parent);
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            // Matches the BindingId that Walker sets, so bound objects are found too although the
            // tree doesn't show them.
            if (id.equals(((DataNode) parent.getChildAt(i)).getNodeProperty("BindingId")))
            {
                return (DataNode) parent.getChildAt(i);
            }
        }
        throw new AssertionError(id + " not found");
    }

    private static void select(final DataNode node) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> tree().setSelectionPath(new TreePath(node.getPath())));
    }

    private static void refresh(DataNode node) throws Exception
    {
        select(node);
        // Called directly and synchronously, unlike RefreshAction, which goes through
        // doDelayedUIWork.
        SwingUtilities.invokeAndWait(() -> s_plugin.refreshContainer());
    }

    private static void selectRow(final String id) throws Exception
    {
        // Looked up before selecting, failing the test if the binding isn't listed.
        final int row = row(id);
        assertTrue(id + " not listed", row >= 0);
        SwingUtilities.invokeAndWait(() -> table().setRowSelectionInterval(row, row));
    }

    private static int row(final String id) throws Exception
    {
        final JTable table = table();
        return onDispatchThread(() -> {
            for (int i = 0; i < table.getRowCount(); i++)
            {
                if (id.equals(table.getValueAt(i, 0).toString()))
                {
                    return i;
                }
            }
            return -1;
        });
    }

    private static int indexInTree(final DataNode node) throws Exception
    {
        // getIndexOfChild returns -1 when the model doesn't hold the node under that parent.
        return onDispatchThread(() -> tree().getModel().getIndexOfChild(node.getParent(), node));
    }

    private static JTree tree()
    {
        Vector found = new Vector();
        // Takes the first JTree in the plugin's layout, and table() the first JTable.
        collect(s_plugin.getPluginLayout().getRootComponent(), JTree.class, found);
        return (JTree) found.elementAt(0);
    }

    private static JTable table()
    {
        Vector found = new Vector();
        collect(s_plugin.getPluginLayout().getRootComponent(), JTable.class, found);
        return (JTable) found.elementAt(0);
    }

    private static String cell(final int row, final int column) throws Exception
    {
        return onDispatchThread(() -> table().getValueAt(row, column).toString());
    }

    private static String label(final DataNode node) throws Exception
    {
        // The board's Tree maps a DataNode to its displayed tree node, whose text is the label.
        return onDispatchThread(() -> ((Tree) tree()).getTreeNode(node).toString());
    }

    private static String renderedStatus(final String id) throws Exception
    {
        final JTable table = table();
        final int row = row(id);
        // Renders column 2 with the table's own renderer and reads its label, giving the text the
        // user sees.
        return onDispatchThread(() -> ((JLabel) table.getCellRenderer(row, 2).getTableCellRendererComponent(
            table, table.getValueAt(row, 2), false, false, row, 2)).getText());
    }

    private static void fill(final JDialog dialog, final int field, final String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Vector fields = new Vector();
            // Text fields are numbered in the depth-first order collect finds them.
            collect(dialog, JTextField.class, fields);
            ((JTextField) fields.elementAt(field)).setText(text);
        });
    }

    private static JDialog waitForDialog(final String title) throws Exception
    {
        final JDialog[] found = new JDialog[1];
        // Looks for a showing JDialog whose title matches exactly.
        waitFor(() -> {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++)
            {
                if (windows[i] instanceof JDialog && windows[i].isShowing()
                    && title.equals(((JDialog) windows[i]).getTitle()))
                {
                    found[0] = (JDialog) windows[i];
                    return true;
                }
            }
            return false;
        });
        // the worker's modal show() enters its loop just after the dialog appears
        Thread.sleep(200);
        return found[0];
    }

    private static Component find(Container container, Class type, String text)
    {
        Vector found = new Vector();
        collect(container, type, found);
        for (int i = 0; i < found.size(); i++)
        {
            // With non-null text every match is cast to AbstractButton, so text is only given for
            // button types; null returns the first component found.
            if (text == null || text.equals(((AbstractButton) found.elementAt(i)).getText()))
            {
                return (Component) found.elementAt(i);
            }
        }
        throw new AssertionError(type.getName() + " " + text + " not found");
    }

    private static void collect(Container container, Class type, Vector found)
    {
        // Depth-first, each component before its own children, so indexes follow containment
        // order.
        for (int i = 0; i < container.getComponentCount(); i++)
        {
            Component component = container.getComponent(i);
            if (type.isInstance(component))
            {
                found.addElement(component);
            }
            if (component instanceof Container)
            {
                collect((Container) component, type, found);
            }
        }
    }

    private static <T> T onDispatchThread(final Callable<T> job) throws Exception
    {
        // One-element arrays carry the result and any exception out of the lambda; the exception
        // is rethrown on the calling thread.
        final Object[] result = new Object[1];
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                result[0] = job.call();
            }
            catch (Exception ex)
            {
                failure[0] = ex;
            }
        });
        if (failure[0] != null)
        {
            throw failure[0];
        }
        return (T) result[0];
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception
    {
        // Checks up to 101 times, 100 ms apart, about ten seconds, before failing.
        for (int i = 0; !met(condition); i++)
        {
            if (i == 100)
            {
                fail("timed out");
            }
            Thread.sleep(100);
        }
    }

    private static boolean met(Callable<Boolean> condition) throws Exception
    {
        try
        {
            // An IndexOutOfBoundsException means the worker is still changing the table or tree,
            // so the condition counts as not yet met.
            return condition.call();
        }
        catch (IndexOutOfBoundsException ex)
        {
            // the worker thread is changing the table or the tree: not yet
            return false;
        }
    }
}
