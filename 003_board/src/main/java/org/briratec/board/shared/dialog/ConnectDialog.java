package org.briratec.board.shared.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.briratec.board.ComponentFactory;
import org.briratec.board.Plugin;

/**
 * Modal dialog asking how to reach a service: through the ORB\'s initial reference, or through
 * a URL (corbaloc, IOR or file). Callers read <code>getUserChoice</code>, which is "Connect" or
 * "Cancel", after <code>show</code> returns.
 */
public class ConnectDialog
    extends JDialog
{
    /**
     * Stays "Cancel" unless the Connect button is pressed.
     */
    private String m_clicked_button = "Cancel";

    private final JRadioButton m_initial = new JRadioButton("Initial reference", true);

    private final JRadioButton m_url = new JRadioButton("URL :");

    private final JTextField m_url_field = new JTextField("corbaloc::127.0.0.1:2809/", 30);

    /**
     * Creates the dialog, owned by the manager\'s root frame.
     *
     * @param plugin the plugin asking
     * @param title the dialog title
     */
    public ConnectDialog(Plugin plugin, String title)
    {
        super(plugin.getManager().getManagerLayout().getRootComponent(), title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        ComponentFactory factory = plugin.getManager().getComponentFactory();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();
        getContentPane().setLayout(gridbag);
        cons.anchor = GridBagConstraints.WEST;
        cons.insets = new Insets(5, 5, 5, 5);
        cons.fill = GridBagConstraints.HORIZONTAL;

        ButtonGroup group = new ButtonGroup();
        group.add(m_initial);
        group.add(m_url);
        m_url_field.setEnabled(false);
        m_url.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    m_url_field.setEnabled(true);
                }
            });
        m_initial.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    m_url_field.setEnabled(false);
                }
            });

        cons.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(m_initial, cons);
        getContentPane().add(m_initial);
        cons.gridwidth = GridBagConstraints.RELATIVE;
        gridbag.setConstraints(m_url, cons);
        getContentPane().add(m_url);
        cons.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(m_url_field, cons);
        getContentPane().add(m_url_field);

        JPanel buttons = new JPanel();
        buttons.add(createButton(factory, "Connect"));
        buttons.add(createButton(factory, "Cancel"));
        cons.anchor = GridBagConstraints.EAST;
        cons.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(buttons, cons);
        getContentPane().add(buttons);

        pack();
        setLocationRelativeTo(plugin.getManager().getManagerLayout().getRootComponent());
    }

    /**
     * A button that stores its text as the user\'s choice and hides the dialog.
     */
    private JButton createButton(ComponentFactory factory, String text)
    {
        JButton button = factory.createDialogButton();
        button.setText(text);
        button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    m_clicked_button = ((JButton) evt.getSource()).getText();
                    setVisible(false);
                }
            });
        if (text.equals("Connect"))
        {
            getRootPane().setDefaultButton(button);
        }
        return button;
    }

    /**
     * Blocks until a button hides the dialog, since it is modal.
     */
    public void show()
    {
        super.show();
    }

    /**
     * Returns the pressed button\'s text: "Connect" or "Cancel".
     *
     * @return the user\'s choice
     */
    public String getUserChoice()
    {
        return m_clicked_button;
    }

    /**
     * Tells whether the initial reference is to be used.
     *
     * @return true for the initial reference, false for the URL
     */
    public boolean isInitialSelected()
    {
        return m_initial.isSelected();
    }

    /**
     * Returns the URL typed: corbaloc, IOR or file.
     *
     * @return the URL
     */
    public String getCorbaUrl()
    {
        return m_url_field.getText();
    }
}
