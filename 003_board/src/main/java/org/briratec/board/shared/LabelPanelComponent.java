package org.briratec.board.shared;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A titled panel: the title above, the main component in a scroll pane below it.
 */
public class LabelPanelComponent
    extends JPanel
{
    private final JScrollPane m_scroll_pane = new JScrollPane();

    /**
     * Creates the panel with the given title and no main component.
     *
     * @param title the title shown above the main component
     */
    public LabelPanelComponent(String title)
    {
        super(new BorderLayout());
        add(new JLabel(title), BorderLayout.NORTH);
        add(m_scroll_pane, BorderLayout.CENTER);
    }

    /**
     * Shows the given component under the title.
     *
     * @param component the main component
     */
    public void setMainComponent(JComponent component)
    {
        m_scroll_pane.setViewportView(component);
    }
}
