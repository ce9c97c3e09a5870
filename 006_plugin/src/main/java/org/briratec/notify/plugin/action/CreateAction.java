/*
 * Swing action that, when fired, hands the plugin to its manager, cast to ThreadManager, with the
 * work name "create". The constructor sets the menu text, tooltip, icon and a Ctrl+A shortcut, and
 * keeps the plugin for later firings.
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
 * <code>CreateAction</code> performs a threaded task to create a new
 * notification service object.
 */

public class CreateAction
    extends ExtAbstractAction
{
    /**
     * Plugin passed to the manager on every firing; it is also the source of that manager.
     */
    private Plugin m_plugin;


    public CreateAction( Plugin plugin )
    {
        putValue( Action.NAME, "Create..." );
        putValue( Action.SHORT_DESCRIPTION, "Create a notification service object" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon
                  ( Thread.currentThread().getContextClassLoader().getResource
                    ( "toolbarButtonGraphics/general/Add16.gif" ) ) );
        // Ctrl+A fires the action from the keyboard wherever the action is bound to a menu item.
        putValue
            ( Action.ACCELERATOR_KEY,
              KeyStroke.getKeyStroke( KeyEvent.VK_A,
                                      ActionEvent.CTRL_MASK ) );
        m_plugin = plugin;
    }

    /**
     * Passes null as the second name, where the connect action passes "displayNotify"; the cast
     * throws ClassCastException if the manager is not a ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "create", null );
    }

}
