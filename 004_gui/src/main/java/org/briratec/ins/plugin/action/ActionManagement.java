package org.briratec.ins.plugin.action;

import org.briratec.ins.plugin.Plugin;

/**
 * Holds one instance of each action of the naming plugin, so that the menu bar and toolbar use
 * the same objects. All getters return null until init has run.
 */
public class ActionManagement
{

    private static ConnectAction s_connect_action;

    private static DisconnectAction s_disconnect_action;

    private static RefreshAction s_refresh_action;

    private static BindAction s_bind_action;

    private static EditAction s_edit_action;

    private static TestAction s_test_action;

    private static UnbindAction s_unbind_action;

    public static ConnectAction getConnectAction()
    {
        return s_connect_action;
    }

    public static DisconnectAction getDisconnectAction()
    {
        return s_disconnect_action;
    }

    public static RefreshAction getRefreshAction()
    {
        return s_refresh_action;
    }

    public static BindAction getBindAction()
    {
        return s_bind_action;
    }

    public static EditAction getEditAction()
    {
        return s_edit_action;
    }

    public static TestAction getTestAction()
    {
        return s_test_action;
    }

    public static UnbindAction getUnbindAction()
    {
        return s_unbind_action;
    }

    /**
     * Initializes all the GUI actions, bound to the given plugin. These actions are globally
     * registered to avoid duplication, and are shared between the toolBar and menuBar.
     */
    public static void init(Plugin plugin)
    {
        s_connect_action = new ConnectAction(plugin);
        s_disconnect_action = new DisconnectAction(plugin);
        s_refresh_action = new RefreshAction(plugin);
        s_bind_action = new BindAction(plugin);
        s_edit_action = new EditAction(plugin);
        s_test_action = new TestAction(plugin);
        s_unbind_action = new UnbindAction(plugin);
    }
}
