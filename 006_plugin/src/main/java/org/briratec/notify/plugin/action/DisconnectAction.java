/*
 * Swing action that, when fired, hands the plugin to its manager, cast to ThreadManager, with the
 * work name "disconnect". The constructor sets the menu text, tooltip and icon, and keeps the
 * plugin for later firings.
 */
package org.briratec.notify.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.notify.plugin.Plugin;

/**
 * <code>DisconnectAction</code> performs a threaded task to disconnect
 * from a notification service.
 */

public class DisconnectAction
    extends ExtAbstractAction
{
    /**
     * Plugin passed to the manager on every firing; it is also the source of that manager.
     */
    private Plugin m_plugin;


    public DisconnectAction( Plugin plugin )
    {
        putValue( Action.NAME, "Disconnect" );
        putValue( Action.SHORT_DESCRIPTION, "Disconnect from a Notification Service" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon
                  ( Thread.currentThread().getContextClassLoader().getResource
                    ( "toolbarButtonGraphics/media/Stop16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * Passes null as the second name, unlike the connect action; the cast throws
     * ClassCastException if the manager is not a ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "disconnect", null );
    }

}
