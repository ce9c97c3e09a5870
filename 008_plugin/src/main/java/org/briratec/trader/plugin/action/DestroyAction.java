/*
 * Swing action named Delete, with a tooltip and an icon found through the context class loader.
 * Triggering it passes the plugin and the name deleteContainer to the manager's doDelayedUIWork,
 * which takes no extra argument here.
 */
package org.briratec.trader.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.trader.plugin.Plugin;

public class DestroyAction
    extends ExtAbstractAction
{
    public DestroyAction( Plugin plugin )
    {
        putValue( Action.NAME, "Delete" );
        putValue( Action.SHORT_DESCRIPTION, "Delete an element" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon( Thread.currentThread().getContextClassLoader().
                                   getResource( "toolbarButtonGraphics/general/Delete16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * The cast throws ClassCastException unless the manager implements ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doDelayedUIWork( m_plugin, "deleteContainer" );
    }

    private Plugin m_plugin;
}
