package org.briratec.ins.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.ins.plugin.Plugin;

/**
 * Passes "disconnect" to the manager's doThreadedWork with no argument. The manager must implement
 * ThreadManager or the cast fails.
 */
public class DisconnectAction
    extends ExtAbstractAction
{

    /**
     * The Plugin associate to the action.
     */
    private Plugin m_plugin;

    /**
     * Creates a new DisconnectAction instance.
     */
    public DisconnectAction(Plugin plugin)
    {
        super();

        putValue(Action.NAME, "Disconnect");
        putValue(Action.SHORT_DESCRIPTION, "Disconnect from a Naming Service");
        // The icon is looked up through the context class loader, so the image must be visible to
        // that loader.
        putValue(Action.SMALL_ICON, (new ImageIcon(Thread.currentThread().getContextClassLoader()
                        .getResource("toolbarButtonGraphics/media/Stop16.gif"))));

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
                "disconnect",
                null);
    }
}
