package org.briratec.board;

import javax.swing.ImageIcon;

/**
 * The ResourceFactory is a Board service. It creates instances of the
 * Object resources required by plugins. It should be used by all plugins
 * that intend to use resources they didn't create themselves. Another
 * interest of the ResourceFactory is that it allows "Localisation-aware"
 * objects in plugins.<br>
 * The resource factory is an aggregate of two types of resources : Object and 
 * ImageIcon. This factory is mainly useful to plugins to provide them with
 * a bunch of resources shared by all the plugins managed by a same manager.
 */
public interface ResourceFactory
{
    /**
     * Method used to retrieve a particular Object (String ...) that
     * represents an image path, an application parameter.
     * By convention, the resource id is to be prefixed with the plugin
     * identifier followed by an underscore.
     *
     * @param resourceId the id of the String to get. It generally means a
     * localised phrase or an application parameter.
     * @return the <code>Object</code> stored under the given id.
     */
    Object getResource(String resourceId);

    /**
     * Method used to set a fresh Object resource (filepath ...) to the
     * resource factory.
     * By convention, the resource id is to be prefixed with the plugin
     * identifier followed by an underscore.
     *
     * @param resourceId the id of the resource to set
     * @param resource an <code>Object</code> value
     */
    void setResource(String resourceId, Object resource);

    /**
     * Method used to get a String array of ids of all stored Objects.
     * By convention, you shouldn't trust this method if another
     * resource factory than the current one has been used to create
     * resources.
     *
     * @return an array of ids
     */
    String[] getResourceKeys();

    /**
     * Method used to retrieve a particular ImageIcon that can now
     * be shared by all the plugins inside a same manager.
     * By convention, the icon id is to be prefixed with the plugin
     * identifier followed by an underscore.
     *
     * @param iconId the id of the icon to get
     * @return a <code>ImageIcon</code> value
     */
    ImageIcon getIcon(String iconId);

    /**
     * Method used to set a fresh ImageIcon to the resource factory.
     * By convention, the icon id is to be prefixed with the plugin
     * identifier followed by an underscore.
     *
     * @param iconId the id of the icon to set
     * @param icon an <code>ImageIcon</code> value
     */
    void setIcon(String iconId, ImageIcon icon);

    /**
     * Method used to get a String array of ids of all stored ImageIcons.
     * By convention, you shouldn't trust this method if another
     * resource factory than the current one has been used to create
     * resources.
     *
     * @return an array of ids
     */
    String[] getIconKeys();
}
