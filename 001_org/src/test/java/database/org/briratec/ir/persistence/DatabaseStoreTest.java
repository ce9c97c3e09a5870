/*
 * Exercises the database connector against an H2 in-memory database. Each test stores IDL
 * definitions through one DatabaseCatalogBase, then reads, follows, changes or destroys them
 * through further catalogs opened on the same JDBC URL. catalog() makes a new catalog on every
 * call, so objects compared with assertSame must come from one catalog, while values compared by
 * content may cross catalogs. store() builds the shared fixture. As definitionIsStoredOnceComplete
 * shows, a module is found only after complete() has set the members that create() leaves empty.
 */
package database.org.briratec.ir.persistence;

import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.PortableServer.POAHelper;
import org.briratec.ir.persistence.*;
import org.briratec.pss.connector.database.DatabaseCatalogBase;

/**
 * The database store as a caller uses it, on H2 in memory: a module, an interface, an alias and a
 * constant created through one catalog and read back through a new catalog over the same database.
 */
public class DatabaseStoreTest
{
    private static final String PREFIX = "PSDL:briratec.org/ir/persistence/";

    /**
     * Shared by all tests and started once; an ORB built with arguments can resolve the RootPOA
     * that mints longDef.
     */
    private static ORB orb;

    /**
     * Used as the type of the alias and the constant, and compared with _is_equivalent after
     * reading back; create_reference makes it without activating any servant.
     */
    private static IDLType longDef;

    /**
     * JUnit builds one instance per test method, so each test gets its own random database name,
     * while every catalog() call within one test opens the same database.
     */
    private final String url = "jdbc:h2:mem:" + UUID.randomUUID();

    @BeforeClass
    public static void startOrb() throws Exception
    {
        orb = ORB.init(new String[0], null);
        // a reference that stands for the IDL type "long"; it is stored, never called
        longDef = IDLTypeHelper.unchecked_narrow(POAHelper.narrow(orb
            .resolve_initial_references("RootPOA")).create_reference(IDLTypeHelper.id()));
    }

    /**
     * Callers that compare incarnations with assertSame must keep the returned catalog rather than
     * call this again.
     */
    private CatalogBase catalog()
    {
        return new DatabaseCatalogBase(orb, url, "sa", "");
    }

    /**
     * Builds the PSDL home id from a short name, e.g. "ModuleDefHomeBase" gives
     * "PSDL:briratec.org/ir/persistence/ModuleDefHomeBase:1.0"; an unknown name throws NotFound.
     */
    private static Object home(CatalogBase catalog, String name) throws NotFound
    {
        return catalog.find_storage_home(PREFIX + name + ":1.0");
    }

    /**
     * Sets the members that create() leaves empty, so that the container is stored.
     */
    private static void complete(Container c, String absolute_name)
    {
        ((Contained) c).absolute_name(absolute_name);
        // Empty arrays rather than null, one for each kind of contained definition; until these
        // are set, the module reads as not existing.
        c.all(new ContainedRef[0]);
        c.modules(new ModuleDefRef[0]);
        c.constants(new ConstantDefRef[0]);
        c.structs(new StructDefRef[0]);
        c.unions(new UnionDefRef[0]);
        c.enums(new EnumDefRef[0]);
        c.aliases(new AliasDefRef[0]);
        c.interfaces(new InterfaceDefRef[0]);
        c.values(new ValueDefRef[0]);
        c.value_boxes(new ValueBoxDefRef[0]);
        c.exceptions(new ExceptionDefRef[0]);
        c.natives(new NativeDefRef[0]);
    }

