/*
 * Checks that a naming proxy stored through the database catalog over H2 in memory can be found by
 * its component name from a second catalog. The test also checks lookups of an unknown name and of
 * a destroyed proxy. Each call to home opens a new catalog on the same URL, so a successful find
 * shows that the proxy came from the database.
 */
package database.namingPersistence;

import static org.junit.Assert.*;

import java.util.UUID;

import namingPersistence.ProxyNamingContext;
import namingPersistence.ProxyNamingContextHome;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.PortableServer.POAHelper;
import org.briratec.pss.connector.database.DatabaseCatalogBase;

/**
 * A naming proxy stored through the database connector, on H2 in memory, and found by its
 * component name through a new catalog over the same database.
 */
public class ProxyNamingContextHomeTest
{
    /**
     * A random database name gives each test instance its own empty in-memory database.
     */
    private final String url = "jdbc:h2:mem:" + UUID.randomUUID();

    private ProxyNamingContextHome home(ORB orb) throws NotFound
    {
        // Builds a new catalog on each call and looks up the storage home by its PSDL id. The cast
        // relies on the catalog returning that home type.
        CatalogBase catalog = new DatabaseCatalogBase(orb, url, "sa", "");
        return (ProxyNamingContextHome) catalog.find_storage_home(
            "PSDL:namingPersistence/ProxyNamingContextHomeBase:1.0");
    }

    @Test
    public void findsTheProxyByComponentName() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        // a naming context reference; it is stored, never called
        NamingContext ctx = NamingContextHelper.unchecked_narrow(POAHelper.narrow(orb
            .resolve_initial_references("RootPOA")).create_reference(NamingContextHelper.id()));
        // The proxy is created through one home, and the next line opens a separate home to look
        // it up.
        home(orb).create("bank", ctx);

        ProxyNamingContextHome home = home(orb);
        ProxyNamingContext proxy = home.find_by_componentName("bank");
        assertEquals("bank", proxy.componentName());
        assertTrue(ctx._is_equivalent(proxy.ctx()));
        // Dereferencing the stored reference gives the very object that find_by_componentName
        // returned from this home.
        assertSame(proxy, home.find_ref_by_componentName("bank").deref());

        // An unknown name gives a null reference, whereas find_by_componentName throws NotFound.
        assertNull(home.find_ref_by_componentName("trader"));
        // Once the proxy is destroyed, looking it up by name throws NotFound.
        proxy.destroy_object();
        try
        {
            home.find_by_componentName("bank");
            fail("NotFound expected");
        }
        catch (NotFound expected)
        {
        }
        orb.shutdown(false);
    }
}
