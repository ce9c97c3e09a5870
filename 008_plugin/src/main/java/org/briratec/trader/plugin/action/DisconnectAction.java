/*
 * Swing action named Disconnect, with a tooltip and an icon loaded through the context class
 * loader. Triggering it passes the plugin and the name disconnect, with a null argument, to the
 * manager's doThreadedWork.
 */
package org.briratec.trader.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.trader.plugin.Plugin;

public class DisconnectAction
    extends ExtAbstractAction
{
    public DisconnectAction( Plugin plugin )
    {
        putValue( Action.NAME, "Disconnect" );
        putValue( Action.SHORT_DESCRIPTION, "Disconnect from a Trading Service" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon( Thread.currentThread().getContextClassLoader().
                                 getResource( "toolbarButtonGraphics/media/Stop16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * The manager must implement ThreadManager; any other manager makes the cast throw
     * ClassCastException.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "disconnect", null );
    }

    private Plugin m_plugin;
}
