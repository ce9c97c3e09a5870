/*
 * Exercises the file connector against a temporary directory. Definitions are written through one
 * FileCatalogBase, and reopen() replaces it with a new catalog over the same directory, so later
 * lookups must read what was written. Objects fetched before a reopen stay bound to the older
 * catalog; forUpdateRereadsWhatAnotherCatalogStored relies on this to see both a stale and a fresh
 * view of one module. createDefinitions() builds a repository, a module in it and an interface in
 * the module. It sets each absolute_name before lookups, since a definition without one is not
 * written.
 */
package file.org.briratec.ir.persistence;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.Any;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.ir.persistence.*;
import org.briratec.pss.connector.file.FileCatalogBase;

/**
 * The file store as a caller uses it: definitions created in one catalog are found, followed,
 * changed and destroyed through another catalog over the same directory.
 */
public class FileStoreTest
{
    private static final String PREFIX = "PSDL:briratec.org/ir/persistence/";

    /**
     * Gives each test a new empty directory, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ORB orb;

    private CatalogBase catalog;

    @Before
    public void setUp() throws Exception
    {
        // Each test gets its own ORB, destroyed in tearDown.
        orb = ORB.init(new String[0], null);
        catalog = new FileCatalogBase(orb, folder.getRoot().getPath());
    }

    @After
    public void tearDown()
    {
        orb.destroy();
    }

    private Object home(String name) throws NotFound
    {
        return catalog.find_storage_home(PREFIX + name + ":1.0");
    }

    /**
     * Only the catalog is replaced; the ORB and directory stay. Homes must be fetched again, since
     * the old ones belong to the old catalog.
     */
    private void reopen()
    {
        catalog = new FileCatalogBase(orb, folder.getRoot().getPath());
    }

    /**
     * Repository R holding module M, which holds interface I.
     */
    private void createDefinitions() throws NotFound
    {
        RepositoryHome repositories = (RepositoryHome) home("RepositoryHomeBase");
        ModuleDefHome modules = (ModuleDefHome) home("ModuleDefHomeBase");
        InterfaceDefHome interfaces = (InterfaceDefHome) home("InterfaceDefHomeBase");
        // A repository is created from kind, id and name only, and is looked up by name.
        repositories.create(DefinitionKind.dk_Repository, "IDL:R:1.0", "R");
        ModuleDef m = modules.create(DefinitionKind.dk_Module, "IDL:M:1.0", "M", "1.0");
        m.defined_in((ContainerRef) repositories.find_ref_by_name("R"));
        // After this call M is written, so find_ref_by_id can find it below.
        m.absolute_name("::M");
        InterfaceDef i = interfaces.create(DefinitionKind.dk_Interface, "IDL:M/I:1.0", "I", "1.0",
            orb.create_interface_tc("IDL:M/I:1.0", "I"), new InterfaceDefRef[0], (short) 0);
        i.defined_in((ContainerRef) modules.find_ref_by_id("IDL:M:1.0"));
        i.absolute_name("::M::I");
        // Set after both are stored; reading it after a reopen shows that a later member change is
        // written too.
        m.interfaces(new InterfaceDefRef[] {
            (InterfaceDefRef) interfaces.find_ref_by_id("IDL:M/I:1.0") });
    }

    @Test
    public void definitionsAreFoundAndFollowedInANewCatalog() throws NotFound
    {
        createDefinitions();
        reopen();

        Repository r = ((RepositoryHome) home("RepositoryHomeBase")).find_by_name("R");
        assertEquals("IDL:R:1.0", r.id());
        ModuleDef m = (ModuleDef) ((ModuleDefHome) home("ModuleDefHomeBase")).find_by_id("IDL:M:1.0");
        assertEquals("::M", m.absolute_name());
        // Within one catalog, M's container reference resolves to the very incarnation returned by
        // find_by_name.
        assertSame(r, m.defined_in());

        InterfaceDef i = (InterfaceDef) m.interfaces()[0].deref();
        assertEquals("::M::I", i.absolute_name());
        // An interface's TypeCode has the object reference kind.
        assertEquals(TCKind.tk_objref, i.type().kind());
        assertSame(m, i.defined_in());
        // createDefinitions never sets the operation list, yet it reads back as an empty array.
        assertEquals(0, i.operations().length);
        assertTrue(i.object_exists());
    }

