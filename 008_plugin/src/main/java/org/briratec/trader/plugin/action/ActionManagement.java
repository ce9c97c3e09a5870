/*
 * Static registry holding one shared instance of each of the seven plugin actions. init builds
 * every instance for the given plugin and must run before any getter, which otherwise returns
 * null; a later init replaces all seven with new instances bound to the new plugin.
 */
package org.briratec.trader.plugin.action;

import org.briratec.trader.plugin.Plugin;

public class ActionManagement
{
    public static AddAction getAddAction()
    {
        return s_add_action;
    }

    public static ConnectAction getConnectAction()
    {
        return s_connect_action;
    }

    public static DestroyAction getDestroyAction()
    {
        return s_destroy_action;
    }

    public static DisconnectAction getDisconnectAction()
    {
        return s_disconnect_action;
    }

    public static EditAction getEditAction()
    {
        return s_edit_action;
    }

    public static RefreshAction getRefreshAction()
    {
        return s_refresh_action;
    }

    public static QueryAction getQueryAction()
    {
        return s_query_action;
    }

    /**
     * Each action keeps the plugin it is given, so the registry serves one plugin at a time.
     */
    public static void init( Plugin plugin )
    {
        s_add_action = new AddAction( plugin );
        s_connect_action = new ConnectAction( plugin );
        s_destroy_action = new DestroyAction( plugin );
        s_disconnect_action = new DisconnectAction( plugin );
        s_edit_action = new EditAction( plugin );
        s_refresh_action = new RefreshAction( plugin );
        s_query_action = new QueryAction( plugin );
    }

    private static AddAction s_add_action;
    private static ConnectAction s_connect_action;
    private static DestroyAction s_destroy_action;
    private static DisconnectAction s_disconnect_action;
    private static EditAction s_edit_action;
    private static RefreshAction s_refresh_action;
    private static QueryAction s_query_action;
}
