/*
 * Modal dialog for defining a query: a name, a constraint and a preference typed into text fields,
 * and a service type picked from the array passed in. The constructor stacks the name panel, a
 * separator, the service panel, another separator and the option buttons into one vertical column,
 * beside a first panel holding only glue. The caller shows the dialog, which blocks until Add or
 * Cancel hides it, then reads getUserChoice and the getters, and calls remove to dispose of it.
 */
package org.briratec.trader.plugin.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.briratec.trader.plugin.Plugin;

public class AddQueryDialog
    extends JDialog
{
    public AddQueryDialog( Plugin plugin, String[] types )
    {
        // Modal, so show returns only once a button hides the dialog or the window is closed.
        super( plugin.getManager().getManagerLayout().getRootComponent(), "Add a query", true );

        // Must come before createServicePanel, which builds the combo from m_types and reads its
        // length; a null array throws NullPointerException there.
        m_types = types;
        setDefaultCloseOperation( DISPOSE_ON_CLOSE );
        setResizable( false );

        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.X_AXIS ) );

        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
        panel.add( Box.createVerticalGlue() );
        getContentPane().add( panel );

        panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
        panel.add( Box.createVerticalStrut( 10 ) );

        panel.add( createNamePanel() );
        panel.add( Box.createVerticalStrut( 5 ) );
        panel.add( createSeparator() );
        panel.add( Box.createVerticalStrut( 10 ) );

        panel.add( createServicePanel() );
        panel.add( Box.createVerticalStrut( 5 ) );
        panel.add( createSeparator() );
        panel.add( Box.createVerticalStrut( 10 ) );

        panel.add( createOptionButtons() );
        panel.add( Box.createVerticalStrut( 10 ) );
        getContentPane().add( panel );

        // Packing after all panels are added sizes the dialog to them; centring after packing uses
        // that size.
        pack();
        setLocationRelativeTo( plugin.getManager().getManagerLayout().getRootComponent() );
    }

    /**
     * Only delegates to the inherited show, which blocks here because the dialog is modal.
     */
    public void show()
    {
        super.show();
    }

    /**
     * Disposes the dialog, closing the window and releasing its native resources.
     */
    public void remove()
    {
        dispose();
    }

    protected JPanel createNamePanel()
    {
        JPanel panel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();
        panel.setLayout( gridbag );

        cons.weightx = 1.0;
        cons.anchor = GridBagConstraints.WEST;
        // Top 5, left 0, bottom 5 and right 10 pixels around each cell.
        cons.insets = new Insets( 5, 0, 5, 10 );
        cons.fill = GridBagConstraints.HORIZONTAL;

        JLabel label = new JLabel( "Query name :" );
        // RELATIVE makes each label the next-to-last cell of its row and REMAINDER makes its field
        // the last, giving three label-and-field rows; with weight 1 on both, labels and fields
        // share the width.
        cons.gridwidth = GridBagConstraints.RELATIVE;
        gridbag.setConstraints( label, cons );
        panel.add( label );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_name = new JTextField( 14 );
        gridbag.setConstraints( m_name, cons );
        panel.add( m_name );

        label = new JLabel( "Constraint :" );
        cons.gridwidth = GridBagConstraints.RELATIVE;
        gridbag.setConstraints( label, cons );
        panel.add( label );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_constraint = new JTextField( 14 );
        gridbag.setConstraints( m_constraint, cons );
        panel.add( m_constraint );

        label = new JLabel( "Preference :" );
        cons.gridwidth = GridBagConstraints.RELATIVE;
        gridbag.setConstraints( label, cons );
        panel.add( label );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_preference = new JTextField( 14 );
        gridbag.setConstraints( m_preference, cons );
        panel.add( m_preference );

        return panel;
    }

    public String getUserChoice()
    {
        return m_clicked_button;
    }

    /**
     * Overrides Component.getName, so the dialog reports the typed query name as its name.
     */
    public String getName()
    {
        return m_name.getText();
    }

    public String getConstraint()
    {
        return m_constraint.getText();
    }

    public String getPreference()
    {
        return m_preference.getText();
    }

    public String getService()
    {
        // Gives an empty string instead of null when the combo has no selection, for example when
        // the types array was empty.
        return( m_service.getSelectedItem() != null ) ? ( String )m_service.getSelectedItem() : "";
    }

    protected JPanel createSeparator()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
        panel.add( new JSeparator() );
        panel.add( Box.createHorizontalStrut( 10 ) );
        return panel;
    }

    /**
     * Puts the button at the left, with glue filling the rest of the row.
     */
    protected JPanel createButtonPanel( JButton button )
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
        panel.add( button );
        panel.add( Box.createHorizontalGlue() );
        return panel;
    }

    protected JPanel createOptionButtons()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
        panel.add( Box.createHorizontalGlue() );

        JButton button = new JButton( "Add" );
        button.addActionListener( new ActionListener()
                                 {
                                     // Reacts to a completed click or to keyboard activation.
                                     public void actionPerformed( ActionEvent e )
                                     {
                                         // The choice is the button's own label, Add here and
                                         // Cancel below, so renaming a button changes what
                                         // getUserChoice returns.
                                         m_clicked_button = ( ( JButton )e.getSource() ).getText();
                                         setVisible( false );
                                     }
                                 } );
        panel.add( button );
        panel.add( Box.createHorizontalStrut( 10 ) );

        button = new JButton( "Cancel" );
        button.addActionListener( new ActionListener()
                                 {
                                     public void actionPerformed( ActionEvent e )
                                     {
                                         m_clicked_button = ( ( JButton )e.getSource() ).getText();
                                         setVisible( false );
                                     }
                                 } );
        panel.add( button );
        // A trailing strut keeps a 10-pixel gap after Cancel, matching the one between the
        // buttons.
        panel.add( Box.createHorizontalStrut( 10 ) );
        return panel;
    }

    private JPanel createServicePanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );

        JPanel panel2 = new JPanel();
        panel2.setLayout( new BoxLayout( panel2, BoxLayout.X_AXIS ) );
        panel2.add( new JLabel( "Service type :" ) );
        panel2.add( Box.createHorizontalGlue() );
        panel.add( panel2 );
        panel.add( Box.createVerticalStrut( 10 ) );

        // The combo lists the given type strings; getService casts the selected item back to
        // String.
        m_service = new JComboBox( m_types );

        // setSelectedIndex(0) on an empty combo throws IllegalArgumentException, so the call is
        // guarded.
        if( m_types.length > 0 )
        {
            m_service.setSelectedIndex( 0 );
        }

        panel2 = new JPanel();
        panel2.setLayout( new BoxLayout( panel2, BoxLayout.X_AXIS ) );
        panel2.add( m_service );
        panel2.add( Box.createHorizontalGlue() );
        panel.add( panel2 );
        // Vertical glue at the bottom takes any spare height below the combo.
        panel.add( Box.createVerticalGlue() );
        return panel;
    }

    /**
     * Closing the window leaves Close, so callers can tell it from a Cancel click.
     */
    String m_clicked_button = "Close";
    private JTextField m_name;
    private JComboBox m_service;
    private JTextField m_constraint;
    private JTextField m_preference;
    private String[] m_types;
    private JDialog m_dialog = this;
}
