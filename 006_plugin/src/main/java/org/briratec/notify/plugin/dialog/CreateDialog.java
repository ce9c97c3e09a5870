/*
 * Modal form that gathers CosNotification QoS properties, plus admin properties when built for a
 * channel, and turns them into Property arrays whose values are CORBA Anys. The constructor builds
 * the tabs and the button row; values to edit must be loaded with setProperties before
 * setVisible(), which blocks until Create or Cancel hides the dialog or the window is closed.
 * After that call returns, wasCancelled tells which way it ended, getQoSProperties and, for a
 * channel only, getAdminProperties read the fields, and remove disposes the dialog. The Any kind
 * follows the field: short for the choice combos and priority, long for counts, unsigned long long
 * for times, boolean for True/False combos.
 */
package org.briratec.notify.plugin.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CosNotification.ConnectionReliability;
import org.omg.CosNotification.DiscardPolicy;
import org.omg.CosNotification.EventReliability;
import org.omg.CosNotification.MaxConsumers;
import org.omg.CosNotification.MaxEventsPerConsumer;
import org.omg.CosNotification.MaxQueueLength;
import org.omg.CosNotification.MaxSuppliers;
import org.omg.CosNotification.MaximumBatchSize;
import org.omg.CosNotification.OrderPolicy;
import org.omg.CosNotification.PacingInterval;
import org.omg.CosNotification.Priority;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.RejectNewEvents;
import org.omg.CosNotification.StartTimeSupported;
import org.omg.CosNotification.StopTimeSupported;
import org.omg.CosNotification.Timeout;
import org.briratec.board.ComponentFactory;
import org.briratec.notify.plugin.Plugin;

/**
 * <code>CreateDialog</code> to create notification service objects.
 */

