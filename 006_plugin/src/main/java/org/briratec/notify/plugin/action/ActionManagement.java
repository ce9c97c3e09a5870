package org.briratec.notify.plugin.action;

import org.briratec.notify.plugin.Plugin;

/**
 * Action management class.
 *
 * Creates the actions and gives access to them.
 */

public class ActionManagement
{
    /**
     * Static, so all callers loaded by the same class loader share these instances.
     */
    private static ConnectAction       s_connectAction;
    private static CreateAction        s_createAction;
    private static DestroyAction       s_destroyAction;
    private static DisconnectAction    s_disconnectAction;
    private static EditAction          s_editAction;
    private static RefreshAction       s_refreshAction;

    /**
     * Builds one shared instance of each action for the plugin. Call it before any getter, since
     * the getters return null until then. A second call replaces every instance, and components
     * built earlier keep the old ones.
     */
    public static void init( Plugin plugin )
    {
        s_connectAction = new ConnectAction( plugin );
        s_createAction = new CreateAction( plugin );
        s_destroyAction = new DestroyAction( plugin );
        s_disconnectAction = new DisconnectAction( plugin );
        s_editAction = new EditAction( plugin );
        s_refreshAction = new RefreshAction( plugin );
    }

    /**
     * Return instance of the connect action.
     *
     * @return ConnectAction instance.
     */
    public static ConnectAction getConnectAction()
    {
        return s_connectAction;
    }

    /**
     * Return instance of the create action.
     *
     * @return CreateAction instance.
     */
    public static CreateAction getCreateAction()
    {
        return s_createAction;
    }

    /**
     * Return instance of the destroy action.
     *
     * @return DestroyAction instance.
     */
    public static DestroyAction getDestroyAction()
    {
        return s_destroyAction;
    }

    /**
     * Return instance of the disconnect action.
     *
     * @return DisconnectAction instance.
     */
    public static DisconnectAction getDisconnectAction()
    {
        return s_disconnectAction;
    }

    /**
     * Return instance of the edit action.
     *
     * @return EditAction instance.
     */
    public static EditAction getEditAction()
    {
        return s_editAction;
    }

    /**
     * Return instance of the refresh action.
     *
     * @return RefreshAction instance.
     */
    public static RefreshAction getRefreshAction()
    {
        return s_refreshAction;
    }

}
