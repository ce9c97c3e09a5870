/*
 * Swing action that, when fired, hands the plugin to its manager, cast to ThreadManager, with the
 * work name "edit". The constructor sets the menu text, tooltip, icon and a Ctrl+E shortcut, and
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
 * <code>EditAction</code> is the action to edit a notification
 * service object.
 */

public class EditAction
    extends ExtAbstractAction
{
    /**
     * Plugin passed to the manager on every firing; it is also the source of that manager.
     */
    private Plugin m_plugin;


    public EditAction( Plugin plugin )
    {
        putValue( Action.NAME, "Edit..." );
        putValue( Action.SHORT_DESCRIPTION, "Edit a notification service object" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon
                  ( Thread.currentThread().getContextClassLoader().getResource
                    ( "toolbarButtonGraphics/general/Edit16.gif" ) ) );
        // Ctrl+E fires the action from the keyboard wherever the action is bound to a menu item.
        putValue
            ( Action.ACCELERATOR_KEY,
              KeyStroke.getKeyStroke( KeyEvent.VK_E,
                                      ActionEvent.CTRL_MASK ) );
        m_plugin = plugin;
    }

    /**
     * Passes null as the second name; the cast throws ClassCastException if the manager is not a
     * ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "edit", null );
    }

}
