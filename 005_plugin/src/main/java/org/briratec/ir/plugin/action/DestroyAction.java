package org.briratec.ir.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.ir.plugin.Plugin;

/**
 * Passes "deleteContainer" to doDelayedUIWork rather than doThreadedWork. The manager must
 * implement ThreadManager or the cast fails.
 */
public class DestroyAction
    extends ExtAbstractAction
{

    /**
     * The Plugin associate to the action.
     */
    private Plugin m_plugin;

    /**
     * Creates a new DestroyAction instance.
     */
    public DestroyAction(Plugin plugin)
    {
        super();

        putValue(Action.NAME, "Destroy");
        putValue(Action.SHORT_DESCRIPTION, "Destroy an element");
        // The icon is looked up through the context class loader, so the image must be visible to
        // that loader.
        putValue(Action.SMALL_ICON, (new ImageIcon(Thread.currentThread().getContextClassLoader()
                        .getResource("toolbarButtonGraphics/general/Delete16.gif"))));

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
                "deleteContainer");
    }
}
