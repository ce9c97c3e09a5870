package org.briratec.board;

import java.lang.reflect.Method;

import org.briratec.board.shared.util.SwingWorker;

/**
 * Worker invoking several plugin methods with their arguments, then a
 * notify method with its own arguments.
 */
class PluginMethodsArgsWorker 
    extends SwingWorker
{
    /**
     * An array containing the methods name to invoke.
     */
    private final String methodNames[];

    /**
     * An array containing the methods arguments.
     */
    private final Object methodArgs[][];

    /**
     * The plugin we are working with.
     */
    private final Plugin  thePlugin;

    /**
     * Arguments of the notify method.
     */
    private final Object notifyMethodArgs[];

    /**
     * The method to invoke once the work is done.
     */
    private final String notifyMethodName;

    /**
     * The board we are working with.
     */
    private final Board  board;

    /**
     * Creates a new worker that will execute the specified methods with their
     * arguments from the plugin.
     * It should be used to achieve long and over the network operations.
     *
     * @param parent a <code>Board</code> value
     * @param methodToCall a <code>String[]</code> value
     * @param mArgs an <code>Object[][]</code> value
     * @param component the plugin on which to invoke the method
     * @param nArgs an <code>Object[]</code> value
     * @param notify a <code>String</code> value
     */
    PluginMethodsArgsWorker(Board parent, String methodToCall[], Object mArgs[][], Plugin component
                      , Object nArgs[], String notify)
    {
        board = parent;
        methodNames = methodToCall;
        methodArgs = mArgs;
        thePlugin = component;
        notifyMethodArgs = nArgs;
        notifyMethodName = notify;
    }

    /**
     * Computes a return value asynchronously.
     *
     * @return Object
     */
    public Object construct()
    {
        // Entry i of methodArgs holds the arguments of methodNames[i] and must exist for every
        // name. Arguments must be non-null and match the declared parameter types exactly.
        // Each method has its own try, so a failing method does not stop the rest.
        // Invoke all the methods.
        for( int i=0; i < methodNames.length; i++ )
        {
            try
            {
                // An empty inner array selects the argument-less method of that name.
                Class[] argsClass = new Class[methodArgs[i].length];
    
                for( int j = 0; j < methodArgs[i].length; j++)
                {
                    argsClass[j] = methodArgs[i][j].getClass();
                }
                Method methodToInvoke = thePlugin.getClass().getMethod(methodNames[i], argsClass);
    
                // Invoke the method
                methodToInvoke.invoke(thePlugin, methodArgs[i]);
            }
            catch(Exception ex)
            {
                System.out.println("Method not invoked !");
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Called on the event dispatching thread (not on the worker thread)
     * after the <code>construct</code> method has returned.
     *
     */
    public void finished()
    {
        try
        {
            // Both notifyMethodArgs and notifyMethodName are required here. Either being null ends
            // in the catch, which prints only the message.
            Class[] argsClass = new Class[notifyMethodArgs.length];

            for( int i = 0; i < notifyMethodArgs.length; i++)
            {
                argsClass[i] = notifyMethodArgs[i].getClass();
            }
            // Try to invoke the method inside the Swing Dispatch Thread
            Method methodToInvoke = thePlugin.getClass().getMethod(notifyMethodName, argsClass);

            // Invoke the method
            methodToInvoke.invoke(thePlugin, notifyMethodArgs);
        }
        catch(Exception ex)
        {
            System.out.println("Notify method not invoked !");
        }
    }
}
