package org.briratec.pss.connector;

/**
 * Creates the homes and storage objects of a connector from their PSDL type ids.
 */
public class TypeIdFactory
{
    /**
     * Creates the object of the class that the type id names in the connector's package:
     * "PSDL:briratec.org/ir/persistence/XBase:1.0" in the connector "memory" is the class
     * memory.org.briratec.ir.persistence.XBase (the prefix before the first '/' is reversed).
     */
    public static Object instantiate(String connector, String type_id)
        throws ReflectiveOperationException
    {
        // "PSDL:briratec.org/ir/persistence/XBase:1.0" -> "briratec.org" and "ir/persistence/XBase"
        String name = type_id.substring(type_id.indexOf(':') + 1, type_id.lastIndexOf(':'));
        int slash = name.indexOf('/');
        String[] prefix = name.substring(0, slash).split("\\.");
        StringBuffer class_name = new StringBuffer(connector);
        for (int i = prefix.length - 1; i >= 0; i--)
        {
            class_name.append('.').append(prefix[i]);
        }
        class_name.append('.').append(name.substring(slash + 1).replace('/', '.'));
        return Class.forName(class_name.toString()).getDeclaredConstructor().newInstance();
    }
}
