package org.briratec.ins.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.ins.plugin.Plugin;

/**
 * Passes "refreshContainer" to doDelayedUIWork rather than doThreadedWork. The manager must
 * implement ThreadManager or the cast fails.
 */
public class RefreshAction
    extends ExtAbstractAction
{

    /**
     * The Plugin associate to the action.
     */
    private Plugin m_plugin;

    /**
     * Creates a new RefreshAction instance.
     */
    public RefreshAction(Plugin plugin)
    {
        super();

        putValue(Action.NAME, "Refresh");
        putValue(Action.SHORT_DESCRIPTION, "Refresh the bindings of a context");
        // The icon is looked up through the context class loader, so the image must be visible to
        // that loader.
        putValue(Action.SMALL_ICON, (new ImageIcon(Thread.currentThread().getContextClassLoader()
                        .getResource("toolbarButtonGraphics/general/Refresh16.gif"))));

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
        ((ThreadManager) m_plugin.getManager()).doDelayedUIWork(m_plugin,
                "refreshContainer");
    }
}
