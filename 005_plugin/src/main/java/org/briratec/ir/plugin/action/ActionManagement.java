package org.briratec.ir.plugin.action;

import org.briratec.ir.plugin.Plugin;

/**
 * Holds one instance of each shared action so that the menu bar and toolbar use the same objects.
 * All getters return null until init has run.
 */
public class ActionManagement
{

    /**
     * The ConnectAction action
     */
    private static ConnectAction s_connect_action;

    /**
     * The DestroyAction action
     */
    private static DestroyAction s_destroy_action;

    /**
     * The DisconnectAction action
     */
    private static DisconnectAction s_disconnect_action;

    /**
     * The RefreshAction action
     */
    private static RefreshAction s_refresh_action;

    /**
     * return the ConnectAction
     * 
     * @return the ConnectAction
     */
    public static ConnectAction getConnectAction()
    {
        return s_connect_action;
    }

    /**
     * return the DestroyAction
     * 
     * @return the DestroyAction
     */
    public static DestroyAction getDestroyAction()
    {
        return s_destroy_action;
    }

    /**
     * return the DisconnectAction
     * 
     * @return the DisconnectAction
     */
    public static DisconnectAction getDisconnectAction()
    {
        return s_disconnect_action;
    }

    /**
     * return the RefreshAction
     * 
     * @return the RefreshAction
     */
    public static RefreshAction getRefreshAction()
    {
        return s_refresh_action;
    }

    /**
     * Initializes all the GUI actions. These actions are globally registered to
     * avoid duplication, and are shared between the toolBar, menuBar and
     * popup menus.
     */
    public static void init(Plugin plugin)
    {

        // Each call replaces all four actions with new ones bound to the given plugin. Earlier
        // instances keep their old plugin.
        s_connect_action = new ConnectAction(plugin);
        s_destroy_action = new DestroyAction(plugin);
        s_disconnect_action = new DisconnectAction(plugin);
        s_refresh_action = new RefreshAction(plugin);
    }
}