    @Test
    public void aChangedMemberIsSeenAfterReopening() throws NotFound
    {
        createDefinitions();
        reopen();
        ((ModuleDef) ((ModuleDefHome) home("ModuleDefHomeBase")).find_by_id("IDL:M:1.0")).version("2.0");

        // The version was changed in the previous catalog; this third catalog reads 2.0 from the
        // directory.
        reopen();
        ModuleDef m = (ModuleDef) ((ModuleDefHome) home("ModuleDefHomeBase")).find_by_id("IDL:M:1.0");
        assertEquals("2.0", m.version());
    }

    @Test
    public void forUpdateRereadsWhatAnotherCatalogStored() throws NotFound
    {
        createDefinitions();
        // m belongs to the first catalog and keeps its loaded state across the reopen.
        ModuleDef m = (ModuleDef) ((ModuleDefHome) home("ModuleDefHomeBase")).find_by_id("IDL:M:1.0");
        reopen();
        ModuleDefHome modules = (ModuleDefHome) home("ModuleDefHomeBase");
        // O is given its absolute_name at once so that find_ref_by_id below finds it.
        modules.create(DefinitionKind.dk_Module, "IDL:O:1.0", "O", "1.0").absolute_name("::O");
        ModuleDef other = (ModuleDef) modules.find_by_id("IDL:M:1.0");
        other.interfaces(new InterfaceDefRef[0]);
        // The container moves from the repository to a module, a reference of another home.
        other.defined_in((ContainerRef) modules.find_ref_by_id("IDL:O:1.0"));

        // The plain accessor still shows the interface m loaded, while the ForUpdate accessor
        // rereads what the newer catalog stored.
        assertEquals(1, m.interfaces().length);
        assertEquals(0, m.interfaces(new ForUpdate()).length);
        // After that reread, m reports O as its container.
        assertEquals("IDL:O:1.0", m.defined_in().id());
    }

    @Test
    public void anIncompleteDefinitionIsNotStored() throws NotFound
    {
        StructDefHome structs = (StructDefHome) home("StructDefHomeBase");
        StructMember[] members = { new StructMember("x", orb.get_primitive_tc(TCKind.tk_long), null) };
        StructDef s = structs.create(DefinitionKind.dk_Struct, "IDL:S:1.0", "S", "1.0",
            orb.create_struct_tc("IDL:S:1.0", "S", members), members);
        // No absolute_name yet: nothing is written, so no scan finds it.
        assertFalse(s.object_exists());
        assertNull(structs.find_ref_by_id("IDL:S:1.0"));
        s.absolute_name("::S");
        // Setting absolute_name writes the struct, so it now exists.
        assertTrue(s.object_exists());

        reopen();
        StructDef read = (StructDef) ((StructDefHome) home("StructDefHomeBase")).find_by_id("IDL:S:1.0");
        assertEquals("x", read.members()[0].name);
        // After a reopen, the member name and its long TypeCode come back from the directory.
        assertEquals(TCKind.tk_long, read.members()[0].type.kind());
    }

    @Test
    public void unionAndValueBoxRecordsAreReadBack() throws NotFound
    {
        // An IDL type is an object reference; this one names a server that is never contacted.
        IDLType type = IDLTypeHelper.unchecked_narrow(orb.string_to_object("corbaloc::127.0.0.1:1/T"));
        TypeCode longTc = orb.get_primitive_tc(TCKind.tk_long);
        Any label = orb.create_any();
        label.insert_long(7);
        // Member a has case label 7, type long, and the unreachable reference as its IDL type.
        UnionMember[] members = { new UnionMember("a", label, longTc, type) };
        ((UnionDefHome) home("UnionDefHomeBase")).create(DefinitionKind.dk_Union, "IDL:U:1.0", "U",
            "1.0", orb.create_union_tc("IDL:U:1.0", "U", longTc, members), type, members)
            .absolute_name("::U");
        ((ValueBoxDefHome) home("ValueBoxDefHomeBase")).create(DefinitionKind.dk_ValueBox,
            "IDL:V:1.0", "V", "1.0", orb.create_value_box_tc("IDL:V:1.0", "V", longTc), type)
            .absolute_name("::V");

        reopen();
        UnionDef u = (UnionDef) ((UnionDefHome) home("UnionDefHomeBase")).find_by_id("IDL:U:1.0");
        // The Any label, the union TypeCode and the discriminator's IDL type reference all survive
        // the reopen.
        assertEquals(7, u.members()[0].label.extract_long());
        assertEquals(TCKind.tk_union, u.type().kind());
        assertNotNull(u.discriminator_type_def());
        ValueBoxDef v = (ValueBoxDef) ((ValueBoxDefHome) home("ValueBoxDefHomeBase")).find_by_id("IDL:V:1.0");
        assertEquals("::V", v.absolute_name());
    }

