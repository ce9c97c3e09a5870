/*
 * Swing action named Edit..., with a tooltip and an icon loaded through the context class loader.
 * Triggering it passes the plugin and the name editProperty to the manager's doDelayedUIWork, with
 * no further argument.
 */
package org.briratec.trader.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.trader.plugin.Plugin;

public class EditAction
    extends ExtAbstractAction
{
    public EditAction( Plugin plugin )
    {
        putValue( Action.NAME, "Edit..." );
        putValue( Action.SHORT_DESCRIPTION, "Edit a property" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon( Thread.currentThread().getContextClassLoader().
                                   getResource( "toolbarButtonGraphics/general/Edit16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * The cast throws ClassCastException unless the plugin's manager implements ThreadManager.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doDelayedUIWork( m_plugin, "editProperty" );
    }

    private Plugin m_plugin;
}
