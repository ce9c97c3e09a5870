/*
 * Swing action named Add..., with a tooltip and a small icon loaded from the classpath through the
 * current thread's context class loader. Triggering it hands the plugin and the name addQuery,
 * with a null argument, to the manager's doThreadedWork.
 */
package org.briratec.trader.plugin.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.briratec.board.ThreadManager;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.trader.plugin.Plugin;

public class AddAction
    extends ExtAbstractAction
{
    public AddAction( Plugin plugin )
    {
        putValue( Action.NAME, "Add..." );
        putValue( Action.SHORT_DESCRIPTION, "Add an object" );
        putValue( Action.SMALL_ICON,
                  new ImageIcon( Thread.currentThread().getContextClassLoader().
                                 getResource( "toolbarButtonGraphics/general/Add16.gif" ) ) );
        m_plugin = plugin;
    }

    /**
     * The cast requires the manager to implement ThreadManager; otherwise it throws
     * ClassCastException.
     */
    public void actionPerformed( ActionEvent evt )
    {
        ( ( ThreadManager )m_plugin.getManager() ).doThreadedWork( m_plugin, "addQuery", null );
    }

    private Plugin m_plugin;
}
