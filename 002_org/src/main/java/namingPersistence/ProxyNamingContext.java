package namingPersistence;

import org.omg.CosNaming.NamingContext;
import org.omg.CosPersistentState.StorageObject;

/**
 * A naming proxy in storage: the name of a component and the naming context that serves it.
 */
public interface ProxyNamingContext
    extends StorageObject
{
    String componentName();

    void componentName(String componentName);

    NamingContext ctx();

    void ctx(NamingContext ctx);
}
