/*
 * Exercises the in-memory connector through MemoryCatalogBase. setUp makes a new catalog for each
 * test and keeps its struct, exception and enum homes, and struct() and exception() create
 * definitions that differ only by id. Every lookup stays within that one catalog, so incarnations
 * are compared with assertSame. A definition reports existing as soon as create returns. The tests
 * cover home lookup and helpers, each definition kind, lookup by id within a home, references
 * rebuilt from a full pid, member and container changes, and destruction.
 */
package memory.org.briratec.ir.persistence;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.*;
import org.briratec.pss.connector.memory.MemoryCatalogBase;

/**
 * The memory store as a caller uses it: homes from the catalog, definitions created, found,
 * dereferenced, changed and destroyed.
 */
public class MemoryStoreTest
{
    private static final String PREFIX = "PSDL:briratec.org/ir/persistence/";

    /**
     * ORB.init() without arguments gives the singleton ORB, which can still make the TypeCodes and
     * Anys used here.
     */
    private final ORB orb = ORB.init();

    private final TypeCode longTc = orb.get_primitive_tc(TCKind.tk_long);

    private CatalogBase catalog;

    private StructDefHome structs;

    private ExceptionDefHome exceptions;

    private EnumDefHome enums;

    @Before
    public void setUp() throws NotFound
    {
        // JUnit makes a new instance for each test, so each test starts with an empty catalog.
        catalog = new MemoryCatalogBase();
        structs = (StructDefHome) home("StructDefHomeBase");
        exceptions = (ExceptionDefHome) home("ExceptionDefHomeBase");
        enums = (EnumDefHome) home("EnumDefHomeBase");
    }

    private Object home(String name) throws NotFound
    {
        return catalog.find_storage_home(PREFIX + name + ":1.0");
    }

    private StructDef struct(String id)
    {
        // Every struct made here is named S with one long member x; only the id differs.
        StructMember[] members = { new StructMember("x", longTc, null) };
        return structs.create(DefinitionKind.dk_Struct, id, "S", "1.0",
            orb.create_struct_tc(id, "S", members), members);
    }

    private ExceptionDef exception(String id)
    {
        // Exceptions made here are named E and have no members.
        return exceptions.create(DefinitionKind.dk_Exception, id, "E", "1.0",
            orb.create_exception_tc(id, "E", new StructMember[0]), new StructMember[0]);
    }

    @Test
    public void catalogGivesOneHomePerTypeId() throws NotFound
    {
        // The home is the instance cached in setUp, and it points back at its catalog.
        assertSame(structs, home("StructDefHomeBase"));
        assertSame(catalog, structs.get_catalog());
        try
        {
            home("NoSuchHomeBase");
            fail("NotFound expected");
        }
        catch (NotFound expected)
        {
        }
    }

    @Test
    public void helperCarriesAHomeInAnAny()
    {
        org.omg.CORBA.Any any = orb.create_any();
        // A home goes into an Any and comes back as the same object; narrowing it with another
        // home's helper throws BAD_PARAM.
        StructDefHomeHelper.insert(any, structs);
        assertSame(structs, StructDefHomeHelper.extract(any));
        try
        {
            NativeDefHomeHelper.narrow(structs);
            fail("BAD_PARAM expected");
        }
        catch (org.omg.CORBA.BAD_PARAM expected)
        {
        }
    }

    @Test
    public void createsEachKindOfDefinition() throws NotFound
    {
        StructDef s = struct("IDL:S:1.0");
        assertEquals("x", s.members()[0].name);
        assertEquals(DefinitionKind.dk_Struct, s.def_kind());

        AliasDef a = ((AliasDefHome) home("AliasDefHomeBase")).create(DefinitionKind.dk_Alias,
            "IDL:A:1.0", "A", "1.0", orb.create_alias_tc("IDL:A:1.0", "A", longTc), null);
        assertEquals(TCKind.tk_alias, a.type().kind());

        EnumDef e = enums.create(DefinitionKind.dk_Enum, "IDL:C:1.0", "C", "1.0",
            orb.create_enum_tc("IDL:C:1.0", "C", new String[] { "RED", "GREEN" }),
            new String[] { "RED", "GREEN" });
        assertArrayEquals(new String[] { "RED", "GREEN" }, e.members());

        ExceptionDef x = exception("IDL:E:1.0");
        // The operation has a null result type and raises E, passed as a reference fetched from
        // the exception home.
        OperationDef o = ((OperationDefHome) home("OperationDefHomeBase")).create(
            DefinitionKind.dk_Operation, "IDL:I/op:1.0", "op", "1.0", null, OperationMode.OP_NORMAL,
            new ParameterDescription[0],
            new ExceptionDefRef[] { (ExceptionDefRef) exceptions.find_ref_by_id("IDL:E:1.0") },
            new String[0]);
        // Dereferencing that reference gives the very incarnation created above.
        assertSame(x, o.exceptions()[0].deref());

        ValueMemberDef m = ((ValueMemberDefHome) home("ValueMemberDefHomeBase")).create(
            DefinitionKind.dk_ValueMember, "IDL:V/m:1.0", "m", "1.0", null, (short) 1);
        assertEquals(1, m.access());

        ValueDef v = ((ValueDefHome) home("ValueDefHomeBase")).create(DefinitionKind.dk_Value,
            "IDL:V:1.0", "V", "1.0", false, false, null, false, new ValueDefRef[0],
            new InterfaceDefRef[0], new org.omg.CORBA.Initializer[0], null);
        assertEquals("V", v.name());

        NativeDef n = ((NativeDefHome) home("NativeDefHomeBase")).create(DefinitionKind.dk_Native,
            "IDL:N:1.0", "N", "1.0", orb.create_native_tc("IDL:N:1.0", "N"));
        assertEquals("N", n.name());

        // Each kind exists right after create, with no absolute_name or container set.
        for (IRObject obj : new IRObject[] { s, a, e, x, o, m, v, n })
        {
            assertTrue(obj.id(), obj.object_exists());
        }
    }