    /**
     * Module M holding interface I, with alias A and constant C defined in M.
     */
    private void store() throws NotFound
    {
        // Everything is created through this one catalog; the tests then read the result through
        // new catalogs.
        CatalogBase catalog = catalog();
        ModuleDefHome modules = (ModuleDefHome) home(catalog, "ModuleDefHomeBase");
        InterfaceDefHome interfaces = (InterfaceDefHome) home(catalog, "InterfaceDefHomeBase");
        ModuleDef m = modules.create(DefinitionKind.dk_Module, "IDL:M:1.0", "M", "1.0");
        complete(m, "::M");
        InterfaceDef i = interfaces.create(DefinitionKind.dk_Interface, "IDL:M/I:1.0", "I", "1.0",
            orb.create_interface_tc("IDL:M/I:1.0", "I"), new InterfaceDefRef[0], (short) 0);
        complete(i, "::M::I");
        i.operations(new OperationDefRef[0]);
        i.attributes(new AttributeDefRef[0]);
        // Looked up only after M is complete, since an incomplete module is not found by id and
        // this would give null.
        ContainerRef in_m = (ContainerRef) modules.find_ref_by_id("IDL:M:1.0");
        i.defined_in(in_m);
        m.interfaces(new InterfaceDefRef[] {
            (InterfaceDefRef) interfaces.find_ref_by_id("IDL:M/I:1.0") });

        // The alias's TypeCode aliases the primitive long and its original type is longDef.
        AliasDef a = ((AliasDefHome) home(catalog, "AliasDefHomeBase")).create(
            DefinitionKind.dk_Alias, "IDL:M/A:1.0", "A", "1.0",
            orb.create_alias_tc("IDL:M/A:1.0", "A", orb.get_primitive_tc(TCKind.tk_long)), longDef);
        a.absolute_name("::M::A");
        // The alias gets its container through the reference fetched above, while the constant
        // below gets only an absolute name.
        a.defined_in(in_m);

        Any value = orb.create_any();
        value.insert_long(42);
        // The constant's value is an Any holding 42, later read back with extract_long.
        ConstantDef c = ((ConstantDefHome) home(catalog, "ConstantDefHomeBase")).create(
            DefinitionKind.dk_Constant, "IDL:M/C:1.0", "C", "1.0", longDef, value);
        c.absolute_name("::M::C");
    }

    @Test
    public void findsDefinitionsByIdInANewCatalog() throws NotFound
    {
        store();
        CatalogBase catalog = catalog();
        ModuleDef m = (ModuleDef) ((ModuleDefHome) home(catalog, "ModuleDefHomeBase"))
            .find_by_id("IDL:M:1.0");
        assertEquals("::M", m.absolute_name());
        assertEquals(DefinitionKind.dk_Module, m.def_kind());

        InterfaceDef i = (InterfaceDef) ((InterfaceDefHome) home(catalog, "InterfaceDefHomeBase"))
            .find_by_id("IDL:M/I:1.0");
        assertEquals("I", i.name());
        // TypeCodes are compared by content with equal.
        assertTrue(orb.create_interface_tc("IDL:M/I:1.0", "I").equal(i.type()));

        AliasDef a = (AliasDef) ((AliasDefHome) home(catalog, "AliasDefHomeBase"))
            .find_by_id("IDL:M/A:1.0");
        assertEquals(TCKind.tk_alias, a.type().kind());
        // Object references are compared with _is_equivalent, not by identity.
        assertTrue(longDef._is_equivalent(a.original_type_def()));

        ConstantDefHome constants = (ConstantDefHome) home(catalog, "ConstantDefHomeBase");
        assertEquals(42, ((ConstantDef) constants.find_by_id("IDL:M/C:1.0")).value().extract_long());
        // Lookups stay within one home: the constant home does not know the alias id, so
        // find_ref_by_id returns null and find_by_id throws NotFound.
        assertNull(constants.find_ref_by_id("IDL:M/A:1.0"));
        try
        {
            constants.find_by_id("IDL:M/A:1.0");
            fail("NotFound expected");
        }
        catch (NotFound expected)
        {
        }
    }

    @Test
    public void definitionIsStoredOnceComplete() throws NotFound
    {
        CatalogBase catalog = catalog();
        ModuleDefHome modules = (ModuleDefHome) home(catalog, "ModuleDefHomeBase");
        ModuleDef m = modules.create(DefinitionKind.dk_Module, "IDL:M:1.0", "M", "1.0");
        // Right after create the module is neither found by id nor reported as existing.
        assertNull(modules.find_ref_by_id("IDL:M:1.0"));
        assertFalse(m.object_exists());
        complete(m, "::M");
        assertTrue(m.object_exists());
        // Once complete, find_by_id in the same catalog returns the very incarnation that create
        // gave.
        assertSame(m, modules.find_by_id("IDL:M:1.0"));
    }

    @Test
    public void referencesLeadToTheDefinitionsInANewCatalog() throws NotFound
    {
        store();
        CatalogBase catalog = catalog();
        ModuleDefHome modules = (ModuleDefHome) home(catalog, "ModuleDefHomeBase");
        ModuleDef m = (ModuleDef) modules.find_by_id("IDL:M:1.0");
        InterfaceDef i = (InterfaceDef) m.interfaces()[0].deref();
        assertEquals("::M::I", i.absolute_name());
        assertSame(m, i.defined_in());
        // The alias's container reference resolves to that same incarnation.
        assertSame(m, ((AliasDef) ((AliasDefHome) home(catalog, "AliasDefHomeBase"))
            .find_by_id("IDL:M/A:1.0")).defined_in());
        // a full pid names its home in every catalog
        assertEquals("::M", ((ModuleDef) new ModuleDefBaseRef(m.get_pid(), catalog()).deref())
            .absolute_name());
    }

