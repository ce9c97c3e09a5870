package namingPersistence;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosNaming.NamingContext;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageHomeBase;

/**
 * The storage home of the naming proxies, keyed by component name.
 */
public interface ProxyNamingContextHome
    extends StorageHomeBase, org.omg.CORBA.Object, IDLEntity
{
    ProxyNamingContext create(String componentName, NamingContext ctx);

    ProxyNamingContext find_by_componentName(String componentName)
        throws NotFound;

    /**
     * Returns the reference to the proxy of the component, or null.
     */
    ProxyNamingContextRef find_ref_by_componentName(String componentName);
}
