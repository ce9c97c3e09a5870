package org.briratec.board;

/**
 * The PluginDataTransfer is a Manager callback interface. It must be used to
 * exchange data in order to get a homogenous communication between all the
 * plugins.
 */
public interface PluginDataTransfer
{
    /**
     * Method invoked by the manager to notify the plugin that its paste
     * operation got saved onto another plugin.<br>
     * Each plugin should use this method to clear any remaining resources
     * that have been pasted.
     *
     */
    void pasteComplete();

    /**
     * Method invoked by the manager to notify the plugin that its drag 'n'
     * drop operation got saved onto another plugin.<br>
     * Each plugin should use this method to clear any remaining resources
     * that have been dropped.
     *
     */
    void dropComplete();
}
