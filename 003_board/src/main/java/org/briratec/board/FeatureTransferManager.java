package org.briratec.board;

/**
 * The FeatureTransferManager is a Plugin service.<br>
 * It must be used to allow plugins to expose their features and use others
 * plugins features.
 * <br>
 * <b>See Also:</b><br>
 * {@link PluginFeature}<br>
 * {@link PluginFeatureTransfer}<br>
 */
public interface FeatureTransferManager
{
    /**
     * This method should be used to allow other plugins to use the given
     * feature. It must be invoked after the plugin is installed.
     *
     * @param owner the exposer
     * @param target the user
     * @param feature the feature to expose
     */
    void exposeFeature( Plugin owner, String target, PluginFeature feature );

    /**
     * This method should be used to retrieve all the provider
     * plugins that have exposed their features to the given plugin.
     *
     * @param target the target plugin
     * @return an array of all the available features.
     */
    PluginFeature[] getExposedFeature( String target );
}
