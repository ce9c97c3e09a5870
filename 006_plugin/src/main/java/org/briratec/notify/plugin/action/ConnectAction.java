/*
 * Swing action that, when fired, hands the plugin to its manager, cast to ThreadManager, with the
 * work name "connect" and a second name "displayNotify". The constructor only sets the menu text,
 * tooltip and icon, and keeps the plugin for later firings.
 */
package org.briratec.notify.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.notify.plugin.Plugin;

/**
 * <code>ConnectAction</code> performs a threaded task to connect
 * to a notification service.
 */

public class ConnectAction
    extends ExtAbstractAction
{
    /**
     * Plugin passed to the manager on every firing; it is also the source of that manager.
     */
    private Plugin m_plugin;


    public ConnectAction( Plugin plugin )
    {
        putValue( Action.NAME, "Connect..." );
        putValue( Action.SHORT_DESCRIPTION, "Connect to a Notification Service" );
        // The icon image is looked up through the context class loader of the thread that builds
        // the action.
        putValue( Action.SMALL_ICON,
                  new ImageIcon
                  ( Thread.currentThread().getContextClassLoader().getResource
                    ( "toolbarButtonGraphics/general/Refresh16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * The cast throws ClassCastException if the plugin's manager is not a ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork
            ( m_plugin, "connect", "displayNotify" );
    }
}
