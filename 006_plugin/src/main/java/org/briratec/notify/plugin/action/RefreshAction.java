/*
 * Swing action that, when fired, hands the plugin to its manager, cast to ThreadManager, with the
 * work name "refresh". The constructor sets the menu text, tooltip, icon and a Ctrl+R shortcut,
 * and keeps the plugin for later firings.
 */
package org.briratec.notify.plugin.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.notify.plugin.Plugin;

/**
 * <code>RefreshAction</code> is the action to refresh
 * the notification service objects.
 */

public class RefreshAction
    extends ExtAbstractAction
{
    /**
     * Plugin passed to the manager on every firing; it is also the source of that manager.
     */
    private Plugin m_plugin;


    public RefreshAction( Plugin plugin )
    {
        putValue( Action.NAME, "Refresh" );
        putValue( Action.SHORT_DESCRIPTION, "Refresh the notification service objects." );
        putValue( Action.SMALL_ICON,
                  new ImageIcon
                  ( Thread.currentThread().getContextClassLoader().getResource
                    ( "toolbarButtonGraphics/general/Refresh16.gif" ) ) );
        // Ctrl+R fires the action from the keyboard wherever the action is bound to a menu item.
        putValue
            ( Action.ACCELERATOR_KEY,
              KeyStroke.getKeyStroke( KeyEvent.VK_R,
                                      ActionEvent.CTRL_MASK ) );
        m_plugin = plugin;
    }

    /**
     * Passes null as the second name; the cast throws ClassCastException if the manager is not a
     * ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "refresh", null );
    }
}