    @Test
    public void findsDefinitionsByIdInTheirOwnHomeOnly() throws NotFound
    {
        StructDef s = struct("IDL:S:1.0");
        exception("IDL:E:1.0");
        assertSame(s, structs.find_by_id("IDL:S:1.0"));
        assertSame(s, structs.find_ref_by_id("IDL:S:1.0").deref());
        // The struct home does not know the exception id, so the reference lookup gives null and
        // find_by_id throws.
        assertNull(structs.find_ref_by_id("IDL:E:1.0"));
        try
        {
            structs.find_by_id("IDL:E:1.0");
            fail("NotFound expected");
        }
        catch (NotFound expected)
        {
        }
    }

    @Test
    public void referencesDerefThroughTheCatalog() throws NotFound
    {
        ExceptionDef x = exception("IDL:E:1.0");
        StructDef s = struct("IDL:E/S:1.0");
        // A reference rebuilt from the full pid finds its home through the catalog.
        StorageObjectRef ref = new ExceptionDefBaseRef(x.get_pid(), catalog);
        assertSame(x, ref.deref());
        // The struct's container is set from the rebuilt reference; reading it back dereferences
        // to x, and the YieldRef form returns that same reference object.
        s.defined_in((ContainerRef) ref);
        assertSame(x, s.defined_in());
        assertSame(ref, s.defined_in(YieldRef.YIELD_REF));

        // With YieldRef, _create returns a reference instead of the incarnation; it dereferences
        // to what find_by_id returns for the new id.
        StructDefBaseRef yielded = ((StructDefHomeBase) structs)._create(DefinitionKind.dk_Struct,
            "IDL:T:1.0", null, null, null, null, null, null, null, null, null, null, null, null,
            "T", "1.0", "::T", longTc, new StructMember[0], YieldRef.YIELD_REF);
        assertSame(structs.find_by_id("IDL:T:1.0"), yielded.deref());
    }

    @Test
    public void changesAMember() throws NotFound
    {
        enums.create(DefinitionKind.dk_Enum, "IDL:C:1.0", "C", "1.0", longTc, new String[] { "A" });
        ((EnumDef) enums.find_by_id("IDL:C:1.0")).members(new String[] { "A", "B" });
        // A later find_by_id sees the replaced member list.
        assertArrayEquals(new String[] { "A", "B" },
            ((EnumDef) enums.find_by_id("IDL:C:1.0")).members());

        // Setting defined_in from an object repoints the reference already held.
        ExceptionDef first = exception("IDL:E1:1.0");
        ExceptionDef second = exception("IDL:E2:1.0");
        StructDef s = struct("IDL:E1/S:1.0");
        // The container is first set from a reference to E1; both exceptions live in the same
        // home.
        s.defined_in((ContainerRef) exceptions.find_ref_by_id("IDL:E1:1.0"));
        s.defined_in(second);
        assertSame(second, s.defined_in());
        // Repointing the held reference leaves E1 itself in its home.
        assertSame(first, exceptions.find_by_id("IDL:E1:1.0"));
    }

    @Test
    public void containerSetAsAnObjectNeedsNoReferenceOfItsHome()
    {
        // A struct created with no container is put in another struct, then in an exception.
        StructDef outer = struct("IDL:O:1.0");
        StructDef s = struct("IDL:O/S:1.0");
        s.defined_in(outer);
        assertSame(outer, s.defined_in());
        ExceptionDef x = exception("IDL:E:1.0");
        // The new container is an exception, from a different home than the struct it replaces.
        s.defined_in(x);
        assertSame(x, s.defined_in());
    }

    @Test
    public void destroyedDefinitionIsGone() throws NotFound
    {
        StructDef s = struct("IDL:S:1.0");
        StructDef kept = struct("IDL:K:1.0");
        StorageObjectRef ref = structs.find_ref_by_id("IDL:S:1.0");
        s.destroy_object();
        assertFalse(s.object_exists());
        // Both the incarnation and a reference fetched before the destroy report it gone.
        assertFalse(ref.object_exists());
        assertNull(ref.deref());
        assertNull(structs.find_ref_by_id("IDL:S:1.0"));
        // Destroying again through the reference returns normally, and the other struct is
        // untouched.
        ref.destroy_object();
        assertTrue(kept.object_exists());
        assertSame(kept, structs.find_by_id("IDL:K:1.0"));
    }
}
