package org.briratec.board.shared;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text field with a label on its left.
 */
public class LabelTextFieldComponent
    extends JPanel
{
    private final JTextField m_text_field;

    /**
     * Creates the labelled field.
     *
     * @param label the label
     * @param text the field\'s first text
     */
    public LabelTextFieldComponent(String label, String text)
    {
        super(new BorderLayout());
        m_text_field = new JTextField(text);
        add(new JLabel(label), BorderLayout.WEST);
        add(m_text_field, BorderLayout.CENTER);
    }

    /**
     * Returns the text field.
     *
     * @return the text field
     */
    public JTextField getTextField()
    {
        return m_text_field;
    }
}
