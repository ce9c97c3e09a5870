package org.briratec.board;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * The ManagerLayout allows plugins to retrieve the components that compose
 * the root frame of the manager.
 * <br>
 * <b>Note:</b>
 * Most of the used parameters of the interface should be Swing components.
 * The common interface that a plugin manager should implement is to be found
 * in {@link JComponent}.
 * <br>
 * <b>See Also:</b><br>
 * {@link Manager}<br>
 * {@link Plugin}<br>
 */
public interface ManagerLayout
{
    /**
     * Sets the rootComponent.
     *
     * @param root a <code>javax.swing.JFrame</code> representing the
     * rootComponent
     */
    void setRootComponent( JFrame root );

    /**
     * Returns the rootComponent of the Manager.
     *
     * @return a <code>javax.swing.JFrame</code> object
     */
    public JFrame getRootComponent();

    /**
     * Returns the menuBar of the Manager.
     *
     * @return a <code>javax.swing.JMenuBar</code> object
     */
    public JMenuBar getMenuBar();

    /**
     * Sets the menuBar to use.
     *
     * @param menuBar a <code>javax.swing.JMenuBar</code> object
     */
    public void setMenuBar( JMenuBar menuBar );

    /**
     * Returns the manager tool bar.
     *
     * @return a <code>JToolBar</code> object.
     */
    public JToolBar getToolBar();

    /**
     * Sets the toolBar to use.
     *
     * @param toolBar a <code>javax.swing.JToolBar</code> object
     */
    public void setToolBar( JToolBar toolBar );

    /**
     * Returns the pluginSelector.
     *
     * @return a <code>JComponent</code> object
     */
    public JComponent getPluginSelector();

    /**
     * Sets the pluginSelector to use. The allowed plugins should be
     * passed into the pluginSelector to allow the manager to add them
     * without affecting all the others plugins.
     *
     * @param plugins an array of plugins to be added to the manager
     */
    public void setPluginSelector( Plugin[] plugins );

    /**
     * Returns the tracePanel of the Manager.
     *
     * @return a <code>JComponent</code> object
     */
    public JComponent getTracePanel();

    /**
     * Sets the tracePanel to use.
     *
     * @param tracePanel a <code>javax.swing.JComponent</code> object
     */
    public void setTracePanel( JComponent tracePanel );

    /**
     * Returns the statusBar of the Manager.
     *
     * @return a <code>JComponent</code> object
     */
    public JComponent getStatusBar();

    /**
     * Sets the statusBar to use.
     *
     * @param statusBar a <code>JComponent</code> object
     */
    public void setStatusBar( JComponent statusBar );

}
