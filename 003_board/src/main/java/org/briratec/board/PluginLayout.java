package org.briratec.board;

import javax.swing.JComponent;

/**
 * The PluginLayout allows the creation of customized layouts inside
 * Manager instances. The PluginLayout is not constrained to a predefined
 * layout. It can be used as you want it but it *must* fulfill the
 * getRootComponent() method.
 * <br>
 * <b>Note:</b>
 * Most of the used parameters of the interface should be Swing components.
 * The common interface that a plugin layout should implement is to be found in
 * {@link JComponent}.
 * <br>
 * <b>See Also:</b><br>
 * {@link Manager}<br>
 * {@link Plugin}<br>
 */
public interface PluginLayout
{
    /**
     * The PluginLayout central panel holding all the plugins \"pages\"
     * (or Internal Frames groups).
     *
     * @return a <code>JComponent</code> instance.
     */
    JComponent getRootComponent();

    /**
     * This method is used to retrieve a page contained inside the plugin
     * page panel (Manager-driven panel). If the component is a group
     * component, then it should return the group content.
     *
     * @param index an <code>int</code> value
     * @return a JComponent representing a page of the plugin compoennt
     * page panel
     */
    JComponent getComponentAt( int index );

    /**
     * This method is used to add a JComponent to the plugin page panel. If
     * there are already pages confined to the plugin page panel, then an
     * exception should be thrown. The plugin page panel acts as a JTabbedPanel.
     *
     * @param newComponent a <code>JComponent</code> value
     * @param index an <code>int</code> value - the index to which to put the
     * component.
     */
    void setComponentAt( JComponent newComponent, int index );
}
