/*
 * Starts the Board once for the whole class through its main method, with an initial reference
 * that points the InterfaceRepository at the URI of a temporary IOR file, then finds its frame,
 * tree and contents table. Before each test a child JVM runs IRServer, which writes its IOR into
 * that same file; the test waits for the server's log to report it loaded, and kills the process
 * afterwards. Tests click menu items and the Connect dialog on the event thread and then poll with
 * waitFor, since the Board's actions finish later. Repository nodes pile up under the one shared
 * root across tests, so counts are taken relative to the count read first.
 */
package org.briratec.ir.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.briratec.board.Board;
import org.briratec.board.shared.LabelTextFieldComponent;
import org.briratec.board.shared.dialog.ConnectDialog;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.Tree;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Contained;
import org.omg.CORBA.Repository;

/**
 * Runs the Interface Repository plugin in the Board, as the Board starts it from its settings,
 * against JacORB's Interface Repository loaded with src/test/idl/Shop.idl (a fresh one per test).
 * Needs a display.
 */
public class PluginTest
{
    /**
     * One path is shared by all tests. The Board's initial reference names its URI, and each new
     * IRServer writes into it, so connecting by initial reference reaches the server of the
     * current test.
     */
    private static File s_ior;

    private static JFrame s_frame;

    private static Tree s_tree;

    private static JTable s_table;

    /**
     * The IRServer process of the current test, started in startRepository and ended in
     * stopRepository.
     */
    private Process m_repository;

    @BeforeClass
    public static void startBoard() throws Exception
    {
        s_ior = File.createTempFile("repository", ".ior");
        // the Board's ORB gives up on an unreachable address at once
        System.setProperty("jacorb.retries", "0");
        // The Board must be showing by the time main returns, because the frames are searched
        // right after; the last showing frame titled "Board" is kept.
        Board.main(new String[] { "-ORBInitRef", "InterfaceRepository=" + s_ior.toURI() });
        for (Frame frame : Frame.getFrames())
        {
            if (frame.isShowing() && "Board".equals(frame.getTitle()))
            {
                s_frame = (JFrame) frame;
            }
        }
        // The first Tree in a depth-first search of the frame.
        s_tree = (Tree) find(s_frame, c -> c instanceof Tree);
        // the plugin's split pane holds the tree on the left and the contents table on the right
        s_table = (JTable) find(SwingUtilities.getAncestorOfClass(JSplitPane.class, s_tree), c -> c instanceof JTable);
    }

    @AfterClass
    public static void stopBoard()
    {
        s_frame.dispose();
        // Runs after the last test's server has been stopped, removing the file that every server
        // wrote to.
        s_ior.delete();
    }

