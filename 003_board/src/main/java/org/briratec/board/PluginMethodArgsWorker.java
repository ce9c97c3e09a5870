package org.briratec.board;

import java.lang.reflect.Method;

import org.briratec.board.shared.util.SwingWorker;

/**
 * Worker invoking one plugin method with arguments, then an optional
 * notify method with its own arguments.
 */
class PluginMethodArgsWorker 
    extends SwingWorker
{
    /**
     * Arguments of the plugin method.
     */
    private final Object[] methodArgs;

    /**
     * The plugin we are working with.
     */
    private final Plugin thePlugin;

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
     * Arguments of the notify method.
     */
    private final Object[] notifyMethodArgs;

    /**
     * The board we are working with.
     */
    private final Board  board;

    /**
     * Creates a new worker that will execute the specified method with its
     * arguments from the plugin.
     * It should be used to achieve long and over the network operations.
     *
     * @param parent a <code>Board</code> value
     * @param mArgs an <code>Object[]</code> value
     * @param component the plugin on which to invoke the method
     * @param methodToCall the method to invoke
     * @param notify a <code>String</code> value : optional method to invoke
     * after the construct method, inside the Swing Dispatch Thread. Can be
     * null.
     * @param nArgs an <code>Object[]</code> value
     */
    PluginMethodArgsWorker(Board parent, Object mArgs[], Plugin component, String methodToCall
                     , String notify, Object nArgs[])
    {
        board = parent;
        methodArgs = mArgs;
        thePlugin = component;
        methodName = methodToCall;
        notifyMethodName = notify;
        notifyMethodArgs = nArgs;
    }

    /**
     * Computes a return value asynchronously.
     *
     * @return Object
     */
    public Object construct()
    {
        try
        {
            // Parameter types are taken from each argument's runtime class, so getMethod needs an
            // exact match. An Integer argument finds m(Integer) but not m(int) or m(Object).
            Class[] argsClass = new Class[methodArgs.length];

            for( int i = 0; i < methodArgs.length; i++)
            {
                // A null argument, or a null methodArgs array, throws NullPointerException here
                // and ends in the catch below.
                argsClass[i] = methodArgs[i].getClass();
            }
            Method methodToInvoke = thePlugin.getClass().getMethod(methodName, argsClass);

            // Invoke the method
            methodToInvoke.invoke(thePlugin, methodArgs);
        }
        catch(Exception ex)
        {
            // The exception and its cause are reported along with the message.
            System.out.println("Method not invoked !");
            ex.printStackTrace();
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
            // With a null notify name notifyMethodArgs is never read, so it may be null too.
            if( notifyMethodName == null )
            {
                return;
            }
            
            // Same exact-type lookup as construct(). A null array or a null element ends in the
            // catch, and an empty array selects the argument-less method.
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
