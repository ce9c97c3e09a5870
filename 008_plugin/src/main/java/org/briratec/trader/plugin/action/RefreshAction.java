/*
 * Swing action named Refresh, with a tooltip and an icon loaded through the context class loader.
 * Triggering it passes the plugin and the name refreshContainer to the manager's doDelayedUIWork,
 * with no further argument.
 */
package org.briratec.trader.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.board.ExtAbstractAction;
import org.briratec.trader.plugin.Plugin;

public class RefreshAction
    extends ExtAbstractAction
{
    public RefreshAction( Plugin plugin )
    {
        putValue( Action.NAME, "Refresh" );
        putValue( Action.SHORT_DESCRIPTION, "Refresh the contents of a container" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon( Thread.currentThread().getContextClassLoader().
                                 getResource( "toolbarButtonGraphics/general/Redo16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * The cast throws ClassCastException when the manager does not implement ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doDelayedUIWork( m_plugin, "refreshContainer" );
    }

    private Plugin m_plugin;
}
