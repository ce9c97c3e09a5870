package org.briratec.board;

import java.lang.reflect.Method;

import org.briratec.board.shared.util.SwingWorker;

/**
 * Worker invoking several argument-less plugin methods, then an
 * argument-less notify method.
 */
class PluginMethodsWorker 
    extends SwingWorker
{
    /**
     * An array containing the methods name to invoke.
     */
    private final String methodNames[];

    /**
     * The plugin we are working with.
     */
    private final Plugin thePlugin;

    /**
     * The method name to invoke once the work is done.
     */
    private final String notifyMethodName;

    /**
     * The board we are associated with.
     */
    private final Board  board;

    /**
     * Creates a new worker that will execute the specified methods from the
     * plugin.
     * It should be used to achieve long and over the network operations.
     *
     * @param parent a <code>Board</code> value
     * @param methodToCall a <code>String[]</code> value
     * @param component the plugin on which to invoke the method
     * @param notify a <code>String</code> value
     */
    PluginMethodsWorker(Board parent, String methodToCall[], Plugin component, String notify)
    {
        board = parent;
        methodNames = methodToCall;
        thePlugin = component;
        notifyMethodName = notify;
    }

    /**
     * Computes a return value asynchronously.
     *
     * @return Object
     */
    public Object construct()
    {
        // Each method has its own try, so a failing method does not stop the rest.
        // Invoke all the methods.
        for( int i=0; i < methodNames.length; i++ )
        {
            try
            {
                Method methodToInvoke = thePlugin.getClass().getMethod(methodNames[i], new Class[]{});
    
                // Invoke the method
                methodToInvoke.invoke(thePlugin, new Object[]{});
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
        // There is no null check on the notify name. A null name makes getMethod throw, which
        // lands in the catch and prints only the message.
        try
        {
            // Try to invoke the method inside the Swing Dispatch Thread
            Method methodToInvoke = thePlugin.getClass().getMethod(notifyMethodName, new Class[]{});

            // Invoke the method
            methodToInvoke.invoke(thePlugin, new Object[]{});
        }
        catch(Exception ex)
        {
            System.out.println("Notify method not invoked !");
        }
    }
}