    @Test
    public void aContainerSetAsAnObjectIsStored() throws NotFound
    {
        createDefinitions();
        IDLType type = IDLTypeHelper.unchecked_narrow(orb.string_to_object("corbaloc::127.0.0.1:1/T"));
        ValueBoxDef v = ((ValueBoxDefHome) home("ValueBoxDefHomeBase")).create(DefinitionKind.dk_ValueBox,
            "IDL:V:1.0", "V", "1.0",
            orb.create_value_box_tc("IDL:V:1.0", "V", orb.get_primitive_tc(TCKind.tk_long)), type);
        // V first gets the repository as a container reference, then its absolute_name.
        v.defined_in((ContainerRef) ((RepositoryHome) home("RepositoryHomeBase")).find_ref_by_name("R"));
        v.absolute_name("::V");

        // In a new catalog V's container changes to a module passed as an object; the next reopen
        // checks that this change was written.
        reopen();
        ((ValueBoxDef) ((ValueBoxDefHome) home("ValueBoxDefHomeBase")).find_by_id("IDL:V:1.0"))
            .defined_in((Container) ((ModuleDefHome) home("ModuleDefHomeBase")).find_by_id("IDL:M:1.0"));
        reopen();
        v = (ValueBoxDef) ((ValueBoxDefHome) home("ValueBoxDefHomeBase")).find_by_id("IDL:V:1.0");
        assertEquals("IDL:M:1.0", v.defined_in().id());
    }

    @Test
    public void aContainerSetAsAnObjectNeedsNoEarlierReference() throws NotFound
    {
        createDefinitions();
        ModuleDef o = ((ModuleDefHome) home("ModuleDefHomeBase")).create(DefinitionKind.dk_Module,
            "IDL:O:1.0", "O", "1.0");
        o.absolute_name("::O");
        // O had no container; it is given the repository as an object, not as a reference.
        o.defined_in(((RepositoryHome) home("RepositoryHomeBase")).find_by_name("R"));

        reopen();
        o = (ModuleDef) ((ModuleDefHome) home("ModuleDefHomeBase")).find_by_id("IDL:O:1.0");
        assertEquals("IDL:R:1.0", o.defined_in().id());
    }

    @Test
    public void aDestroyedDefinitionIsGone() throws NotFound
    {
        createDefinitions();
        InterfaceDefHome interfaces = (InterfaceDefHome) home("InterfaceDefHomeBase");
        StorageObjectRef ref = interfaces.find_ref_by_id("IDL:M/I:1.0");
        // Destroyed through the incarnation that the reference dereferences to; the reference then
        // reports the object gone.
        ref.deref().destroy_object();
        assertFalse(ref.object_exists());

        reopen();
        interfaces = (InterfaceDefHome) home("InterfaceDefHomeBase");
        // After a reopen the interface home finds nothing for the id, and find_by_id throws
        // NotFound.
        assertNull(interfaces.find_ref_by_id("IDL:M/I:1.0"));
        try
        {
            interfaces.find_by_id("IDL:M/I:1.0");
            fail("NotFound expected");
        }
        catch (NotFound expected)
        {
        }
        // The module still refers to it, but the reference leads nowhere.
        ModuleDef m = (ModuleDef) ((ModuleDefHome) home("ModuleDefHomeBase")).find_by_id("IDL:M:1.0");
        assertNull(m.interfaces()[0].deref());
    }
}
