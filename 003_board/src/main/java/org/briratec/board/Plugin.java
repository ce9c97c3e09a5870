package org.briratec.board;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

import javax.swing.Action;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * A Plugin is basically a set of GUIs and a set of features confined inside
 * a learning domain. Every plugin can interact with the others plugins in the
 * same context if they have been authorized.
 * <br>
 * It\'s the manager responsibility to diffuse any resources transmitted by a
 * plugin to the other managed plugins.<br>
 * Plugins should denote the resources they are able to produce and the ones
 * they are able to absorb. If these resources meant a specific domain (CORBA,
 * Security ...), they should also give a set of actions that would be needed
 * to trigger an action on the resources they would get within this domain.<br>
 * This way their resources could be easily shared through the means of a
 * clipboard to other plugins that would use them. Each resource should be
 * provided in a format every plugin could understand. When a plugin doesn\'t
 * understand the receiving resources, it has to invalidate them.<br>
 * It\'s always the last plugin that can handle these resources that handle
 * them. This behaviour allows to create complex geographies among a set a
 * plugins and cycles of resources between them.<br>
 * Plugins should only communicate using the Manager/Plugin interface.
 */
public abstract class Plugin
    implements DataTransferManager
{
    /**
     * This method is used to retrieve the plugin title.<br>
     * The manager should display the title of its managed plugins inside one
     * of theirs GUI.
     *
     * @return a <code>String</code> value
     */
    public String getTitle()
    {
        // Default title returned by every plugin that does not override it. Plugins relying on it
        // all show the same title, so a manager listing them by title cannot tell them apart.
        return "Plugin";
    }

    /**
     * This method should be invoked after the plugin has been added to a
     * manager plugins list. It should be used to make the plugin ready to
     * work under a special context.
     *
     * @param parent the parent manager
     */
    public abstract void init( Manager parent, ORB orb, POA poa );

    /**
     * This method is invoked when a plugin has been selected by the manager
     * user.
     *
     */
    public void activate()
    {
    }

    /**
     * This method is invoked when another plugin is selected by the user.
     *
     */
    public void passivate()
    {
    }

    /**
     * Returns false if the plugin menuBar must be added to the manager
     * menuBar.
     *
     * @return false if the plugin menuBar must be added to the manager
     * menuBar.
     */
    public boolean isInvisible()
    {
        // Default is false, which under this method's contract means the plugin's menu bar is
        // merged into the manager's. A subclass returns true to keep its menus out of the manager
        // menu bar.
        return false;
    }

    /**
     * Returns an array of 3 Arrays containing respectively the manager \"File\"
     * \"Edit\" and \"View\" menus.<br>
     * When a <i>null</i> array (i.e. Action[0]) is returned, the menu is
     * completely hidden inside the menu bar.
     * <br>
     * <b>Note:</b>
     * The default implementation doesn\'t return any action. In that case, any
     * File or Edit menu present in the manager menu bar are completely hidden.
     *
     * @return an array containing the File (0), Edit (1), View (2) menu Actions
     * specific to the plugin.
     */
    public Action[][] getMenuBarActions()
    {
        // Zero-length outer array, not three empty menus. Callers must check the length before
        // reading the File (0), Edit (1) or View (2) entries, or they get
        // ArrayIndexOutOfBoundsException.
        return new Action[0][0];
    }

    /**
     * Returns an array or Actions to be added to the manager toolbar.
     * @return an array or Actions to add to the toolbar.
     */
    public Action[][] getToolBarActions()
    {
        // Also a zero-length outer array, so by default no toolbar actions are contributed.
        // Reading index 0 without checking the length throws ArrayIndexOutOfBoundsException.
        return new Action[0][0];
    }

    /**
     * This method is used to retrieve the plugin layout.<br>
     * The manager should display the layout that will hold the GUIs of
     * the plugin it manages.
     *
     * @return the GUI the plugin wants to be part of the manager GUI.
     */
    public abstract PluginLayout getPluginLayout();

    /**
     * This method is used to give to the plugin an instance of the
     * ComponentFactory to use if it wants to.<br>
     * These components should only be used as UI of plugins for they are
     * manager specific.
     *
     * @param cf the component factory of the manager
     */
    public abstract void setComponentFactory( ComponentFactory cf );

    /**
     * Returns a reference to the plugin manager.
     *
     * @return a reference to the plugin manager
     */
    public abstract Manager getManager();

    /**
     * This method indicates to every plugin that any resources that were put
     * into the clipboard by this plugin are no longer valid. <br>
     * It\'s the responsability of the plugin to invalidate any resources put on
     * theclipboard.
     *
     * @param clipboard the plugin clipboard to unset
     * @param contents the resources to invalidate
     */
    public abstract void lostOwnership( Clipboard clipboard, Transferable contents );

    /**
     * Method invoked by the manager to handle dragged objects from other
     * plugins.
     *
     * @param tr the dragged object
     */
    public abstract void handleDraggedObject( Transferable tr );

    /**
     * Method invoked by the manager to handle cut operations made by other
     * plugins.
     *
     * @param tr the cut objects
     */
    public abstract void handleCutObject( Transferable tr );

    /**
     * Method invoked by the manager to handle copy operations made by other
     * plugins.
     *
     * @param tr the copied objects
     */
    public abstract void handleCopiedObject( Transferable tr );

    /**
     * Method invoked by the manager to retrieve every resources the plugin
     * can provide.
     *
     * @return the copied object(s) this plugin can provide to the others.
     */
    public abstract Transferable getCopiedObject();

    /**
     * Method invoked by the manager to retrieve every resources the plugin
     * can provide.
     *
     * @return the cutted object(s) this plugin can provide to the others.
     */
    public abstract Transferable getCutObject();

    /**
     * Method invoked by the manager to retrieve every resources the plugin
     * can provide.
     *
     * @return get the genric nodes this plugin can provide to the others
     * plugins.
     */
    public abstract Transferable getDraggedObject();
}
