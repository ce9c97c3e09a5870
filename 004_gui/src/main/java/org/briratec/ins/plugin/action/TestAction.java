package org.briratec.ins.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.board.ExtAbstractAction;
import org.briratec.ins.plugin.Plugin;

/**
 * Passes "testNaming" to the manager's doThreadedWork with no argument. The manager must implement
 * ThreadManager or the cast fails.
 */
public class TestAction extends ExtAbstractAction
{

    /**
     * The Plugin associate to the action.
     */
    private Plugin m_plugin;

    /**
     * Creates a new TestAction instance.
     */
    public TestAction(Plugin plugin)
    {
        super();

        putValue(Action.NAME, "Test");
        putValue(Action.SHORT_DESCRIPTION, "Test an object existence");
        // The icon is looked up through the context class loader, so the image must be visible to
        // that loader.
        putValue(Action.SMALL_ICON, (new ImageIcon(Thread.currentThread()
                .getContextClassLoader().getResource(
                        "toolbarButtonGraphics/general/Zoom24.gif"))));

        m_plugin = plugin;
    }

    /**
     * Callback method invoke while the action is performed.
     * 
     * @param evt
     *            the Event to treat
     */
    public void actionPerformed(ActionEvent evt)
    {
        ((ThreadManager) m_plugin.getManager()).doThreadedWork(m_plugin,
                "testNaming", null);
    }
}
