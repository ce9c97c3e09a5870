package org.briratec.board;

/**
 * The PluginFeatureTransfer is a Manager callback interface. It must be
 * implemented by all plugins that whish to expose their features to other
 * plugins (see FeatureTransferManager for more details).
 */
public interface PluginFeatureTransfer
{

}
