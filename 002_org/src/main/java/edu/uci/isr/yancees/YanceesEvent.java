/*
 * Stores an event's attributes by name, in the order first put, on top of GenericEvent's identity
 * and XML content. The put overloads store String, Long or byte[] values, getObject returns
 * whatever is stored, and the typed getters go through one checked lookup that tells an absent
 * name from a value of the wrong type. Every access to the map holds the event's lock.
 */
package edu.uci.isr.yancees;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event made of named, typed attributes: strings, longs and byte arrays. The content-based
 * dispatcher matches subscriptions against these attributes.
 */
public class YanceesEvent extends GenericEvent
{
    private static final long serialVersionUID = 1L;

    /**
     * The map is not transient, so attributes travel with the event; a name put again keeps its
     * first position but takes the new value and type.
     */
    private LinkedHashMap<String, Object> attributes = new LinkedHashMap<String, Object>();

    public YanceesEvent()
    {
        super();
    }

    public synchronized void put(String name, String value)
    {
        this.attributes.put(name, value);
    }

    public synchronized void put(String name, long value)
    {
        this.attributes.put(name, Long.valueOf(value));
    }

    public synchronized void put(String name, byte[] value)
    {
        this.attributes.put(name, value);
    }

    public synchronized boolean containsAttribute(String name)
    {
        return this.attributes.containsKey(name);
    }

    /**
     * @return the attribute's value as put (String, Long or byte[]), or null when there is none
     */
    public synchronized Object getObject(String name)
    {
        // Cannot tell a missing name from a stored null; containsAttribute can.
        return this.attributes.get(name);
    }

    public String getString(String name) throws AttributeNotFoundException, WrongAttributeTypeException
    {
        return (String) get(name, String.class);
    }

    public long getLong(String name) throws AttributeNotFoundException, WrongAttributeTypeException
    {
        return ((Long) get(name, Long.class)).longValue();
    }

    public byte[] getByteArray(String name) throws AttributeNotFoundException, WrongAttributeTypeException
    {
        // Returns the stored array itself, so changes by the caller show in the event.
        return (byte[]) get(name, byte[].class);
    }

    private synchronized Object get(String name, Class<?> type) throws AttributeNotFoundException, WrongAttributeTypeException
    {
        // Checking the key, not the value, lets a stored null pass as found.
        if (!this.attributes.containsKey(name))
        {
            throw new AttributeNotFoundException("YanceesEvent: no attribute " + name);
        }
        Object value = this.attributes.get(name);
        // a null value was put under one of the types and reads as null under any of them
        if (value != null && !type.isInstance(value))
        {
            throw new WrongAttributeTypeException("YanceesEvent: attribute " + name + " is a "
                + value.getClass().getSimpleName() + ", not a " + type.getSimpleName());
        }
        return value;
    }

    public synchronized String toString()
    {
        StringBuffer sb = new StringBuffer("YanceesEvent " + getId() + " {");
        for (Iterator<Map.Entry<String, Object>> i = this.attributes.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry<String, Object> entry = i.next();
            Object value = entry.getValue();
            // Byte arrays are shown as text decoded with the platform's default charset.
            sb.append(entry.getKey()).append("=").append(value instanceof byte[] ? new String((byte[]) value) : value);
            // Commas go only between entries, so an event with no attributes prints with empty
            // braces.
            if (i.hasNext())
            {
                sb.append(", ");
            }
        }
        return sb.append("}").toString();
    }
}
