package org.briratec.board;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpSet;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.briratec.board.shared.util.XMLTools;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The Board: the main window that hosts the plugins named in its settings, with their menus,
 * tool bar and layout, a plugin selector, a trace panel and a status bar. It runs the plugins\'
 * work on worker threads or on the Swing Dispatch Thread, and keeps their scenarios.
 */
public class Board
    implements Manager, ManagerLayout
{
    /**
     * The settings resource: <code>&lt;board&gt;&lt;plugin&gt;class name&lt;/plugin&gt;...&lt;/board&gt;</code>.
     */
    public static final String SETTINGS = "board.xml";

    /**
     * The names of the trace and message levels, by level.
     */
    private static final String[] LEVELS = {
        "none", "normal", "debug", "fatal", "info", "success", "warning", "error" };

    final ORB m_orb;

    private final POA m_poa;

    private final ComponentFactory m_factory = new BoardComponentFactory();

    private final Clipboard m_clipboard = new Clipboard("Board");

    /**
     * The installed plugins, in the order of the plugin selector.
     */
    private final Vector m_plugins = new Vector();

    private Plugin m_current_plugin;

    /**
     * The scenarios: name to the Vector of their PluginActions.
     */
    private final Hashtable m_scenarios = new Hashtable();

    /**
     * The scenario each plugin is recording: plugin to scenario name.
     */
    private final Hashtable m_recording = new Hashtable();

    private final Vector m_resource_factories = new Vector();

    private JFrame m_frame;

    private JMenuBar m_menu_bar;

    private JToolBar m_tool_bar;

    private final DefaultListModel m_selector_model = new DefaultListModel();

    private final JList m_plugin_selector = new JList(m_selector_model);

    private final CardLayout m_cards = new CardLayout();

    private final JPanel m_plugin_panel = new JPanel(m_cards);

    private final JSplitPane m_split_pane;

    /**
     * The traces: plugin, level, message.
     */
    final DefaultTableModel m_traces = new DefaultTableModel(new Object[] { "Plugin", "Level", "Message" }, 0);

    private JComponent m_trace_panel;

    private JComponent m_status_bar;

    /**
     * Creates the board\'s window, with no plugin yet.
     *
     * @param orb the ORB handed to the plugins
     * @param poa the activated RootPOA handed to the plugins
     */
    public Board(ORB orb, POA poa)
    {
        m_orb = orb;
        m_poa = poa;

        setRootComponent(m_factory.createFrame());
        m_frame.setTitle("Board");
        m_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        m_frame.addWindowListener(new BoardWindowListener(this));

        m_plugin_selector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_plugin_selector.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt)
                {
                    int index = m_plugin_selector.getSelectedIndex();
                    if (index >= 0 && m_plugins.elementAt(index) != m_current_plugin)
                    {
                        toFront((Plugin) m_plugins.elementAt(index));
                    }
                }
            });
        m_split_pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                      new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                                     new JScrollPane(m_plugin_selector),
                                                     m_plugin_panel),
                                      null);
        m_split_pane.setResizeWeight(0.8);
        m_split_pane.setDividerLocation(430);
        m_frame.getContentPane().add(m_split_pane, BorderLayout.CENTER);

        setMenuBar(m_factory.createMenuBar());
        setToolBar(m_factory.createToolBar());
        NonEditableBoardTable traces = new NonEditableBoardTable(this, m_traces);
        traces.getColumnModel().getColumn(0).setPreferredWidth(120);
        traces.getColumnModel().getColumn(1).setPreferredWidth(60);
        traces.getColumnModel().getColumn(2).setPreferredWidth(720);
        setTracePanel(new JScrollPane(traces));
        setStatusBar(m_factory.createStatusBar());
        m_frame.setSize(900, 650);
    }

    /**
     * Starts the board: the ORB with the given arguments, its RootPOA, the window and the
     * plugins named in the settings resource.
     *
     * @param args the ORB arguments
     * @exception Exception if the ORB or the window can\'t start
     */
    public static void main(String[] args)
        throws Exception
    {
        start(args, Board.class.getClassLoader().getResourceAsStream(SETTINGS));
    }

    /**
     * Starts the ORB, its RootPOA and a board showing the plugins named in the given settings.
     */
    static Board start(String[] args, final InputStream settings)
        throws Exception
    {
        final ORB orb = ORB.init(args, null);
        final POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();

        final Board[] board = new Board[1];
        SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    board[0] = new Board(orb, poa);
                    board[0].loadPlugins(settings);
                    board[0].getRootComponent().setVisible(true);
                }
            });
        return board[0];
    }

    /**
     * Loads, initialises and installs each plugin named in the settings. A plugin that can\'t be
     * loaded or initialised is reported on the trace panel and skipped.
     *
     * @param settings the settings XML
     */
    void loadPlugins(InputStream settings)
    {
        String[] names = new XMLTools(settings).getStringValue("board.plugin");

        for (int i = 0; i < names.length; i++)
        {
            String name = names[i].trim();
            try
            {
                Plugin plugin = (Plugin) Class.forName(name).getDeclaredConstructor().newInstance();
                plugin.setComponentFactory(m_factory);
                plugin.init(this, m_orb, m_poa);
                installPlugin(plugin);
            }
            catch (Throwable ex)
            {
                printTrace("Board", "Plugin " + name + " not loaded: " + ex, TRACES_FATAL);
            }
        }
    }

    // Manager

    public void installPlugin(Plugin pluginInstalled)
    {
        m_plugins.addElement(pluginInstalled);
        m_plugin_panel.add(pluginInstalled.getPluginLayout().getRootComponent(),
                           String.valueOf(m_plugins.size() - 1));
        setPluginSelector(getPlugins());
        printTrace("Board", "Plugin " + pluginInstalled.getTitle() + " installed", TRACES_NORMAL);
        if (m_current_plugin == null)
        {
            toFront(pluginInstalled);
        }
    }

    public void uninstallPlugin(Plugin pluginUninstalled)
    {
        int index = m_plugins.indexOf(pluginUninstalled);
        if (index < 0)
        {
            return;
        }
        m_plugins.removeElementAt(index);
        m_plugin_panel.remove(pluginUninstalled.getPluginLayout().getRootComponent());
        for (int i = index; i < m_plugins.size(); i++)
        {
            m_plugin_panel.add(((Plugin) m_plugins.elementAt(i)).getPluginLayout().getRootComponent(),
                               String.valueOf(i));
        }
        if (pluginUninstalled == m_current_plugin)
        {
            pluginUninstalled.passivate();
            m_current_plugin = null;
            showActions(new Action[0][0], new Action[0][0]);
        }
        setPluginSelector(getPlugins());
        if (m_current_plugin == null && m_plugins.size() > 0)
        {
            toFront((Plugin) m_plugins.elementAt(0));
        }
    }

    /**
     * Shows the plugin\'s layout, menus and tool bar, passivating the plugin shown before.
     */
    public void toFront(Plugin toFrontPlugin)
    {
        if (m_current_plugin != null && m_current_plugin != toFrontPlugin)
        {
            m_current_plugin.passivate();
        }
        m_current_plugin = toFrontPlugin;
        int index = m_plugins.indexOf(toFrontPlugin);
        m_cards.show(m_plugin_panel, String.valueOf(index));
        m_plugin_selector.setSelectedIndex(index);
        if (toFrontPlugin.isInvisible())
        {
            showActions(new Action[0][0], new Action[0][0]);
        }
        else
        {
            showActions(toFrontPlugin.getMenuBarActions(), toFrontPlugin.getToolBarActions());
        }
        setPlugin(toFrontPlugin);
        toFrontPlugin.activate();
    }

    /**
     * Fills the menu bar and the tool bar. In each menu row, entry 0 is the menu and a null
     * entry a separator; each tool bar row is a group.
     */
    private void showActions(Action[][] menus, Action[][] tools)
    {
        m_menu_bar.removeAll();
        for (int i = 0; i < menus.length; i++)
        {
            if (menus[i] == null || menus[i].length == 0)
            {
                continue;
            }
            JMenu menu = m_factory.createMenu(menus[i][0]);
            for (int j = 1; j < menus[i].length; j++)
            {
                if (menus[i][j] == null)
                {
                    menu.addSeparator();
                }
                else
                {
                    menu.add(m_factory.createMenuItem(menus[i][j]));
                }
            }
            m_menu_bar.add(menu);
        }
        m_tool_bar.removeAll();
        for (int i = 0; i < tools.length; i++)
        {
            if (i > 0)
            {
                m_tool_bar.addSeparator();
            }
            for (int j = 0; tools[i] != null && j < tools[i].length; j++)
            {
                if (tools[i][j] != null)
                {
                    m_tool_bar.add(m_factory.createToolBarButton(tools[i][j]));
                }
            }
        }
        m_menu_bar.revalidate();
        m_menu_bar.repaint();
        m_tool_bar.revalidate();
        m_tool_bar.repaint();
    }

    /**
     * Makes the plugin the current one, and hands what it offers for copy to the others.
     */
    public void setPlugin(Plugin newPlugin)
    {
        m_current_plugin = newPlugin;
        Transferable copied = newPlugin.getCopiedObject();
        if (copied == null)
        {
            return;
        }
        m_clipboard.setContents(copied, newPlugin);
        for (int i = 0; i < m_plugins.size(); i++)
        {
            if (m_plugins.elementAt(i) != newPlugin)
            {
                ((Plugin) m_plugins.elementAt(i)).handleCopiedObject(copied);
            }
        }
    }

    public void unsetPlugin(Plugin currentPlugin)
    {
        if (m_current_plugin == currentPlugin)
        {
            m_current_plugin = null;
        }
    }

    public Clipboard getClipboard()
    {
        return m_clipboard;
    }

    /**
     * Shows the help file in a window of its own.
     */
    public void displayHelp(URL helpFile)
    {
        try
        {
            JEditorPane page = new JEditorPane(helpFile);
            page.setEditable(false);
            JFrame frame = m_factory.createFrame();
            frame.setTitle("Help");
            frame.getContentPane().add(new JScrollPane(page));
            frame.setSize(600, 500);
            frame.setLocationRelativeTo(m_frame);
            frame.setVisible(true);
        }
        catch (IOException ex)
        {
            printTrace("Board", "Help " + helpFile + " not shown: " + ex, TRACES_FATAL);
        }
    }

    /**
     * The board holds no help set of its own.
     */
    public HelpSet[] getHelpSets()
    {
        return new HelpSet[0];
    }

    public ComponentFactory getComponentFactory()
    {
        return m_factory;
    }

    public void exposeResourceFactory(ResourceFactory factory)
    {
        m_resource_factories.addElement(factory);
    }

    public ManagerLayout getManagerLayout()
    {
        return this;
    }

    /**
     * Shows the message in a dialog titled with the displayer\'s name.
     */
    public void displaySimpleDialog(final String displayer, final String message, final int what)
    {
        runLater(new Runnable()
            {
                public void run()
                {
                    int type = JOptionPane.INFORMATION_MESSAGE;
                    if (what == MESSAGE_WARNING)
                    {
                        type = JOptionPane.WARNING_MESSAGE;
                    }
                    else if (what == MESSAGE_ERROR || what == TRACES_FATAL)
                    {
                        type = JOptionPane.ERROR_MESSAGE;
                    }
                    JOptionPane.showMessageDialog(m_frame, message, displayer, type);
                }
            });
    }

    /**
     * Adds a row to the trace panel.
     */
    public void printTrace(final String pluginName, final String message, final int level)
    {
        runLater(new Runnable()
            {
                public void run()
                {
                    m_traces.addRow(new Object[] { pluginName, levelName(level), message });
                }
            });
    }

    /**
     * Shows the message on the status bar and adds it to the trace panel.
     */
    public void printMessage(String pluginName, String message, int level)
    {
        setStatusBarText(pluginName + ": " + message, level);
        printTrace(pluginName, message, level);
    }

    public void setStatusBarText(final String message, final int level)
    {
        runLater(new Runnable()
            {
                public void run()
                {
                    if (m_status_bar instanceof JLabel)
                    {
                        ((JLabel) m_status_bar).setText(message);
                        ((JLabel) m_status_bar).setForeground(
                            (level == MESSAGE_ERROR || level == TRACES_FATAL) ? Color.RED
                            : (level == MESSAGE_WARNING) ? Color.ORANGE.darker() : Color.BLACK);
                    }
                }
            });
    }

    private static String levelName(int level)
    {
        return (level >= 0 && level < LEVELS.length) ? LEVELS[level] : String.valueOf(level);
    }

    /**
     * Runs the job on the Swing Dispatch Thread: now if already there, else later.
     */
    private static void runLater(Runnable job)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            job.run();
        }
        else
        {
            SwingUtilities.invokeLater(job);
        }
    }

    // ThreadManager

    public void doThreadedWork(Plugin plugin, String action, String notify)
    {
        new PluginMethodWorker(this, plugin, action, notify).start();
    }

    public void doThreadedWork(Plugin plugin, String action, Object[] margs, String notify,
                               Object[] nargs)
    {
        new PluginMethodArgsWorker(this, margs, plugin, action, notify, nargs).start();
    }

    public void doThreadedWorks(Plugin plugin, String[] actions, String notify)
    {
        new PluginMethodsWorker(this, actions, plugin, notify).start();
    }

    public void doThreadedWorks(Plugin plugin, String[] actions, Object[][] margs, String notify,
                                Object[] nargs)
    {
        new PluginMethodsArgsWorker(this, actions, margs, plugin, nargs, notify).start();
    }

    public void doDelayedUIWork(Plugin plugin, String action)
    {
        doDelayedUIWorks(plugin, new String[] { action }, new Object[][] { {} });
    }

    public void doDelayedUIWork(Plugin plugin, String action, Object[] args)
    {
        doDelayedUIWorks(plugin, new String[] { action }, new Object[][] { args });
    }

    public void doDelayedUIWorks(Plugin plugin, String[] actions)
    {
        doDelayedUIWorks(plugin, actions, new Object[actions.length][0]);
    }

    /**
     * Invokes the plugin\'s public methods by name on the Swing Dispatch Thread, each with its
     * arguments, whose classes must be those of the parameters. The first failure is traced and
     * stops the rest.
     */
    public void doDelayedUIWorks(final Plugin plugin, final String[] actions, final Object[][] args)
    {
        SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    for (int i = 0; i < actions.length; i++)
                    {
                        try
                        {
                            Class[] argsClass = new Class[args[i].length];
                            for (int j = 0; j < args[i].length; j++)
                            {
                                argsClass[j] = args[i][j].getClass();
                            }
                            Method method = plugin.getClass().getMethod(actions[i], argsClass);
                            method.invoke(plugin, args[i]);
                        }
                        catch (Exception ex)
                        {
                            printTrace(plugin.getTitle(), "Method " + actions[i] + " not invoked: "
                                       + ((ex.getCause() == null) ? ex : ex.getCause()), TRACES_FATAL);
                            return;
                        }
                    }
                }
            });
    }

    // ScenarioManager

    public PluginScenario getScenario(Plugin caller, String name)
    {
        Vector actions = (Vector) m_scenarios.get(name);
        if (actions == null)
        {
            return null;
        }
        PluginAction[] serie = new PluginAction[actions.size()];
        actions.copyInto(serie);
        return new PluginScenario(name, serie);
    }

    public String[] getScenarioNames(Plugin caller)
    {
        return (String[]) m_scenarios.keySet().toArray(new String[0]);
    }

    public void startScenario(Plugin caller, String scenarioName)
    {
        if (!m_scenarios.containsKey(scenarioName))
        {
            m_scenarios.put(scenarioName, new Vector());
        }
        m_recording.put(caller, scenarioName);
    }

    /**
     * Stores the action, a method name, in the scenario the caller is recording, if any.
     */
    public void storeAction(Plugin caller, String newAction)
    {
        String name = (String) m_recording.get(caller);
        if (name != null)
        {
            ((Vector) m_scenarios.get(name)).addElement(new PluginAction(newAction, new String[0]));
        }
    }

    public void stopScenario(Plugin caller, String name)
    {
        if (name.equals(m_recording.get(caller)))
        {
            m_recording.remove(caller);
        }
    }

    public void clearScenario(Plugin caller, String name)
    {
        Vector actions = (Vector) m_scenarios.get(name);
        if (actions != null)
        {
            actions.removeAllElements();
        }
    }

    // ManagerLayout

    public void setRootComponent(JFrame root)
    {
        m_frame = root;
    }

    public JFrame getRootComponent()
    {
        return m_frame;
    }

    public JMenuBar getMenuBar()
    {
        return m_menu_bar;
    }

    public void setMenuBar(JMenuBar menuBar)
    {
        m_menu_bar = menuBar;
        m_frame.setJMenuBar(menuBar);
    }

    public JToolBar getToolBar()
    {
        return m_tool_bar;
    }

    public void setToolBar(JToolBar toolBar)
    {
        if (m_tool_bar != null)
        {
            m_frame.getContentPane().remove(m_tool_bar);
        }
        m_tool_bar = toolBar;
        m_frame.getContentPane().add(toolBar, BorderLayout.NORTH);
    }

    public JComponent getPluginSelector()
    {
        return m_plugin_selector;
    }

    /**
     * Lists the plugins\' titles in the selector.
     */
    public void setPluginSelector(Plugin[] plugins)
    {
        m_selector_model.removeAllElements();
        for (int i = 0; i < plugins.length; i++)
        {
            m_selector_model.addElement(plugins[i].getTitle());
        }
        if (m_current_plugin != null)
        {
            m_plugin_selector.setSelectedIndex(m_plugins.indexOf(m_current_plugin));
        }
    }

    public JComponent getTracePanel()
    {
        return m_trace_panel;
    }

    public void setTracePanel(JComponent tracePanel)
    {
        m_trace_panel = tracePanel;
        m_split_pane.setBottomComponent(tracePanel);
    }

    public JComponent getStatusBar()
    {
        return m_status_bar;
    }

    public void setStatusBar(JComponent statusBar)
    {
        if (m_status_bar != null)
        {
            m_frame.getContentPane().remove(m_status_bar);
        }
        m_status_bar = statusBar;
        m_frame.getContentPane().add(statusBar, BorderLayout.SOUTH);
    }

    private Plugin[] getPlugins()
    {
        Plugin[] plugins = new Plugin[m_plugins.size()];
        m_plugins.copyInto(plugins);
        return plugins;
    }
}
