package org.briratec.ins.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.ins.plugin.Plugin;

/**
 * Runs the plugin's connect() through the manager's doThreadedWork. If that method is renamed, the
 * "connect" string must change with it.
 */
public class ConnectAction
    extends ExtAbstractAction
{

    /**
     * The Plugin associate to the action.
     */
    private Plugin m_plugin;

    /**
     * Creates a new ConnectAction instance.
     */
    public ConnectAction(Plugin plugin)
    {
        super();

        putValue(Action.NAME, "Connect...");
        putValue(Action.SHORT_DESCRIPTION, "Connect to a Naming Service");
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
        ((ThreadManager) m_plugin.getManager()).doThreadedWork(m_plugin,
                "connect",
                null);
    }
}
