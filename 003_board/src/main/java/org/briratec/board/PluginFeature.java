package org.briratec.board;

/**
 * A PluginFeature encapsulates a particular feature that resulting from a
 * plugin operations. It allows plugins to fetch informations regarding other
 * plugins features.
 * <br>
 * <b>See Also:</b><br>
 * {@link PluginFeatureTransfer}<br>
 * {@link FeatureTransferManager}<br>
 */
public interface PluginFeature
{
    /**
     * This method should be used to retrieve informations regarding
     * the feature provided.
     *
     * @return the name of the feature
     */
    String getName();

    /**
     * This method should be used to retrieve informations regarding
     * the feature provided.
     *
     * @return a description of the feature
     */
    String getDescription();

    /**
     * This is the method that does the actual work. It\'s the method that
     * will be called when the user will want to execute the feature.
     *
     * @param args an <code>Object[]</code> value
     * @return an <code>Object</code> value
     */
    Object invoke( Object args[] );
}
