package org.briratec.board;

import java.lang.reflect.Method;

import org.briratec.board.shared.util.SwingWorker;

/**
 * Worker invoking one argument-less plugin method, then an optional
 * argument-less notify method.
 */
class PluginMethodWorker 
    extends SwingWorker
{
    /**
     * The plugin we are working with.
     */
    private final Plugin theplugin;

    /**
     * The method name to invoke.
     */
    private final String methodName;

    /**
     * Optional method name to invoke after the construct method, inside the
     * Swing Dispatch Thread. Can be null.
     */
    private final String notifyMethodName;

    /**
     * The board we are associated with.
     */
    private final Board  board;

    /**
     * Creates a new worker that will execute the specified method from the
     * plugin.<br>
     * It should be used to achieve long and over the network operations.
     *
     * @param parent a <code>Board</code> value
     * @param component the plugin on which to invoke the method
     * @param methodToCall the method to invoke
     * @param notify a <code>String</code> value : optional method to invoke
     * after the construct method, inside the Swing Dispatch Thread. Can be
     * null.
     */
    PluginMethodWorker(Board parent, Plugin component, String methodToCall, String notify)
    {
        board = parent;
        theplugin = component;
        methodName = methodToCall;
        notifyMethodName = notify;
    }

    /**
     * Computes a return value asynchronously.
     *
     * @return Object
     */
    public Object construct()
    {
        // Only a public, argument-less method is found, looked up on the plugin's runtime class,
        // so methods a subclass declares are found too.
        try
        {
            // Build the method to invoke
            Method methodToInvoke = theplugin.getClass().getMethod(methodName,
                                              new Class[]{});

            // Invoke the method
            methodToInvoke.invoke(theplugin, new Object[]{});
        }
        catch(Exception ex)
        {
            // Any failure ends here, whether the name is missing or the invoked method throws
            // (wrapped in InvocationTargetException). It is printed and swallowed.
            System.out.println("Method not invoked !");
            ex.printStackTrace();
        }

        // The result is always null; the invoked method's return value is dropped.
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
            // A null notify name means no callback. The early return skips the lookup entirely.
            if( notifyMethodName == null )
            {
                return;
            }
            
            // Try to invoke the method inside the Swing Dispatch Thread
            Method methodToInvoke = theplugin.getClass().getMethod(notifyMethodName,
                                              new Class[]{});

            // Invoke the method
            methodToInvoke.invoke(theplugin, new Object[]{});
        }
        catch(Exception ex)
        {
            System.out.println("Notify method not invoked !");
            ex.printStackTrace();
        }
    }
}
