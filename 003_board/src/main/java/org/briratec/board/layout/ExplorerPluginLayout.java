package org.briratec.board.layout;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.briratec.board.PluginLayout;

/**
 * An explorer layout: slot 0 is a bar on top, slots 1 and 2 are the two sides of a split pane
 * below it, whose parent is the split pane itself.
 */
public class ExplorerPluginLayout
    implements PluginLayout
{
    private final JPanel m_root = new JPanel(new BorderLayout());

    private final JSplitPane m_split_pane;

    private final JComponent[] m_components = new JComponent[3];

    /**
     * Creates the layout.
     *
     * @param orientation the split pane orientation, JSplitPane.HORIZONTAL_SPLIT (1) puts slot 1
     * left of slot 2, JSplitPane.VERTICAL_SPLIT (0) above it
     */
    public ExplorerPluginLayout(int orientation)
    {
        m_split_pane = new JSplitPane(orientation);
        m_root.add(m_split_pane, BorderLayout.CENTER);
    }

    public JComponent getRootComponent()
    {
        return m_root;
    }

    public JComponent getComponentAt(int index)
    {
        return m_components[index];
    }

    public void setComponentAt(JComponent newComponent, int index)
    {
        if (index == 0 && m_components[0] != null)
            m_root.remove(m_components[0]);
        m_components[index] = newComponent;
        switch (index)
        {
            case 0:
                m_root.add(newComponent, BorderLayout.NORTH);
                break;
            case 1:
                m_split_pane.setLeftComponent(newComponent);
                break;
            default:
                m_split_pane.setRightComponent(newComponent);
        }
        m_root.revalidate();
    }
}
