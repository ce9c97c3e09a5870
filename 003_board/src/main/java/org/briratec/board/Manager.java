package org.briratec.board;

import java.awt.datatransfer.Clipboard;
import java.net.URL;

import javax.help.HelpSet;

/**
 * A Manager manages one or several plugins. It should add their GUI to its own
 * GUI, providing the plugins\' features.
 */
public interface Manager
    extends ScenarioManager, ThreadManager
{
    /**
     * The trace level for no trace at all.
     */
    final public static int TRACES_NONE = 0;
    /**
     * The trace level for normal traces.
     */
    final public static int TRACES_NORMAL = 1;
    /**
     * The trace level for debug traces.
     */
    final public static int TRACES_DEBUG = 2;
    /**
     * The trace level for fatal traces
     */
    final public static int TRACES_FATAL = 3;
    /**
     * The message level for message information.
     */
    final public static int MESSAGE_INFO = 4;
    /**
     * The message level for message success.
     */
    final public static int MESSAGE_SUCCESS = 5;
    /**
     * The message level for warning message.
     */
    final public static int MESSAGE_WARNING = 6;
    /**
     * The message level for error message
     */
    final public static int MESSAGE_ERROR = 7;

    /**
     * The method used to notify the manager of a plugin installation. It must
     * add the plugin\'s GUI to its own GUI.
     *
     * @param pluginInstalled the installed plugin
     */
    void installPlugin( Plugin pluginInstalled );

    /**
     * The method used to notify the manager of a plugin deletion.
     *
     * @param pluginUninstalled the uninstalled plugin
     */
    void uninstallPlugin( Plugin pluginUninstalled );

    /**
     * The method used to toggle between plugins GUI.
     *
     * @param toFrontPlugin the plugin to toggle to front
     */
    void toFront( Plugin toFrontPlugin );

    /**
     * This method is used to set the current plugin in the manager
     * plugins. Once a plugin is set, the manager delivers (through the plugin
     * clipboard) all the resources to all plugins but this one.
     *
     * @param newPlugin the plugin chosen to be the current one
     */
    void setPlugin( Plugin newPlugin );

    /**
     * This method is used to unset the current plugin in the manager plugins.
     * When unset, normal behavior is permitted, meaning that the plugins callbacks
     * are invoked and comsumers are notified of the changes done through the
     * plugins interface in a regular way.
     *
     * @param currentPlugin the plugin to unset
     */
    void unsetPlugin( Plugin currentPlugin );


    /**
     * Returns the <code>Clipboard</code> instance of this manager.
     *
     * @return the current <code>Clipboard</code>
     */
    Clipboard getClipboard();

    /**
     * Shows the specified help file to the user.<br>
     * It must be used by all plugins to display online help.
     *
     * @param helpFile a <code>URL</code> pointing to a help file
     */
    void displayHelp( URL helpFile );

    /**
     * This method should be used to get all the help sets managed by the
     * manager.
     *
     * @return an array of HelpSet(s).
     */
    HelpSet[] getHelpSets();

    /**
     * Returns an instance of the ComponentFactory.
     *
     * @return ComponentFactory
     */
    ComponentFactory getComponentFactory();

    /**
     * Method provided to plugins to allow them to expose their resources.
     * The content of the factory is resource domain specific.
     *
     * @param factory the ResourceFactory to expose
     */
    void exposeResourceFactory( ResourceFactory factory );

    /**
     * Returns the ManagerLayout of this manager.
     *
     * @return the ManagerLayout of this manager.
     */
    ManagerLayout getManagerLayout();

    /**
     * This method can be used by plugins to display errors to the user.<br>
     * It will use Swing tools to present the message in a pleasing way.
     *
     * @param displayer the class of the object to use as displayer (for help)
     * @param message the message to display to the user
     * @param what the information or error to display
     */
    void displaySimpleDialog( String displayer, String message, int what );

    /**
     * This method is called by plugins to output traces.<br>
     * What is done with these traces (file, console) depends on the manager
     * implementation.
     *
     * @param pluginName the name of the plugin printing traces
     * @param message a <code>String</code> value
     * @param level an <code>int</code> value
     */
    void printTrace( String pluginName, String message, int level );

    /**
     * This method is used by plugins to print messages to the user.
     * <br>
     * The manager will display the message in a pleasing way for normal users.
     *
     * @param pluginName the name of the plugin sending a message
     * @param message the message to send to the user
     * @param level the level of the message (info, success, warning, error)
     */
    void printMessage( String pluginName, String message, int level );

    /**
     * This method is to be used by plugins to display operation results, or task status
     * (busy, idle) messages inside the manager status bar or other areas.
     *
     * @param message the message to send to the user
     * @param level the level of the message (info, success, warning, error)
     */
    void setStatusBarText(String message, int level);
}
