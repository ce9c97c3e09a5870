package benchmark.infrastructures;

import net.jini.core.entry.Entry;

// Entry written to the JavaSpace for each benchmark event.

public class JSEvent implements Entry {

    /**
     * Fields are object types so that null can act as a wildcard when this entry is used as a
     * template.
     */
    public Long         timePublished; // time that this notification was published
    public Long         timeCreated;   // time that this notification was actually created
    public String       eventType; // type of event, used for filters.
    public Integer      id;
		
        
}
