/*
 * Starts one Board, shared by every test, from an in-memory settings document that names
 * TestPlugin and a plugin class that cannot be loaded, then checks the menus, toolbar, plugin
 * selector and trace table it built. TestPlugin keeps its instance in a static field, so the tests
 * can reach the object the Board created from the class name. Actions run by clicking menu items
 * on the Swing Dispatch Thread, and CountDownLatches with 5-second timeouts wait for the threads
 * that run the plugin methods. Traces are read on the dispatch thread as well.
 */
package org.briratec.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.briratec.board.layout.ExplorerPluginLayout;
import org.briratec.board.shared.ExtAbstractAction;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * Starts the Board (needs a display) with a test plugin and a plugin that is not there, and runs
 * the test plugin's menu actions.
 */
public class BoardTest
{
    private static Board s_board;

    @BeforeClass
    public static void startBoard() throws Exception
    {
        // The second class name is expected to fail to load; showsThePluginsOfItsSettings checks
        // that its failure is traced.
        String settings = "<board><plugin>" + TestPlugin.class.getName() + "</plugin>"
            + "<plugin>org.briratec.none.plugin.Plugin</plugin></board>";
        s_board = Board.start(new String[0], new ByteArrayInputStream(settings.getBytes("UTF-8")));
    }

    @AfterClass
    public static void stopBoard() throws Exception
    {
        s_board.getRootComponent().dispose();
        // Passing false asks the ORB to shut down without waiting for requests in progress to
        // complete.
        s_board.m_orb.shutdown(false);
    }

    @Test
    public void showsThePluginsOfItsSettings() throws Exception
    {
        assertSame(s_board, TestPlugin.s_plugin.m_manager);
        assertEquals("Test", ((javax.swing.JList) s_board.getPluginSelector()).getModel().getElementAt(0));
        JMenu menu = s_board.getMenuBar().getMenu(0);
        assertEquals("Test", menu.getText());
        // Slot 0 of the menu row, the "Test" action, titles the menu, so item 0 is "Work", the
        // row's slot 1.
        assertEquals("Work", menu.getItem(0).getText());
        // The null in the action row becomes a separator, and JMenu.getItem returns null for a
        // separator.
        assertNull(menu.getItem(1));
        assertEquals(2, s_board.getToolBar().getComponentCount());
        // The failed plugin is reported in the trace table rather than stopping the Board.
        assertTrue(lastTrace().contains("org.briratec.none.plugin.Plugin not loaded"));
    }

    @Test
    public void runsAnActionThroughTheThreadManager() throws Exception
    {
        click(0);
        assertTrue(TestPlugin.s_plugin.m_worked.await(5, TimeUnit.SECONDS));
        assertTrue(TestPlugin.s_plugin.m_notified.await(5, TimeUnit.SECONDS));
        assertFalse(TestPlugin.s_plugin.m_work_on_dispatch_thread);
        assertTrue(TestPlugin.s_plugin.m_notify_on_dispatch_thread);
    }

    @Test
    public void runsAnActionOnTheDispatchThread() throws Exception
    {
        // Item 2 is "Update": index 0 is "Work" and index 1 is the separator.
        click(2);
        assertTrue(TestPlugin.s_plugin.m_updated.await(5, TimeUnit.SECONDS));
        assertTrue(TestPlugin.s_plugin.m_update_on_dispatch_thread);
    }

    @Test
    public void tracesADelayedMethodThatFails() throws Exception
    {
        // update takes no argument, so a call passing one argument cannot be matched, and the
        // failure is expected in the trace.
        s_board.doDelayedUIWork(TestPlugin.s_plugin, "update", new Object[] { "no such overload" });
        // An empty task waits for the events queued before it, so the delayed call has run before
        // the trace is read.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertTrue(lastTrace().contains("Method update not invoked"));
    }

    private static void click(final int item) throws Exception
    {
        SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    s_board.getMenuBar().getMenu(0).getItem(item).doClick();
                }
            });
    }

    private static String lastTrace() throws Exception
    {
        final String[] trace = new String[1];
        SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    int row = s_board.m_traces.getRowCount() - 1;
                    // Column 2 of the last row holds the text of the most recent trace.
                    trace[0] = s_board.m_traces.getValueAt(row, 2).toString();
                }
            });
        return trace[0];
    }

    /**
     * A plugin whose menu runs "work" through the ThreadManager, notified by "done", and
     * "update" on the Swing Dispatch Thread.
     */
    public static class TestPlugin
        extends Plugin
    {
        /**
         * Set in the constructor because the Board creates the plugin itself from its class name.
         */
        static TestPlugin s_plugin;

        Manager m_manager;

        final CountDownLatch m_worked = new CountDownLatch(1);

        final CountDownLatch m_notified = new CountDownLatch(1);

        final CountDownLatch m_updated = new CountDownLatch(1);

        /**
         * volatile because worker and dispatch threads write these flags while the test thread
         * reads them.
         */
        volatile boolean m_work_on_dispatch_thread;

        volatile boolean m_notify_on_dispatch_thread;

        volatile boolean m_update_on_dispatch_thread;

        private final PluginLayout m_layout = new ExplorerPluginLayout(1);

        private final Action m_work = new ExtAbstractAction("Work")
            {
                public void actionPerformed(ActionEvent evt)
                {
                    getManager().doThreadedWork(TestPlugin.this, "work", "done");
                }
            };

        private final Action m_update = new ExtAbstractAction("Update")
            {
                public void actionPerformed(ActionEvent evt)
                {
                    getManager().doDelayedUIWork(TestPlugin.this, "update");
                }
            };

        public TestPlugin()
        {
            s_plugin = this;
        }

        public String getTitle()
        {
            return "Test";
        }

        public void init(Manager parent, ORB orb, POA poa)
        {
            m_manager = parent;
        }

        public Action[][] getMenuBarActions()
        {
            // Row: menu title "Test", then Work, a separator (null), then Update.
            return new Action[][] { { new ExtAbstractAction("Test"), m_work, null, m_update } };
        }

        public Action[][] getToolBarActions()
        {
            // A single group, so the toolbar is expected to hold just these two buttons.
            return new Action[][] { { m_work, m_update } };
        }

        public void work()
        {
            // Records the calling thread before releasing the latch, so the test sees the flag
            // once await returns.
            m_work_on_dispatch_thread = SwingUtilities.isEventDispatchThread();
            m_worked.countDown();
        }

        public void done()
        {
            m_notify_on_dispatch_thread = SwingUtilities.isEventDispatchThread();
            m_notified.countDown();
        }

        public void update()
        {
            m_update_on_dispatch_thread = SwingUtilities.isEventDispatchThread();
            m_updated.countDown();
        }

        public PluginLayout getPluginLayout()
        {
            return m_layout;
        }

        public void setComponentFactory(ComponentFactory cf)
        {
        }

        public Manager getManager()
        {
            return m_manager;
        }

        public void lostOwnership(Clipboard clipboard, Transferable contents)
        {
        }

        public void handleDraggedObject(Transferable tr)
        {
        }

        public void handleCutObject(Transferable tr)
        {
        }

        public void handleCopiedObject(Transferable tr)
        {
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
    }
}