    @Test
    public void containerSetAsAnObjectIsStored() throws NotFound
    {
        store();
        CatalogBase catalog = catalog();
        ModuleDef n = ((ModuleDefHome) home(catalog, "ModuleDefHomeBase"))
            .create(DefinitionKind.dk_Module, "IDL:N:1.0", "N", "1.0");
        // N is completed before the alias is given it as a container object rather than a
        // reference.
        complete(n, "::N");
        ((AliasDef) ((AliasDefHome) home(catalog, "AliasDefHomeBase")).find_by_id("IDL:M/A:1.0"))
            .defined_in(n);

        // Read through a fresh catalog, so the container's id must come from what was written.
        assertEquals("IDL:N:1.0", ((AliasDef) ((AliasDefHome) home(catalog(), "AliasDefHomeBase"))
            .find_by_id("IDL:M/A:1.0")).defined_in().id());
    }

    @Test
    public void containerSetAsAnObjectNeedsNoEarlierReference() throws NotFound
    {
        store();
        CatalogBase catalog = catalog();
        ModuleDef m = (ModuleDef) ((ModuleDefHome) home(catalog, "ModuleDefHomeBase"))
            .find_by_id("IDL:M:1.0");
        // The constant was created with no container.
        ((ConstantDef) ((ConstantDefHome) home(catalog, "ConstantDefHomeBase"))
            .find_by_id("IDL:M/C:1.0")).defined_in(m);

        // A fresh catalog reads the container that was just set on the constant.
        assertEquals("IDL:M:1.0", ((ConstantDef) ((ConstantDefHome) home(catalog(),
            "ConstantDefHomeBase")).find_by_id("IDL:M/C:1.0")).defined_in().id());
    }

    @Test
    public void changeIsSeenByAnotherCatalog() throws NotFound
    {
        store();
        // seen is loaded in its own catalog before the changes below, which go through a second
        // catalog.
        ModuleDef seen = (ModuleDef) ((ModuleDefHome) home(catalog(), "ModuleDefHomeBase"))
            .find_by_id("IDL:M:1.0");
        CatalogBase catalog = catalog();
        ConstantDef c = (ConstantDef) ((ConstantDefHome) home(catalog, "ConstantDefHomeBase"))
            .find_by_id("IDL:M/C:1.0");
        Any value = orb.create_any();
        value.insert_long(7);
        c.value(value);
        ((ModuleDef) ((ModuleDefHome) home(catalog, "ModuleDefHomeBase")).find_by_id("IDL:M:1.0"))
            .interfaces(new InterfaceDefRef[0]);

        // A fresh catalog sees the new value 7.
        assertEquals(7, ((ConstantDef) ((ConstantDefHome) home(catalog(), "ConstantDefHomeBase"))
            .find_by_id("IDL:M/C:1.0")).value().extract_long());
        // The plain accessor still gives seen's loaded state with one interface, while the
        // ForUpdate accessor rereads the stored record and gives the emptied list.
        assertEquals(1, seen.interfaces().length);
        assertEquals(0, seen.interfaces(new ForUpdate()).length);
    }

    @Test
    public void destroyedDefinitionIsGone() throws NotFound
    {
        store();
        CatalogBase catalog = catalog();
        InterfaceDefHome interfaces = (InterfaceDefHome) home(catalog, "InterfaceDefHomeBase");
        // Taken before the destroy; it is expected to notice the destroy without being refetched.
        StorageObjectRef ref = interfaces.find_ref_by_id("IDL:M/I:1.0");
        ((InterfaceDef) interfaces.find_by_id("IDL:M/I:1.0")).destroy_object();
        assertFalse(ref.object_exists());
        assertNull(ref.deref());
        // Destroying again through the reference returns normally.
        ref.destroy_object();

        InterfaceDefHome other = (InterfaceDefHome) home(catalog(), "InterfaceDefHomeBase");
        // A fresh catalog no longer finds I, while its container M is still there.
        assertNull(other.find_ref_by_id("IDL:M/I:1.0"));
        assertNotNull(((ModuleDefHome) home(catalog(), "ModuleDefHomeBase")).find_by_id("IDL:M:1.0"));
    }

    @Test
    public void catalogGivesOneHomePerTypeId() throws NotFound
    {
        CatalogBase catalog = catalog();
        // One catalog hands out a single home instance per type id.
        assertSame(home(catalog, "ModuleDefHomeBase"), home(catalog, "ModuleDefHomeBase"));
        try
        {
            home(catalog, "NoSuchHomeBase");
            fail("NotFound expected");
        }
        catch (NotFound expected)
        {
        }
    }
}
