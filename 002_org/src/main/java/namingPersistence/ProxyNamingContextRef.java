package namingPersistence;

import org.omg.CosPersistentState.StorageObjectRef;

/**
 * A reference to a stored naming proxy.
 */
public interface ProxyNamingContextRef
    extends StorageObjectRef
{
}
