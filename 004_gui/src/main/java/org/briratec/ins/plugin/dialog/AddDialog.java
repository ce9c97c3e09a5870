/*
 * Modal dialog that collects a binding: a type chosen from Context, Object or New context, a name,
 * and a URL built from a URL-type combo, a Browse button and a text field. initComponent lays all
 * of these out on one GridBagLayout in a fixed order, and the two combo listeners find the URL
 * widgets by their position in the content pane, so that order is a shared invariant. The caller
 * makes the dialog visible, which blocks until Bind or Cancel hides it, then reads getUserChoice
 * and the getters.
 */
package org.briratec.ins.plugin.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.briratec.ins.plugin.Plugin;

public class AddDialog
    extends JDialog
{
    public AddDialog( Plugin plugin )
    {
        // Passing true makes the dialog modal, so the caller's setVisible(true) returns only after
        // a button hides the dialog or the window is closed.
        super( plugin.getManager().getManagerLayout().getRootComponent(), "Bind...", true );
        super.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
        super.setResizable( false );

        // Insert all components
        initComponent();
        // pack must follow initComponent so the size fits the added components, and centring must
        // follow pack so it uses that final size.
        super.pack();
        super.setLocationRelativeTo( plugin.getManager().getManagerLayout().getRootComponent() );
    }

    private void initComponent()
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();
        super.getContentPane().setLayout( gridbag );
        cons.anchor = GridBagConstraints.WEST;
        cons.insets = new Insets( 5, 5, 0, 5 );
        cons.fill = GridBagConstraints.NONE;
        cons.weightx = 0;
        cons.weighty = 0;

        JLabel label = new JLabel( "Binding type : " );
        cons.gridwidth = 1;
        gridbag.setConstraints( label, cons );
        super.getContentPane().add( label );

        // REMAINDER ends the row, so the next label starts a new one.
        cons.gridwidth = GridBagConstraints.REMAINDER;
        Object[] types = { "Context", "Object", "New context" };
        m_binding_type = new JComboBox( types );
        gridbag.setConstraints( m_binding_type, cons );
        super.getContentPane().add( m_binding_type );
        // Positions relied on below: 0 and 1 are the type label and combo, 2 and 3 the name label
        // and field, 4 the URL label, 5 the URL-type combo, 6 Browse, 7 the URL field and 8 the
        // button panel; adding a component earlier in initComponent shifts these and breaks both
        // listeners.
        m_binding_type.addItemListener( new ItemListener()
                                        {
                                             // A selection change delivers a deselect and a select
                                             // event; both read the current index, so the second
                                             // pass repeats the first.
                                             public void itemStateChanged( ItemEvent evt )
                                             {
                                                 // Index 2 is "New context", which needs no URL, so
                                                 // components 4 to 7 (the whole URL section) are
                                                 // disabled. Any other type re-enables them, and
                                                 // Browse only while the URL type is "file".
                                                 if( ( ( JComboBox )evt.getSource() ).getSelectedIndex() == 2 )
                                                 {
                                                     for( int i = 4;i < 8;i++ )
                                                     {
                                                         getContentPane().getComponent( i ).setEnabled( false );
                                                     }
                                                 }
                                                 else
                                                 {
                                                     for( int i = 4;i < 8;i++ )
                                                     {
                                                         // Example: with URL type http (index 5), components
                                                         // 4, 5 and 7 are enabled and Browse stays disabled;
                                                         // with file (index 2), all four are enabled.
                                                         getContentPane().getComponent( i ).setEnabled( i != 6 || m_binding_url_type.getSelectedIndex() == 2 );
                                                     }
                                                 }
                                             }
                                         } );

        cons.gridwidth = 1;
        cons.fill = GridBagConstraints.HORIZONTAL;
        label = new JLabel( "Binding name : " );
        gridbag.setConstraints( label, cons );
        super.getContentPane().add( label );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        // Only the name field, the URL field and the button panel carry weight 1, so they take any
        // extra width.
        cons.weightx = 1;
        m_binding_name = new JTextField( 30 );
        gridbag.setConstraints( m_binding_name, cons );
        super.getContentPane().add( m_binding_name );

        cons.gridwidth = 1;
        // Height 2 lets the URL label span both the row with the URL-type combo and Browse and the
        // row with the URL field below them, so the field lines up under the combo.
        cons.gridheight = 2;
        cons.weightx = 0;
        label = new JLabel( "Binding url : " );
        gridbag.setConstraints( label, cons );
        super.getContentPane().add( label );

        cons.gridheight = 1;
        cons.fill = GridBagConstraints.NONE;
        Object[] urlTypes = { "corbaloc", "corbaname", "file", "ftp", "IOR", "http" };
        m_binding_url_type = new JComboBox( urlTypes );
        gridbag.setConstraints( m_binding_url_type, cons );
        super.getContentPane().add( m_binding_url_type );
        m_binding_url_type.addItemListener( new ItemListener()
                                            {
                                                public void itemStateChanged( ItemEvent evt )
                                                {
                                                    // Index 2 of the URL types is file, the only type
                                                    // for which Browse is enabled.
                                                    if( ( ( JComboBox )evt.getSource() ).getSelectedIndex() == 2 )
                                                    {
                                                        getContentPane().getComponent( 6 ).setEnabled( true );
                                                    }
                                                    else
                                                    {
                                                        getContentPane().getComponent( 6 ).setEnabled( false );
                                                    }
                                                }
                                            } );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        JButton browseButton = new JButton( "Browse..." );
        gridbag.setConstraints( browseButton, cons );
        super.getContentPane().add( browseButton );
        // Starts disabled because the URL type starts at corbaloc, index 0.
        browseButton.setEnabled( false );
        browseButton.addActionListener( new ActionListener()
                                        {
                                            // The chosen file goes into the URL field as a file: URL.
                                            public void actionPerformed( ActionEvent evt )
                                            {
                                                JFileChooser chooser = new JFileChooser();
                                                if( chooser.showOpenDialog( AddDialog.this ) == JFileChooser.APPROVE_OPTION )
                                                {
                                                    // For example, a chosen /tmp/a.ior becomes
                                                    // file:/tmp/a.ior; the URL-type combo is left as it
                                                    // is.
                                                    m_binding_url.setText( chooser.getSelectedFile().toURI().toString() );
                                                }
                                            }
                                        } );

        cons.weightx = 1.0;
        cons.fill = GridBagConstraints.HORIZONTAL;
        // The starting text matches the starting URL type; changing the URL type does not rewrite
        // it.
        m_binding_url = new JTextField( "corbaloc://", 30 );
        gridbag.setConstraints( m_binding_url, cons );
        super.getContentPane().add( m_binding_url );

        // Add some space
        cons.insets = new Insets( 20, 5, 5, 5 );
        // The panel keeps REMAINDER, HORIZONTAL fill and weight 1 from the URL field, so it spans
        // the full width.
        JPanel panel = createOptionButtons();
        gridbag.setConstraints( panel, cons );
        super.getContentPane().add( panel );
    }

    /**
     * Glue first pushes both buttons to the right edge.
     */
    protected JPanel createOptionButtons()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
        panel.add( Box.createHorizontalGlue() );

        JButton button = new JButton( "Bind" );
        button.addActionListener( new ActionListener()
                                 {
                                     // The choice is set whenever the button is activated, by
                                     // mouse or keyboard.
                                     public void actionPerformed( ActionEvent evt )
                                     {
                                         m_clicked_button = "Bind";
                                         // Hiding ends the caller's blocking setVisible(true)
                                         // while keeping the dialog, so its getters can still be
                                         // read.
                                         setVisible( false );
                                     }
                                 } );
        panel.add( button );
        panel.add( Box.createHorizontalStrut( 10 ) );

        button = new JButton( "Cancel" );
        button.addActionListener( new ActionListener()
                                 {
                                     public void actionPerformed( ActionEvent evt )
                                     {
                                         // Leaves m_clicked_button as it is, so a first use
                                         // reports Cancel.
                                         setVisible( false );
                                     }
                                 } );
        panel.add( button );

        return panel;
    }

    /**
     * Returns Bind or Cancel; closing the window without a button also leaves Cancel.
     */
    public String getUserChoice()
    {
        return m_clicked_button;
    }

    /**
     * Returns the index of the binding type: 0 Context, 1 Object, 2 New context.
     */
    public int getBindingType()
    {
        return m_binding_type.getSelectedIndex();
    }

    public String getBindingName()
    {
        return m_binding_name.getText();
    }

    public String getBindingUrl()
    {
        // Returns the field's text as typed, even when the URL section is disabled for New
        // context.
        return m_binding_url.getText();
    }

    String m_clicked_button = "Cancel";
    private JComboBox m_binding_type;
    private JTextField m_binding_name;
    /**
     * Read only by the listeners; no getter exposes the chosen URL type.
     */
    private JComboBox m_binding_url_type;
    private JTextField m_binding_url;
}
