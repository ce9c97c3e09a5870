package org.briratec.ins.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.board.ExtAbstractAction;
import org.briratec.ins.plugin.Plugin;

/**
 * Hands "bindNaming" to the plugin through the board's ThreadManager. The manager must implement
 * ThreadManager or the cast fails.
 */
public class BindAction extends ExtAbstractAction
{

    /**
     * The Plugin associate to the action.
     */
    private Plugin m_plugin;

    /**
     * Creates a new BindAction instance.
     */
    public BindAction(Plugin plugin)
    {
        super();

        putValue(Action.NAME, "Bind...");
        putValue(Action.SHORT_DESCRIPTION, "Bind a context or an object");
        // The icon is looked up through the context class loader, so the image must be visible to
        // that loader.
        putValue(Action.SMALL_ICON, (new ImageIcon(Thread.currentThread()
                .getContextClassLoader().getResource(
                        "toolbarButtonGraphics/general/Redo24.gif"))));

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
                "bindNaming", null);
    }
}
