package org.briratec.board;

/**
 * This manager is a Board service. It should be used by all plugins that intend
 * to use the swingworker thread to execute operations which can take some time
 * to complete.
 */
public interface ThreadManager
{
    /**
     * Use this function to schedule heavy work operations such as
     * network connections between multiple CORBA objects. It will try
     * to update the user to the status of the action.<br>
     * The work is done by the way of a Swing Worker.
     * <br>
     * <b>Note :</b>
     * Only one method of a plugin can be invoked.
     *
     * @param plugin the plugin asking for work.
     * @param action a <code>String</code> value : the name of the public
     * plugin method that will be executed.
     * @param notify a <code>String</code> value : the method to invoke in the
     * plugin component after the work has been done (in the Swing Dispatch
     * Thread). This is useful to notify a plugin that a job has been done. Use
     * <i>null</i> is you don't need that type of notification.
     */
    void doThreadedWork( Plugin plugin, String action, String notify );

    /**
     * Use this function to schedule heavy work operations such as
     * network connections between multiple CORBA objects. It will try
     * to update the user to the status of the action.<br>
     * The work is done by the way of a Swing Worker.
     * <br>
     * <b>Note :</b>
     * Only one method of a plugin can be invoked.
     *
     * @param plugin the plugin asking for work.
     * @param action a <code>String</code> value : the name of the public
     * plugin method that will be executed.
     * @param margs an <code>Object[]</code> value : the arguments to pass to the
     * method declared public.
     * @param notify a <code>String</code> value : the method to invoke in the
     * plugin component after the work has been done (in the Swing Dispatch
     * Thread). This is useful to notify a plugin that a job has been done. Use
     * <i>null</i> is you don't need that type of notification.
     * @param nargs an <code>Object[]</code> value : the arguments to pass to the
     * method inside the Swing Dispatch Thread.
     */
    void doThreadedWork( Plugin plugin, String action, Object[] margs, String notify, 
                         Object[] nargs );

    /**
     * Use this function to schedule heavy work operations such as
     * network connections between multiple CORBA objects. It will try
     * to update the user to the status of the action.<br>
     * The work is done by the way of SwingWorkers.
     *
     * @param plugin the plugin asking for work.
     * @param actions a <code>String[]</code> value : the names of the public
     * plugin methods that will be executed.
     * @param notify a <code>String</code> value : the method to invoke in the
     * plugin component after the work has been done (in the Swing Dispatch
     * Thread). This is useful to notify a plugin that a job has been done. Use
     * <i>null</i> is you don't need that type of notification.
     */
    void doThreadedWorks( Plugin plugin, String[] actions, String notify );

    /**
     * Use this function to schedule heavy work operations such as
     * network connections between multiple CORBA objects. It will try
     * to update the user to the status of the action.<br>
     * The work is done by the way of SwingWorkers.
     *
     * @param plugin the plugin asking for work.
     * @param actions a <code>String[]</code> value : the names of the public
     * plugin methods that will be executed.
     * @param margs an <code>Object[][]</code> value : the arguments to pass to
     * each method declared public.
     * @param notify a <code>String</code> value : the method to invoke in the
     * plugin component after the work has been done (in the Swing Dispatch
     * Thread). This is useful to notify a plugin that a job has been done. Use
     * <i>null</i> is you don't need that type of notification.
     * @param nargs an <code>Object[]</code> value : the arguments to pass to the
     * method inside the Swing Dispatch Thread.
     */
    void doThreadedWorks( Plugin plugin, String[] actions, Object[][] margs, String notify, 
                          Object[] nargs );

    /**
     * Use this function to schedule the update of a JComponent in
     * the Swing Dispatch Thread.
     * <br>
     * By completing this operation inside the Swing Dispatch Thread,
     * things are priorized and the delay before having one update to the
     * UI is the smallest we could reach. We are counting on the fact that
     * the Swing GUI is far quicker than the Swing other tasks to finally
     * execute the update of the UI.
     * <br>
     * <b>Note</b>
     * This is not necessarily the best alternative to completing the update
     * by yourself.
     * <br>
     * <b>Caution</b>
     * Plugin owners should try to minimise such a behaviour by coupling
     * most of their updates in one.
     *
     * @param plugin Caller plugin.
     * @param action String - the name of the plugin method to execute.
     *
     * <b>WARNING !</b>This method should be returning an object that allows
     * to cancel the operation.
     *
     * <b>WARNING !</b>On the dispatch thread.
     */
    void doDelayedUIWork( Plugin plugin, String action );

    /**
     * Use this function to schedule the update of a JComponent in
     * the Swing Dispatch Thread and to pass a list of arguments to
     * the method.
     * <br>
     * By completing this operation inside the Swing Dispatch Thread,
     * things are priorized and the delay before has one update to the
     * UI is the smallest we could reach. We are countng on the fact that
     * the Swing GUI is far quicker than the Swing other tasks to finally
     * execute the update of the UI.
     * <br>
     * <b>Note</b>
     * This is not necessarily the best alternative to completing the update
     * by yourself.
     * <br>
     * <b>Caution</b>
     * Plugin owners should try to minimise such a behaviour by coupling
     * most of their updates in one.
     *
     * @param plugin Caller plugin.
     * @param action String - the name of the plugin method to execute.
     * @param args Object[] the method's arguments.
     *
     * <b>WARNING !</b>This method should be returning an object that allows
     * to cancel the operation.
     *
     * <b>WARNING !</b>On the dispatch thread.
     */
    void doDelayedUIWork( Plugin plugin, String action, Object[] args );

    /**
     * Use this function to schedule the update of a JComponent in
     * the Swing Dispatch Thread.
     * <br>
     * By completing this operation inside the Swing Dispatch Thread,
     * things are priorized and the delay before having one update to the
     * UI is the smallest we could reach.
     * <br>
     * <b>Note</b>
     * This is not necessarily the best alternative to completing the update
     * by yourself.
     * <br>
     * <b>Caution</b>
     * Plugin owners should try to minimise such a behaviour by coupling
     * most of their updates in one.
     *
     * @param plugin Caller plugin.
     * @param actions an array of the names of the plugin methods to execute.
     *
     * <b>WARNING !</b>This method should be returning an object that allows
     * to cancel the operation.
     *
     * <b>WARNING !</b>On the dispatch thread.
     */
    void doDelayedUIWorks( Plugin plugin, String[] actions );

    /**
     * Use this function to schedule the update of a JComponent in
     * the Swing Dispatch Thread and to give the method some arguments.
     * <br>
     * By completing this operation inside the Swing Dispatch Thread,
     * things are priorized and the delay before having one update to the
     * UI is the smallest we could reach.
     * <br>
     * <b>Note</b>
     * This is not necessarily the best alternative to completing the update
     * by yourself.
     * <br>
     * <b>Caution</b>
     * Plugin owners should try to minimise such a behaviour by coupling
     * most of their updates in one.
     *
     * @param plugin Caller plugin.
     * @param actions an array of the names of the plugin methods to execute.
     * @param args an array of the method's arguments.
     *
     * <b>WARNING !</b>This method should be returning an object that allows
     * to cancel the operation.
     *
     * <b>WARNING !</b>On the dispatch thread.
     */
    void doDelayedUIWorks( Plugin plugin, String[] actions, Object[][] args );

}
