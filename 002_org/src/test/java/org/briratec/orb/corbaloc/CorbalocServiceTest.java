/*
 * Puts a map-backed Table behind a CorbalocServicePOATie and checks it twice. Once it runs through
 * the OrbPair's client reference over IIOP. Once it runs through a reference taken straight from
 * the server's POA, which is local.
 */
package org.briratec.orb.corbaloc;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.briratec.orb.OrbPair;
import org.junit.Test;

public class CorbalocServiceTest
{
    /** A table of references by corbaloc string and by object key. */
    static class Table implements CorbalocServiceOperations
    {
        /**
         * Corbaloc strings and object keys share this one map; keys are stored under "key:" plus
         * their bytes read as text.
         */
        final Map<String, org.omg.CORBA.Object> byName = new HashMap<>();

        public org.omg.CORBA.Object get(String initRef) { return byName.get(initRef); }
        public void put(String initRef, org.omg.CORBA.Object obj) { byName.put(initRef, obj); }
        public String put_object(org.omg.CORBA.Object object, String path)
        {
            // Names count the entries already present. After put of NameService the size is 1, so
            // put_object with "services" returns "services/1".
            String name = path + "/" + byName.size();
            byName.put(name, object);
            return name;
        }
        public org.omg.CORBA.Object resolve(byte[] key) { return byName.get("key:" + new String(key)); }
        public void register(byte[] key, org.omg.CORBA.Object obj) { byName.put("key:" + new String(key), obj); }
    }

    @Test
    public void stubReachesTheServiceOverIiop() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            CorbalocService service = CorbalocServiceHelper.narrow(orbs.serve(new CorbalocServicePOATie(new Table())));

            service.put("NameService", service);
            // References are compared with _is_equivalent, not equals.
            assertTrue(service.get("NameService")._is_equivalent(service));
            assertNull(service.get("missing"));
            String name = service.put_object(service, "services");
            assertEquals("services/1", name);
            assertTrue(service.get(name)._is_equivalent(service));
            service.register(new byte[] { 'k' }, service);
            // _is_a checks the repository id of the resolved reference, showing that resolve
            // returned the CorbalocService.
            assertTrue(service.resolve(new byte[] { 'k' })._is_a(CorbalocServiceHelper.id()));
        }
    }

    /**
     * The timeout fails the case if a colocated call hangs.
     */
    @Test(timeout = 20000)
    public void colocatedStubCallsTheServantOnce() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            Table table = new Table();
            CorbalocService service = CorbalocServiceHelper.narrow(orbs.poa.servant_to_reference(new CorbalocServicePOATie(table)));
            // A reference made from the server's own POA is local.
            assertTrue(((org.omg.CORBA.portable.ObjectImpl) service)._is_local());

            service.put("NameService", service);
            service.register(new byte[] { 'k' }, service);
            // Two entries after two calls show that each call reached the table once.
            assertEquals(2, table.byName.size());
        }
    }
}