public class CreateDialog
    extends JDialog
{
    /**
     * Starts as Cancel, so closing the window, which disposes the dialog without touching this
     * field, also reads as cancelled.
     */
    String m_clicked_button = "Cancel";

    /**
     * The QoS fields. The event reliability combo is null unless the dialog is for a channel.
     */
    private JComboBox m_connection_reliability;
    /**
     * Two entries, read and written by index like the connection reliability combo.
     */
    private JComboBox m_event_reliability;
    /**
     * The selected index is the value stored, so the four entries must stay in OrderPolicy
     * constant order.
     */
    private JComboBox m_order_policy;
    /**
     * Five entries, the fifth LifoOrder, so indices 0 to 4 map onto the DiscardPolicy values.
     */
    private JComboBox m_discard_policy;
    /**
     * Parsed as a Java short, so text outside -32768..32767, or empty text, throws
     * NumberFormatException in getQoSProperties.
     */
    private JTextField m_priority;
    /**
     * Timeout and pacing interval text is parsed as a Java long and stored as an unsigned long
     * long.
     */
    private JTextField m_timeout;
    /**
     * Count fields are parsed with Integer.parseInt and stored as CORBA longs.
     */
    private JTextField m_max_events_per_consumer;
    private JTextField m_max_batch_size;
    private JTextField m_pacing_interval;
    /**
     * Index 0 is True and index 1 False, for both time combos.
     */
    private JComboBox m_start_time_supported;
    private JComboBox m_stop_time_supported;

    /**
     * The admin fields, only for a channel.
     */
    private JTextField m_max_queue_length;
    /**
     * These stay null on a form that is not for a channel; their defaults are 100, 50 and 50.
     */
    private JTextField m_max_consumers;
    private JTextField m_max_suppliers;
    /**
     * Index 0 is True, as for the other True/False combos.
     */
    private JComboBox m_reject_new_events;

    /**
     * The owner is the manager's root component and the dialog is modal; is_channel decides
     * whether the event reliability combo and the admin tab exist.
     */
    public CreateDialog( Plugin plugin, String title, boolean is_channel )
    {
        super( plugin.getManager().getManagerLayout().getRootComponent(),
               title, true );

        super.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
        super.setResizable( false );

        // Fields must exist before pack measures the preferred sizes of the components.
        initDialog( plugin.getManager().getComponentFactory(), is_channel );
        super.pack();

        // Centering uses the size that pack has just set, so this step must come after it.
        super.setLocationRelativeTo
            ( plugin.getManager().getManagerLayout().getRootComponent() );
    }

    /**
     * Stacks the tabbed pane above the button row in a single GridBag column.
     */
    private void initDialog( ComponentFactory factory, boolean is_channel )
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();

        super.getContentPane().setLayout( gridbag );

        cons.anchor = GridBagConstraints.WEST;
        cons.insets = new Insets( 5, 5, 5, 5 );
        cons.fill = GridBagConstraints.NONE;
        cons.weightx = 0;
        cons.weighty = 0;
        // REMAINDER makes each of the two components end its row, which puts the buttons below the
        // tabs.
        cons.gridwidth = GridBagConstraints.REMAINDER;

        JTabbedPane tabs = new JTabbedPane( JTabbedPane.TOP );
        tabs.add( "QoS Properties",
                  initQoSPanel( factory, is_channel ) );
        // Only a channel gets the admin tab, so on any other form the admin fields stay null and
        // getAdminProperties would hit a NullPointerException.
        if ( is_channel )
        {
            tabs.add( "Admin Properties",
                      initAdminPanel( factory ) );
        }
        // setConstraints copies cons, so changing its anchor afterwards affects only the buttons.
        gridbag.setConstraints( tabs, cons );
        super.getContentPane().add( tabs );

        // With fill NONE the button panel keeps its own width, and EAST pushes it to the right
        // edge of the column that the wider tabs set.
        cons.anchor = GridBagConstraints.EAST;
        JPanel buttons = initButtons( factory );
        gridbag.setConstraints( buttons, cons );
        super.getContentPane().add( buttons );
    }

    /**
     * The dialog is modal, so this call returns only after a button hides the dialog or the window
     * is closed.
     */
    public void setVisible()
    {
        super.setVisible( true );
    }

    /**
     * Disposes the dialog; the getters are meant to be read before this.
     */
    public void remove()
    {
        dispose();
    }

    /**
     * True unless Create was the last button pressed; the comparison ignores case.
     */
    public boolean wasCancelled()
    {
        return m_clicked_button.equalsIgnoreCase( "Cancel" );
    }

    /**
     * Returns the QoS properties of the form. Each combo's index is the value of its CosNotification
     * constant (BestEffort 0, Persistent 1; AnyOrder 0 ... LifoOrder 4).
     *
     * @exception NumberFormatException if a number field holds no number
     */
    public Property[] getQoSProperties()
    {
        // A Vector is used because the event reliability entry is present only for a channel: 11
        // properties for a channel, 10 otherwise.
        Vector properties = new Vector();

        // Combo indices go in as shorts; for example Persistent at index 1 becomes the short 1.
        properties.addElement( shortProperty( ConnectionReliability.value, m_connection_reliability.getSelectedIndex() ) );
        if ( m_event_reliability != null )
        {
            properties.addElement( shortProperty( EventReliability.value, m_event_reliability.getSelectedIndex() ) );
        }
        properties.addElement( shortProperty( OrderPolicy.value, m_order_policy.getSelectedIndex() ) );
        properties.addElement( shortProperty( DiscardPolicy.value, m_discard_policy.getSelectedIndex() ) );
        // Priority is parsed here rather than in a helper, being the only short text field; trim
        // lets text like " 5 " pass as 5.
        properties.addElement( shortProperty( Priority.value, Short.parseShort( m_priority.getText().trim() ) ) );
        properties.addElement( timeProperty( Timeout.value, m_timeout ) );
        properties.addElement( longProperty( MaxEventsPerConsumer.value, m_max_events_per_consumer ) );
        properties.addElement( longProperty( MaximumBatchSize.value, m_max_batch_size ) );
        properties.addElement( timeProperty( PacingInterval.value, m_pacing_interval ) );
        properties.addElement( booleanProperty( StartTimeSupported.value, m_start_time_supported ) );
        properties.addElement( booleanProperty( StopTimeSupported.value, m_stop_time_supported ) );

        Property[] result = new Property[ properties.size() ];
        // copyInto keeps the order in which the properties were added.
        properties.copyInto( result );
        return result;
    }

    /**
     * Returns the admin properties of a channel's form.
     *
     * @exception NumberFormatException if a number field holds no number
     */
    public Property[] getAdminProperties()
    {
        // Only valid on a channel's form, since the admin fields are null otherwise; any number
        // field that fails to parse aborts the whole array.
        return new Property[]
            {
                longProperty( MaxQueueLength.value, m_max_queue_length ),
                longProperty( MaxConsumers.value, m_max_consumers ),
                longProperty( MaxSuppliers.value, m_max_suppliers ),
                booleanProperty( RejectNewEvents.value, m_reject_new_events )
            };
    }

    /**
     * Shows the values of the properties in the fields of their names, so that an edit starts
     * from them. A property the form has no field for is passed over.
     */
    public void setProperties( Property[] properties )
    {
        // Flat list of pairs, each name at an even index with its field just after it; fields the
        // form lacks, such as the admin ones on a non-channel form, sit there as null.
        List fields = Arrays.asList( new Object[]
            {
                ConnectionReliability.value, m_connection_reliability,
                EventReliability.value, m_event_reliability,
                OrderPolicy.value, m_order_policy,
                DiscardPolicy.value, m_discard_policy,
                Priority.value, m_priority,
                Timeout.value, m_timeout,
                MaxEventsPerConsumer.value, m_max_events_per_consumer,
                MaximumBatchSize.value, m_max_batch_size,
                PacingInterval.value, m_pacing_interval,
                StartTimeSupported.value, m_start_time_supported,
                StopTimeSupported.value, m_stop_time_supported,
                MaxQueueLength.value, m_max_queue_length,
                MaxConsumers.value, m_max_consumers,
                MaxSuppliers.value, m_max_suppliers,
                RejectNewEvents.value, m_reject_new_events
            } );

        for ( int i = 0; i < properties.length; i++ )
        {
            // indexOf compares the name with equals against every element; the fields are Swing
            // components, so only the matching name slot can hit, and an unknown name gives -1.
            int index = fields.indexOf( properties[ i ].name );
            Object field = ( index < 0 ) ? null : fields.get( index + 1 );
            Any value = properties[ i ].value;
            long number;

            // Unknown names and fields this form lacks are both passed over.
            if ( field == null )
            {
                continue;
            }
            // The TypeCode kind of the Any decides how to read it, and each value ends up as one
            // long.
            switch ( value.type().kind().value() )
            {
                // A true value maps to 0 and false to 1, matching the True/False order of the
                // combos.
                case TCKind._tk_boolean:
                    // the combo's index: 0 is "True"
                    number = value.extract_boolean() ? 0 : 1;
                    break;
                case TCKind._tk_short:
                    number = value.extract_short();
                    break;
                case TCKind._tk_long:
                    number = value.extract_long();
                    break;
                // Any other kind is read as an unsigned long long, the kind timeProperty writes
                // for Timeout and PacingInterval.
                default:
                    number = value.extract_ulonglong();
            }
            // A combo takes the number as its index, so a FifoOrder short of 1 selects the second
            // entry; JComboBox throws IllegalArgumentException for an index past its entries, and
            // a text field shows the number in decimal.
            if ( field instanceof JComboBox )
            {
                ( ( JComboBox )field ).setSelectedIndex( ( int )number );
            }
            else
            {
                ( ( JTextField )field ).setText( String.valueOf( number ) );
            }
        }
    }

    /**
     * ORB.init() with no arguments returns the singleton ORB, used here only to create the Any;
     * callers pass a combo index or an already parsed short, so the cast keeps the value.
     */
    private static Property shortProperty( String name, int value )
    {
        Any any = ORB.init().create_any();
        any.insert_short( ( short )value );
        return new Property( name, any );
    }

    /**
     * A CORBA long is 32 bits, which a Java int fits; empty or non-numeric text throws
     * NumberFormatException to the caller.
     */
    private static Property longProperty( String name, JTextField field )
    {
        Any any = ORB.init().create_any();
        any.insert_long( Integer.parseInt( field.getText().trim() ) );
        return new Property( name, any );
    }

    /**
     * A TimeBase::TimeT value, an unsigned long long.
     */
    private static Property timeProperty( String name, JTextField field )
    {
        Any any = ORB.init().create_any();
        // Text beyond the Java long range, or empty text, throws NumberFormatException.
        any.insert_ulonglong( Long.parseLong( field.getText().trim() ) );
        return new Property( name, any );
    }

    /**
     * Index 0 of the combo is "True".
     */
    private static Property booleanProperty( String name, JComboBox combo )
    {
        Any any = ORB.init().create_any();
        any.insert_boolean( combo.getSelectedIndex() == 0 );
        return new Property( name, any );
    }


    /**
     * Builds the Create and Cancel row; both buttons only hide the dialog, which lets setVisible()
     * return while the field values stay readable.
     */
    private JPanel initButtons( ComponentFactory factory )
    {
        JPanel panel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();

        panel.setLayout( gridbag );

        cons.anchor = GridBagConstraints.EAST;
        cons.insets = new Insets( 0, 5, 0, 0 );
        cons.fill = GridBagConstraints.NONE;
        cons.gridwidth = 1;

        JButton ok = factory.createDialogButton();
        ok.setText( "Create" );
        ok.addActionListener
            ( new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        // Recorded before hiding, so the caller sees Create as soon as
                        // setVisible() returns.
                        m_clicked_button = "Create";
                        CreateDialog.this.setVisible( false );
                    }
                } );
        // Pressing Enter in the dialog triggers Create.
        super.getRootPane().setDefaultButton( ok );

        gridbag.setConstraints( ok, cons );
        panel.add( ok );

        // Cancel ends the row and leaves m_clicked_button as it is.
        cons.gridwidth = GridBagConstraints.REMAINDER;
        JButton cancel = factory.createDialogButton();
        cancel.setText( "Cancel" );
        cancel.addActionListener
            ( new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        CreateDialog.this.setVisible( false );
                    }
                } );

        gridbag.setConstraints( cancel, cons );
        panel.add( cancel );

        return panel;
    }

    /**
     * Builds the QoS tab as label/field rows: each label gets gridwidth 1 and each field REMAINDER
     * to end its row, and cons is reused because setConstraints copies it.
     */
    private JPanel initQoSPanel( ComponentFactory factory, boolean is_channel )
    {
        JPanel panel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();

        panel.setLayout( gridbag );

        cons.anchor = GridBagConstraints.WEST;
        cons.insets = new Insets( 5, 5, 5, 5 );
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.gridwidth = 1;


        JLabel label1 = factory.createLabel();
        label1.setText( "Connection reliability:" );

        gridbag.setConstraints( label1, cons );
        panel.add( label1 );

        cons.gridwidth = GridBagConstraints.REMAINDER;

        // Shared by both reliability combos: index 0 BestEffort, index 1 Persistent.
        Object[] reliability =
            new Object[]
            {
                "BestEffort",
                "Persistent"
            };

        m_connection_reliability = factory.createComboBox( reliability );
        gridbag.setConstraints( m_connection_reliability, cons );
        panel.add( m_connection_reliability );

        // Without a channel m_event_reliability stays null, which getQoSProperties and
        // setProperties both allow for.
        if ( is_channel )
        {
            cons.gridwidth = 1;
            JLabel label2 = factory.createLabel();
            label2.setText( "Event reliability:" );

            gridbag.setConstraints( label2, cons );
            panel.add( label2 );

            // Same array as previous step.
            cons.gridwidth = GridBagConstraints.REMAINDER;
            m_event_reliability = factory.createComboBox( reliability );
            gridbag.setConstraints( m_event_reliability, cons );
            panel.add( m_event_reliability );
        }

        cons.gridwidth = 1;

        JLabel label3 = factory.createLabel();
        label3.setText( "Order policy:" );

        gridbag.setConstraints( label3, cons );
        panel.add( label3 );

        cons.gridwidth = GridBagConstraints.REMAINDER;

        Object[] order =
            new Object[]
            {
                "AnyOrder",
                "FifoOrder",
                "PriorityOrder",
                "DeadlineOrder"
            };

        m_order_policy = factory.createComboBox( order );
        gridbag.setConstraints( m_order_policy, cons );
        panel.add( m_order_policy );

        cons.gridwidth = 1;

        JLabel label4 = factory.createLabel();
        label4.setText( "Discard policy:" );

        gridbag.setConstraints( label4, cons );
        panel.add( label4 );

        cons.gridwidth = GridBagConstraints.REMAINDER;

        Object[] discard =
            new Object[]
            {
                "AnyOrder",
                "FifoOrder",
                "PriorityOrder",
                "DeadlineOrder",
                "LifoOrder"
            };

        m_discard_policy = factory.createComboBox( discard );
        gridbag.setConstraints( m_discard_policy, cons );
        panel.add( m_discard_policy );

        cons.gridwidth = 1;
        JLabel label9 = factory.createLabel();
        label9.setText( "Priority:" );
        gridbag.setConstraints( label9, cons );
        panel.add( label9 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        // Text fields start at 0; the second argument is only the width in columns.
        m_priority = new JTextField( "0", 15 );
        gridbag.setConstraints( m_priority, cons );
        panel.add( m_priority );

        cons.gridwidth = 1;
        JLabel label5 = factory.createLabel();
        label5.setText( "Timeout:" );
        gridbag.setConstraints( label5, cons );
        panel.add( label5 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_timeout = new JTextField( "0", 10 );
        gridbag.setConstraints( m_timeout, cons );
        panel.add( m_timeout );

        cons.gridwidth = 1;
        JLabel label6 = factory.createLabel();
        label6.setText( "Max events per consumer:" );
        gridbag.setConstraints( label6, cons );
        panel.add( label6 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_max_events_per_consumer = new JTextField( "0", 10 );
        gridbag.setConstraints( m_max_events_per_consumer, cons );
        panel.add( m_max_events_per_consumer );

        cons.gridwidth = 1;
        JLabel label7 = factory.createLabel();
        label7.setText( "Max batch size:" );
        gridbag.setConstraints( label7, cons );
        panel.add( label7 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_max_batch_size = new JTextField( "0", 10 );
        gridbag.setConstraints( m_max_batch_size, cons );
        panel.add( m_max_batch_size );

        cons.gridwidth = 1;
        JLabel label8 = factory.createLabel();
        label8.setText( "Pacing interval:" );
        gridbag.setConstraints( label8, cons );
        panel.add( label8 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_pacing_interval = new JTextField( "0", 10 );
        gridbag.setConstraints( m_pacing_interval, cons );
        panel.add( m_pacing_interval );


        cons.gridwidth = 1;
        JLabel label10 = factory.createLabel();
        label10.setText( "Start time supported:" );
        gridbag.setConstraints( label10, cons );
        panel.add( label10 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        // Shared by both time combos; what gets stored is the selected index, not the text.
        Object[] values =
            new Object[]
            {
                "True",
                "False"
            };
        m_start_time_supported = factory.createComboBox( values );
        gridbag.setConstraints( m_start_time_supported, cons );
        panel.add( m_start_time_supported );


        cons.gridwidth = 1;
        JLabel label11 = factory.createLabel();
        label11.setText( "Stop time supported:" );
        gridbag.setConstraints( label11, cons );
        panel.add( label11 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        m_stop_time_supported = factory.createComboBox( values );
        gridbag.setConstraints( m_stop_time_supported, cons );
        panel.add( m_stop_time_supported );

        return panel;
    }


    /**
     * Builds the admin tab in the same label/field row pattern; weightx 1 on the fields lets them
     * take spare width.
     */
    private JPanel initAdminPanel( ComponentFactory factory )
    {
        JPanel panel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();

        panel.setLayout( gridbag );

        // NORTHWEST keeps each component at the top-left of its cell when a row is given extra
        // height.
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.insets = new Insets( 5, 5, 5, 5 );
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.gridwidth = 1;
        cons.weightx = 0;

        JLabel label1 = factory.createLabel();
        label1.setText( "Max queue length:" );
        gridbag.setConstraints(label1, cons);
        panel.add(label1);

        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.weightx = 1;
        m_max_queue_length = new JTextField( "100", 15 );
        gridbag.setConstraints( m_max_queue_length, cons );
        panel.add( m_max_queue_length );

        cons.gridwidth = 1;
        cons.weightx = 0;
        JLabel label2 = factory.createLabel();
        label2.setText( "Max consumers:" );
        gridbag.setConstraints( label2, cons );
        panel.add( label2 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.weightx = 1;
        m_max_consumers = new JTextField( "50", 10 );
        gridbag.setConstraints( m_max_consumers, cons );
        panel.add( m_max_consumers );

        cons.gridwidth = 1;
        cons.weightx = 1;
        JLabel label3 = factory.createLabel();
        label3.setText( "Max suppliers:" );
        gridbag.setConstraints( label3, cons );
        panel.add( label3 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.weightx = 1;
        m_max_suppliers = new JTextField( "50", 10 );
        gridbag.setConstraints( m_max_suppliers, cons );
        panel.add( m_max_suppliers );

        cons.gridwidth = 1;
        cons.weightx = 1;
        // The last row's weighty 1 takes any extra height the tab is given, so the rows above keep
        // their natural height.
        cons.weighty = 1;
        JLabel label4 = factory.createLabel();
        label4.setText( "Reject new events:" );
        gridbag.setConstraints( label4, cons );
        panel.add( label4 );

        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.weightx = 1;
        Object[] values =
            new Object[]
            {
                "True",
                "False"
            };
        // Index 0 stores RejectNewEvents as true.
        m_reject_new_events = factory.createComboBox( values );
        gridbag.setConstraints( m_reject_new_events, cons );
        panel.add( m_reject_new_events );

        return panel;
    }

}
