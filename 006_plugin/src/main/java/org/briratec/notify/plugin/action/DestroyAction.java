/*
 * Swing action that, when fired, hands the plugin to its manager, cast to ThreadManager, with the
 * work name "destroy". The constructor sets the menu text, tooltip and icon, and keeps the plugin
 * for later firings.
 */
package org.briratec.notify.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.notify.plugin.Plugin;

/**
 * <code>DestroyAction</code> performs a task to destroy a CORBA notify object.
 */

public class DestroyAction
    extends ExtAbstractAction
{
    /**
     * Plugin passed to the manager on every firing; it is also the source of that manager.
     */
    private Plugin m_plugin;


    public DestroyAction( Plugin plugin )
    {
        putValue( Action.NAME, "Destroy" );
        putValue( Action.SHORT_DESCRIPTION, "Destroy a notification service object" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon
                  ( Thread.currentThread().getContextClassLoader().getResource
                    ( "toolbarButtonGraphics/general/Delete16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * Passes null as the second name; the cast throws ClassCastException if the manager is not a
     * ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "destroy", null );
    }

}
