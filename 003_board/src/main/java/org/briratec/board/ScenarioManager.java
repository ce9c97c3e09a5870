package org.briratec.board;

/**
 * This manager is a Manager service. It provides an interface to the manager
 * to store and execute scenarios.
 * <br>
    Each scenario is a recorded set of actions invoked on the plugin resources. These actions can be invoked again and again.<br>
    <b>Note:</b>
    If you intend to use the scenario service of the manager, then each plugin should
    write its actions in a way that allows the user to invoke again all the
    recorded actions of a scenario. Each plugin is now able to express and to
    apply a set of complex modifications on some resources.
 * <br>
 * <b>See Also:</b><br>
 * {@link PluginAction}<br>
 * {@link PluginScenario}<br>
 */
public interface ScenarioManager
{
    /**
     * Returns the scenario with the given name.
     *
     * @param caller the caller plugin
     * @param name the name of the scenario to return.
     * @return the scenario with the given name.
     */
    PluginScenario getScenario(Plugin caller, String name);

    /**
     * Returns an array of Strings containing all the scenarios names.
     * <br>
     * <b>Note</b>:
     * The method won't return a list shared with other plugins which means
     * that operations on the returned array won't affect other implied
     * plugins unless it concerns the real scenario objects, not their names.
     * The returned list is only a copy of scenarios names. This way the
     * plugin has only the informations he needs.
     *
     * @param caller the caller plugin
     * @return and array of all the available scenarios names.
     */
    String[] getScenarioNames(Plugin caller);

    /**
     * This method allows to start the recording of the plugin modification
     * in a field awaiting for the scenario to be completed.
     *
     * @param caller the caller plugin
     * @param scenarioName the name of the scenario that is recorded.
     */
    void startScenario(Plugin caller, String scenarioName);

    /**
     * This function should be used to store any action representing a sensible
     * operation perform on a resource by the plugin.
     *
     * @param caller the caller plugin
     * @param newAction the action that can be stored and reproducted later.
     */
    void storeAction(Plugin caller, String newAction);

    /**
     * This method stops the actions registration for a given scenario.
     *
     * @param caller the caller plugin
     * @param name the name of the scenario to stop
     */
    void stopScenario(Plugin caller, String name);

    /**
     * Method used to clear the given scenario.
     *
     * @param caller the caller plugin
     * @param name the name of the scenario to clear
     */
    void clearScenario(Plugin caller, String name);
}
