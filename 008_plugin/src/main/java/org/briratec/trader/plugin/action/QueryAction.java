/*
 * Swing action named Query, with a tooltip and an icon resolved by the context class loader.
 * Triggering it passes the plugin and the name executeQuery, with a null argument, to the
 * manager's doThreadedWork.
 */
package org.briratec.trader.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.trader.plugin.Plugin;

public class QueryAction
    extends ExtAbstractAction
{
    public QueryAction( Plugin plugin )
    {
        putValue( Action.NAME, "Query" );
        putValue( Action.SHORT_DESCRIPTION, "Execute a query" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon( Thread.currentThread().getContextClassLoader().
                                 getResource( "toolbarButtonGraphics/general/Refresh16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * The manager must implement ThreadManager, or the cast throws ClassCastException.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "executeQuery", null );
    }

    private Plugin m_plugin;
}
