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
        methodName = name;
        methodArguments = args;
    }

    /**
     * The name of the method to call.
     */
    private final String methodName;

    /**
     * The arguments applied to the method.
     */
    private final String methodArguments[];

    /**
     * Returns the name of the method represented by this action.
     *
     * @return the name of the method represented by this action.
     */
    public String getMethodName()
    {
        return methodName;
    }

    /**
     * Returns the arguments of the method represented by this action.
     *
     * @return the arguments of the method represented by this action.
     */
    public String[] getMethodArguments()
    {
        return methodArguments;
    }
}