    /**
     * Starts JacORB's IRServer over the classes compiled from Shop.idl and waits until it has
     * loaded them.
     */
    @Before
    public void startRepository() throws Exception
    {
        // redirectOutput with a File truncates the log at each start, so the wait below cannot see
        // the "contents loaded" text of an earlier server.
        File log = new File("target/ir-server.log");
        // Removed first so the file holds only the IOR written by the server about to start.
        s_ior.delete();
        // Uses the same java binary and classpath as the test, selects JacORB's ORB classes and
        // binds to the loopback address. IRServer is given the directory of compiled classes and
        // the IOR file to write.
        m_repository = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-cp", System.getProperty("java.class.path"),
            "-Dorg.omg.CORBA.ORBClass=org.jacorb.orb.ORB",
            "-Dorg.omg.CORBA.ORBSingletonClass=org.jacorb.orb.ORBSingleton",
            "-DOAIAddr=127.0.0.1",
            "org.jacorb.ir.IRServer", "target/ir-classes", s_ior.getPath())
            .redirectErrorStream(true).redirectOutput(log).start();
        // The server gets at most 20 seconds to load.
        long end = System.currentTimeMillis() + 20000;
        while (!(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("contents loaded")))
        {
            // Fails at once if the process has died, rather than waiting out the deadline.
            assertTrue("IRServer did not start", m_repository.isAlive() && System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    @After
    public void stopRepository() throws Exception
    {
        // waitFor makes sure the process has ended before the next test truncates the same log and
        // rewrites the same IOR file.
        m_repository.destroy();
        m_repository.waitFor();
    }

    @Test
    public void connectsByInitialReferenceOnce() throws Exception
    {
        // A null url leaves the dialog on its default, the initial reference.
        DataNode node = connect(null);
        assertTrue(node.getNodeValue() instanceof Repository);
        // A repository reached by initial reference carries "unavailable" as its Location.
        assertEquals("unavailable", node.getNodeProperty("Location"));
        int count = root().getChildCount();

        // the same repository again: listed once
        clickMenuItem("Connect...");
        // Nothing new should appear, so there is no condition to poll; the fixed sleep gives the
        // Board time to add a duplicate if it were going to.
        pressConnect(null);
        Thread.sleep(500);
        assertEquals(count, root().getChildCount());
    }

    @Test
    public void connectsByUrlOrReportsAnUnreachableOne() throws Exception
    {
        int count = root().getChildCount();
        DataNode node = connect(s_ior.toURI().toString());
        assertEquals(count + 1, root().getChildCount());
        assertEquals(1, node.getNodeType());

        // a port where nothing listens
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        clickMenuItem("Connect...");
        pressConnect("corbaloc::127.0.0.1:" + socket.getLocalPort() + "/InterfaceRepository");
        waitFor(() -> find(s_frame, c -> c instanceof JLabel && ((JLabel) c).getText().contains("Repository unavailable")) != null);
        // The failed connection leaves the count where the first, successful connect put it.
        assertEquals(count + 1, root().getChildCount());
    }

    @Test
    public void browsesTreeAndTable() throws Exception
    {
        DataNode repository = connect(s_ior.toURI().toString());
        // Each parent is selected before child looks under it, because child only sees children
        // already present on the node.
        select(repository);
        assertEquals("[Name, Kind, Id]", header());
        assertEquals("[Shop, module, IDL:Shop:1.0]", row(0));
        assertEquals("repository", label(repository));

        DataNode module = child(repository, "Shop");
        select(module);
        // The Shop module shows three rows in the table and has three children in the tree.
        assertEquals(3, s_table.getRowCount());
        assertEquals(3, s_tree.getModel().getChildCount(module));
        assertEquals("module Shop", label(module));

        select(child(module, "Store"));
        assertEquals(2, s_table.getRowCount());
        // The order of the two rows is not fixed, so both are searched together; only the start of
        // the attribute row is checked.
        assertTrue((row(0) + row(1)).contains("[buy, operation, IDL:Shop.Store/buy:1.0]"));
        assertTrue((row(0) + row(1)).contains("[title, attribute, "));
        // operations and attributes show in the table only
        assertEquals(0, s_tree.getModel().getChildCount(child(module, "Store")));
    }

    @Test
    public void containerFieldShowsTheSelectedId() throws Exception
    {
        DataNode repository = connect(s_ior.toURI().toString());
        select(repository);
        DataNode module = child(repository, "Shop");
        select(module);
        // The Board's LabelTextFieldComponent; its text field follows the selection.
        JTextComponent field = ((LabelTextFieldComponent) find(s_frame, c -> c instanceof LabelTextFieldComponent)).getTextField();

        select(child(module, "Item"));
        assertEquals("IDL:Shop/Item:1.0", field.getText());
        select(repository);
        // Selecting the repository empties the field.
        assertEquals("", field.getText());
    }

    @Test
    public void refreshesTheSelectedContainer() throws Exception
    {
        DataNode repository = connect(s_ior.toURI().toString());
        select(repository);
        select(child(repository, "Shop"));
        DataNode store = child(child(repository, "Shop"), "Store");
        select(store);
        assertEquals(2, s_table.getRowCount());

        // JacORB's InterfaceDef.destroy empties the interface
        ((Contained) store.getNodeValue()).destroy();
        clickMenuItem("Refresh");
        waitFor(() -> s_table.getRowCount() == 0);
    }

    @Test
    public void destroysADefinitionOrReportsTheRefusal() throws Exception
    {
        DataNode repository = connect(s_ior.toURI().toString());
        select(repository);
        final DataNode module = child(repository, "Shop");
        select(module);

        // JacORB's IR refuses to destroy a struct
        select(child(module, "Item"));
        clickMenuItem("Destroy");
        // the Board shows the message on its status bar
        waitFor(() -> find(s_frame, c -> c instanceof JLabel && ((JLabel) c).getText().contains("Cannot destroy Item")) != null);
        // The refused destroy leaves the module with all three children.
        assertEquals(3, module.getChildCount());

        select(child(module, "Store"));
        clickMenuItem("Destroy");
        waitFor(() -> module.getChildCount() == 2);
    }

    @Test
    public void disconnectsTheSelectedRepository() throws Exception
    {
        final DataNode repository = connect(s_ior.toURI().toString());
        select(repository);
        select(child(repository, "Shop"));
        final int count = root().getChildCount();
        clickMenuItem("Disconnect");
        // Detaching the node from the tree clears its parent.
        waitFor(() -> repository.getParent() == null);
        assertEquals(count - 1, root().getChildCount());

        // forgotten, so it can be connected again
        connect(s_ior.toURI().toString());
        // Connecting to the same URL again adds it back, so the count is restored.
        assertEquals(count, root().getChildCount());
    }

    /**
     * Connects through the Connect dialog, by the initial reference (url null) or by a URL, and
     * returns the new repository node.
     */
    private static DataNode connect(String url) throws Exception
    {
        // The count is read before the dialog opens. The new node is expected at index count, the
        // end of the root's children.
        final int count = root().getChildCount();
        clickMenuItem("Connect...");
        pressConnect(url);
        waitFor(() -> root().getChildCount() == count + 1);
        return (DataNode) root().getChildAt(count);
    }

    private static void pressConnect(final String url) throws Exception
    {
        // A one-element array lets the lambda hand back the dialog it finds.
        final ConnectDialog[] dialog = new ConnectDialog[1];
        waitFor(() -> {
            for (Window window : Window.getWindows())
            {
                // a window under construction counts as visible until its peer exists
                if (window instanceof ConnectDialog && window.isShowing() && window.isDisplayable())
                {
                    dialog[0] = (ConnectDialog) window;
                }
            }
            return dialog[0] != null;
        });
        // the worker's modal show() enters its loop just after the dialog appears
        Thread.sleep(200);
        // Clicks run on the event thread, as Swing requires.
        SwingUtilities.invokeAndWait(() -> {
            if (url != null)
            {
                // Picks the "URL :" option before filling in the URL. The first text component in
                // the dialog is taken to be the URL field.
                button(dialog[0], "URL :").doClick();
                ((JTextComponent) find(dialog[0], c -> c instanceof JTextComponent)).setText(url);
            }
            button(dialog[0], "Connect").doClick();
        });
    }

    private static DataNode root()
    {
        // The root of the tree model; every connected repository hangs under it.
        return (DataNode) s_tree.getModel().getRoot();
    }

    private static DataNode child(DataNode parent, String name)
    {
        // Linear search on the Name property. A missing name fails the test with an AssertionError
        // that names the parent.
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            if (name.equals(((DataNode) parent.getChildAt(i)).getNodeProperty("Name")))
            {
                return (DataNode) parent.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not under " + parent);
    }

    private static void select(final DataNode node) throws Exception
    {
        // Run on the event thread; getPath gives the nodes from the root down to this one.
        SwingUtilities.invokeAndWait(() -> s_tree.setSelectionPath(new TreePath(node.getPath())));
    }

    private static String label(DataNode node)
    {
        // Calls the tree's renderer directly with the node as its value, so the label can be read
        // whether or not the node is visible. The component is expected to be a JLabel, as
        // DefaultTreeCellRenderer is.
        return ((JLabel) s_tree.getCellRenderer().getTreeCellRendererComponent(s_tree, node, false, false, false, 0, false)).getText();
    }

    private static String header()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s_table.getColumnCount(); i++)
        {
            // Builds a text such as "[Name, Kind, Id]" that matches the expected strings; a table
            // with no columns gives just "]".
            sb.append(i == 0 ? "[" : ", ").append(s_table.getColumnName(i));
        }
        return sb.append("]").toString();
    }

    private static String row(int row)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s_table.getColumnCount(); i++)
        {
            // Each cell value is appended through String.valueOf, in the same bracketed form as
            // header.
            sb.append(i == 0 ? "[" : ", ").append(s_table.getValueAt(row, i));
        }
        return sb.append("]").toString();
    }

    private static void clickMenuItem(final String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Only the items directly under each top-level menu are searched. JMenu.getItem
            // returns null for a separator, which the check below skips.
            for (int i = 0; i < s_frame.getJMenuBar().getMenuCount(); i++)
            {
                JMenu menu = s_frame.getJMenuBar().getMenu(i);
                for (int j = 0; j < menu.getItemCount(); j++)
                {
                    if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText()))
                    {
                        // a disabled action does not run
                        assertTrue(text + " is disabled", menu.getItem(j).isEnabled());
                        // doClick fires the item's action on the event thread, inside this
                        // invokeAndWait.
                        menu.getItem(j).doClick();
                        return;
                    }
                }
            }
            // Thrown on the event thread, so invokeAndWait reports it as an
            // InvocationTargetException whose cause is this error.
            throw new AssertionError("no menu item " + text);
        });
    }

    /**
     * Returns the first component under the container that the test accepts, or null.
     */
    private static Component find(Container container, Predicate<Component> test)
    {
        // Depth-first and in order: a component is tested before its descendants, and the first
        // match is returned. A container with no match gives null.
        for (Component component : container.getComponents())
        {
            Component found = test.test(component) ? component
                : (component instanceof Container) ? find((Container) component, test) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    private static AbstractButton button(Container container, String text)
    {
        // Matches the button's text exactly.
        return (AbstractButton) find(container, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception
    {
        // Each wait gets 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        // A one-element array carries the result out of the lambda.
        final boolean[] done = new boolean[1];
        while (true)
        {
            // The condition runs on the event thread, so it reads Swing state between events
            // rather than during them.
            SwingUtilities.invokeAndWait(() -> {
                try
                {
                    done[0] = condition.call();
                }
                catch (Exception ex)
                {
                    // Checked exceptions are wrapped; invokeAndWait then rethrows them as an
                    // InvocationTargetException, which fails the test.
                    throw new RuntimeException(ex);
                }
            });
            if (done[0])
            {
                return;
            }
            // The condition is evaluated before the deadline is checked, so it gets at least one
            // try.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Polls every 50 milliseconds.
            Thread.sleep(50);
        }
    }
}
