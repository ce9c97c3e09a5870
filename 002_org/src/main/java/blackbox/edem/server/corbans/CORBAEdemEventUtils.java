package blackbox.edem.server.corbans;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.kernel.EdemEvent;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;

/**
 * Utility class used to convert to and from CORBA-NS supported Edem events.
 * 
 * 
 */
public class CORBAEdemEventUtils {
    /**
     * Prefix for print messages.
     */
    private static String HDR = "CORBAEdemEventUtils: ";

    /**
     * The Domain Name is used to define the scope of the whole Edem event.
     */
    public static final String DOMAIN_NAME = "EDEM";

    /**
     * The Type Name is used to define the nature of the event. Event consumers do filtering
     * based on this name.
     */
    public static final String TYPE_NAME = "EdemEvent";

    /**
     * Creates and returns a CORBA-NS StructuredEvent from the given Edem event.
     * 
     * @param orb
     * @param e
     * @return
     * @see org.omg.CosNotification.StructuredEvent
     */
    public static StructuredEvent createCORBAEvent(ORB orb, 
                                                   IEdemEvent e) {

        // Create the event type structure...
        EventType type = new EventType(DOMAIN_NAME, TYPE_NAME);

        // Create a fixedEventHeader containing the event type and name
        FixedEventHeader fixedHeader = new FixedEventHeader(type, TYPE_NAME);

        // Create the empty collection of "variable" header data elements
        Property[] variableHeader = new Property[0];

        // Construct the EventHeader from the fixed header and variable header
        EventHeader header = new EventHeader(fixedHeader, variableHeader);

        // Build up the "filterable data" within our body of the notifcation
        // event.
        // This is done as an array of CORBA properties. In other words, each
        // element of this array is simply a name/value pair.
        Property[] filterableBody = new Property[4];

        // Each Edem event field is stored as a string property.
        filterableBody[0] = new Property("eventName", orb.create_any());
        // These property names must match the ones read in createEdemEvent and the $eventName,
        // $sourceName and $sourceClass names in the filter constraint. Renaming only one side
        // stops events from matching.
        filterableBody[0].value.insert_string(e.getName());
        filterableBody[1] = new Property("sourceName", orb.create_any());
        filterableBody[1].value.insert_string(e.getSourceName());
        filterableBody[2] = new Property("sourceClass", orb.create_any());
        filterableBody[2].value.insert_string(e.getSourceClass());
        filterableBody[3] = new Property("timeStamp", orb.create_any());
        // The timestamp travels as a decimal string, e.g. 1500 becomes "1500", and createEdemEvent
        // turns it back into a long with Long.parseLong.
        filterableBody[3].value.insert_string(new Long(e.getTimeStamp())
                .toString());

        // The CORBA structured event has a field called the
        // "remainder of body"; it is left empty here.
        Any remainderOfBody = orb.create_any();
        // The remainder holds a string so that showEvent can extract it as a string.
        remainderOfBody.insert_string("");

        // And simply create the event.
        StructuredEvent event = new StructuredEvent(header, filterableBody,
                remainderOfBody);

        return event;
    }

    /**
     * Creates and returns an Edem Event from the given StructuredEvent.
     * 
     * @param event
     * @return
     * @see org.omg.CosNotification.StructuredEvent
     */
    public static IEdemEvent createEdemEvent(
                                                          StructuredEvent event) {
        // Any field not found in the filterable data stays null, or 0 for the timestamp.
        String sourceClass = null;
        String sourceName = null;
        String eventName = null;
        long timeStamp = 0;
        // Entries are matched by name, so their order does not matter. Unknown names are ignored,
        // and if a name appears twice the later value wins.
        for (int i = 0; i < event.filterable_data.length; i++) {
            try {
                String name = event.filterable_data[i].name;
                if (name.equals("eventName")) {
                    eventName = event.filterable_data[i].value
                            .extract_string();
                } else if (name.equals("sourceName")) {
                    sourceName = event.filterable_data[i].value
                            .extract_string();
                } else if (name.equals("sourceClass")) {
                    sourceClass = event.filterable_data[i].value
                            .extract_string();
                } else if (name.equals("timeStamp")) {
                    // A value that is not a decimal number throws NumberFormatException. The
                    // BAD_OPERATION handler below does not catch it, so it reaches the caller.
                    timeStamp = Long.parseLong(event.filterable_data[i].value
                            .extract_string());
                }
            } catch (BAD_OPERATION ex) {
                // A value that is not a string is skipped, and the loop goes on with the next
                // entry.
                ex.printStackTrace(System.err);
            }
        }
        IEdemEvent edemEvent = new EdemEvent(eventName, sourceName,
                sourceClass, timeStamp);
        return edemEvent;
    }

    /**
     * Prints the whole Edem event received to standard output.
     * 
     * @param event
     * @see org.omg.CosNotification.StructuredEvent
     */
    public static void showEvent(StructuredEvent event) {
        // This assumes header and fixed_header are present. Only filterable_data, variable_header
        // and remainder_of_body are null-checked.
        System.out.println(HDR + "\tFixed header: "
                + event.header.fixed_header.event_type.domain_name + "."
                + event.header.fixed_header.event_type.type_name + "."
                + event.header.fixed_header.event_name);

        System.out.println(HDR + "\tFilterable data:");
        if (event.filterable_data != null) {
            for (int i = 0; i < event.filterable_data.length; i++) {
                try {
                    String name = event.filterable_data[i].name;
                    String val = event.filterable_data[i].value.extract_string();
                    System.out.println(HDR + "\t\t" + name + " : " + val);
                } catch (BAD_OPERATION ex) {
                    ex.printStackTrace(System.err);
                    // Unlike createEdemEvent, a non-string value ends the whole printout, so the
                    // variable header and remainder are skipped.
                    return;
                }
            }
        }

        // And the variable headers...
        System.out.println(HDR + "\tVariable header:");
        if (event.header.variable_header != null) {
            for (int i = 0; i < event.header.variable_header.length; i++) {
                try {
                    String name = event.header.variable_header[i].name;
                    String val = event.header.variable_header[i].value
                            .extract_string();
                    System.out.println(HDR + "\t\t" + name + " : "
                            + val);
                } catch (BAD_OPERATION ex) {
                    ex.printStackTrace(System.err);
                    return;
                }
            }
        }

        System.out.print(HDR + "\tRemainder: ");
        if (event.remainder_of_body != null) {
            // BAD_OPERATION is not caught here if the remainder does not hold a string.
            String msg = event.remainder_of_body.extract_string();
            System.out.println(msg);
        }
    }

}
