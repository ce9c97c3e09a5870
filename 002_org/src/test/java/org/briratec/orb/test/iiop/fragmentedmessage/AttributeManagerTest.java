/*
 * Sends COUNT attribute definitions, each with nested structs, an Any, an enum and object ids,
 * from a server to a client in one reply. It then checks the count and every field of the last
 * element. The last entry is the one that would be missing or garbled if the reply arrived cut
 * short or out of order.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

import static org.junit.Assert.*;

import org.briratec.orb.OrbPair;
import org.junit.Test;
import org.omg.CORBA.Any;

public class AttributeManagerTest
{
    static final int COUNT = 2000;

    @Test
    public void largeSequenceOfDefinitionsArrivesWhole() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            AttributeDefinition[] definitions = new AttributeDefinition[COUNT];
            for (int i = 0; i < COUNT; i++)
            {
                // The Any is created by the server ORB and is shared as both the definition's
                // moreInfo and the constraint's value. Each i is written into several fields, so
                // the last element can be matched by index.
                Any info = orbs.server.create_any();
                info.insert_long(i);
                AttributeConstraint[] constraints = { new AttributeConstraint("min", info) };
                ObjectId typeId = new ObjectIdImpl(), id = new ObjectIdImpl();
                typeId.objectid = "t" + i;
                id.objectid = "d" + i;
                AttributeType type = new AttributeType("type" + i, AttributeEnum.LongAttr, constraints, typeId, i);
                definitions[i] = new AttributeDefinition("attr" + i, type, info, constraints, id, ItemStatus.MODIFIED, i);
            }
            // An anonymous POA subclass serves the array built above, and both operations read
            // that one captured array.
            AttributeManager manager = AttributeManagerHelper.narrow(orbs.serve(new AttributeManagerPOA()
            {
                public AttributeDefinition[] getAttributeDefinitions() { return definitions; }
                public int getNumberOfAttributeDefintions() { return definitions.length; }
            }));

            assertEquals(COUNT, manager.getNumberOfAttributeDefintions());
            AttributeDefinition[] got = manager.getAttributeDefinitions();
            assertEquals(COUNT, got.length);
            AttributeDefinition last = got[COUNT - 1];
            assertEquals("attr" + (COUNT - 1), last.name);
            assertEquals("d" + (COUNT - 1), last.id.objectid);
            assertSame(ItemStatus.MODIFIED, last.status);
            assertSame(AttributeEnum.LongAttr, last.type.type);
            assertEquals("t" + (COUNT - 1), last.type.id.objectid);
            assertEquals("min", last.uiDefinition[0].key);
            // moreInfo holds the long i inserted above, so the last element yields COUNT - 1 =
            // 1999.
            assertEquals(COUNT - 1, last.moreInfo.extract_long());
            assertEquals(COUNT - 1, last.tsCounter);
        }
    }
}
