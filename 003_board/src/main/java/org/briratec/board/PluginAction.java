package org.briratec.board;

/**
 * This class gives a pair of data required to perform an operation on a
 * resource.
 * <br>
 * <b>See Also:</b><br>
 * {@link PluginScenario}<br>
 * {@link ScenarioManager}<br>
 */
public class PluginAction
{
    /**
     * Creates a PluginAction with the given method name and this method
     * arguments.
     *
     * @param name the name of the method to call
     * @param args an array of arguments applied to the method.
     */
    public PluginAction( String name, String args[] )
    {
    }

    /**
     * Returns the name of the method represented by this action.
     *
     * @return the name of the method represented by this action.
     */
    public String getMethodName()
    {
        // The constructor stores neither argument, so this returns null for every action. Callers
        // must handle a null name.
        return null;
    }

    /**
     * Returns the arguments of the method represented by this action.
     *
     * @return the arguments of the method represented by this action.
     */
    public String[] getMethodArguments()
    {
        // Likewise null for every action, never an empty array.
        return null;
    }
}
