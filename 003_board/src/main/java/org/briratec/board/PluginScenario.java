package org.briratec.board;

/**
 * This class represents a scenario as a set of actions.
 * <br>
 * <b>See Also:</b><br>
 * {@link PluginAction}<br>
 * {@link ScenarioManager}<br>
 */
public class PluginScenario
{
    /**
     * Creates a scenario identified by the given name that contains the
     * given set of ordered actions.
     *
     * @param name the scenario name
     * @param serie the set of ordered actions
     */
    public PluginScenario( String name, PluginAction serie[] )
    {
        scenarioName = name;
        actions = serie;
    }

    /**
     * The scenario identifier.
     */
    private final String scenarioName;

    /**
     * The ordered actions.
     */
    private final PluginAction actions[];

    /**
     * Returns the scenario identifier.
     *
     * @return the scenario identifier
     */
    public String getScenarioName()
    {
        return scenarioName;
    }

    /**
     * Returns the set of actions this scenario is composed of.
     *
     * @return the set of actions this scenario is composed of.
     */
    public PluginAction[] getActions()
    {
        return actions;
    }
}
