/*
 * Keeps the definitions inside a container as arrays of references: one array named all of
 * ContainedRef, and one typed array per definition kind, such as modules, constants, structs and
 * exceptions. Each array has three accessors: a plain getter, a getter taking ForUpdate, and a
 * setter that replaces the whole array.
 */
package org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;

/**
 * Persistent object that contains other definitions, kept as one list of references per kind.
 */
public interface Container
    extends IRObject
{
    /**
     * The element type is ContainedRef, the reference to any Contained, rather than one
     * kind-specific reference type.
     */
    ContainedRef[] all();

    ContainedRef[] all(ForUpdate for_update);

    void all(ContainedRef[] all);

    /**
     * Each setter takes a whole array and there is no add-one operation, so adding a definition
     * means reading the array, building a longer copy and setting it back.
     */
    ModuleDefRef[] modules();

    ModuleDefRef[] modules(ForUpdate for_update);

    void modules(ModuleDefRef[] modules);

    ConstantDefRef[] constants();

    ConstantDefRef[] constants(ForUpdate for_update);

    void constants(ConstantDefRef[] constants);

    StructDefRef[] structs();

    StructDefRef[] structs(ForUpdate for_update);

    void structs(StructDefRef[] structs);

    UnionDefRef[] unions();

    UnionDefRef[] unions(ForUpdate for_update);

    void unions(UnionDefRef[] unions);

    EnumDefRef[] enums();

    EnumDefRef[] enums(ForUpdate for_update);

    void enums(EnumDefRef[] enums);

    AliasDefRef[] aliases();

    AliasDefRef[] aliases(ForUpdate for_update);

    void aliases(AliasDefRef[] aliases);

    InterfaceDefRef[] interfaces();

    InterfaceDefRef[] interfaces(ForUpdate for_update);

    void interfaces(InterfaceDefRef[] interfaces);

    ValueDefRef[] values();

    ValueDefRef[] values(ForUpdate for_update);

    void values(ValueDefRef[] values);

    ValueBoxDefRef[] value_boxes();

    ValueBoxDefRef[] value_boxes(ForUpdate for_update);

    void value_boxes(ValueBoxDefRef[] value_boxes);

    ExceptionDefRef[] exceptions();

    ExceptionDefRef[] exceptions(ForUpdate for_update);

    void exceptions(ExceptionDefRef[] exceptions);

    NativeDefRef[] natives();

    NativeDefRef[] natives(ForUpdate for_update);

    void natives(NativeDefRef[] natives);
}
