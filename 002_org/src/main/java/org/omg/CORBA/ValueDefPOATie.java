package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.ValueDefPackage.FullValueDescription;
import org.omg.PortableServer.POA;

/**
 * Implementation of an ORB-executed servant class for a stateless ValueDef
 * CORBA object through usage of the delegation/tie model.
 * @see ValueDef
 * @see ValueDefOperations
 */
public class ValueDefPOATie extends ValueDefPOA {
	/** Same as {@see #ValueDefPOATie(ValueDefOperations, POA)} with poa set to null */
	public ValueDefPOATie(ValueDefOperations tieObject) {
		super();
		// The POA stays null, so _default_POA() falls back to the superclass default.
		this._tie = tieObject;
	}

	/**
	 * Creates the tie, saving a reference to the underlying object
	 *
	 * @param tieObject the object implementing the ValueDefOperations
	 * @param poa the POA for the servant
	 */
	public ValueDefPOATie(ValueDefOperations tieObject, POA poa) {
		super();
		this._tie = tieObject;
		this._poa = poa;
	}

	/**
	 * Get the underlying object that implements this servant
	 */
	public ValueDefOperations _delegate() {
		return _tie;
	}

	/** Set the underlying object that implements this servant */
	public void _delegate(final ValueDefOperations delegate_) {
		// Later calls go to the new delegate. A null delegate makes every forwarded operation
		// throw NullPointerException.
		this._tie = delegate_;
	}

	/** Return the POA set in the constructor or the default poa of the superclass */
	public POA _default_POA() {
		// A null POA, from the one-argument constructor or passed explicitly, means the superclass
		// default is used.
		if (_poa != null) {
			return _poa;
		} else {
			return super._default_POA();
		}
	}

	/** Return the result of {@link ValueDefOperations#supported_interfaces()} */
	public InterfaceDef[] supported_interfaces() {
		// Arrays pass through this tie unchanged in both directions, and this method makes no
		// copy.
		return _tie.supported_interfaces();
	}

	/** Set the value of {@link ValueDefOperations#supported_interfaces(InterfaceDef[])} */
	public void supported_interfaces(final InterfaceDef[] value) {
		_tie.supported_interfaces(value);
	}

	/** Return the result of {@link ValueDefOperations#initializers()} */
	public Initializer[] initializers() {
		return _tie.initializers();
	}

	/** Set the value of {@link ValueDefOperations#initializers(Initializer[])} */
	public void initializers(final Initializer[] value) {
		_tie.initializers(value);
	}

	/** Return the result of {@link ValueDefOperations#base_value()} */
	public ValueDef base_value() {
		return _tie.base_value();
	}

	/** Set the value of {@link ValueDefOperations#base_value(ValueDef)} */
	public void base_value(final ValueDef value) {
		_tie.base_value(value);
	}

	/** Return the result of {@link ValueDefOperations#abstract_base_values()} */
	public ValueDef[] abstract_base_values() {
		return _tie.abstract_base_values();
	}

	/** Set the value of {@link ValueDefOperations#abstract_base_values(ValueDef[]) } */
	public void abstract_base_values(final ValueDef[] value) {
		_tie.abstract_base_values(value);
	}

	/** Return the result of {@link ValueDefOperations#is_abstract()}   */
	public boolean is_abstract() {
		return _tie.is_abstract();
	}

	/** Set the value of {@link ValueDefOperations#is_abstract(boolean)} */
	public void is_abstract(final boolean value) {
		_tie.is_abstract(value);
	}

	/** Return the result of {@link ValueDefOperations#is_custom()} */
	public boolean is_custom() {
		return _tie.is_custom();
	}

	/** Set the value of {@link ValueDefOperations#is_custom(boolean)} */
	public void is_custom(final boolean value) {
		_tie.is_custom(value);
	}

	/** Return the result of {@link ValueDefOperations#is_truncatable()} */
	public boolean is_truncatable() {
		return _tie.is_truncatable();
	}

	/** Set the value of {@link ValueDefOperations#is_truncatable(boolean)} */
	public void is_truncatable(final boolean value) {
		_tie.is_truncatable(value);
	}

	/** Return the result of {@link ValueDefOperations#is_a(java.lang.String)} */
	public boolean is_a(String id) {
		// This is the IDL operation forwarded to the delegate with a repository id. It is not the
		// servant's own _is_a type check.
		return _tie.is_a(id);
	}

	/** Return the result of {@link ValueDefOperations#describe_value()} */
	public FullValueDescription describe_value() {
		return _tie.describe_value();
	}

	/** Return the result of {@link ValueDefOperations#create_value_member(String, String, String, IDLType,short)} */
	public ValueMemberDef create_value_member(String id, String name, String version, IDLType type, short access) {
		// The access value is forwarded unchanged. Any range check is left to the delegate.
		return _tie.create_value_member(id, name, version, type, access);
	}

	/** Return the result of {@link ValueDefOperations#create_attribute(String,String,String,IDLType,AttributeMode)} */
	public AttributeDef create_attribute(String id, String name, String version, IDLType type, AttributeMode mode) {
		return _tie.create_attribute(id, name, version, type, mode);
	}

	/** Return the result of {@link ValueDefOperations#create_operation(String,String,String,IDLType,OperationMode,ParameterDescription[],ExceptionDef[],String[])} */
	public OperationDef create_operation(String id, String name, String version, IDLType result, OperationMode mode, ParameterDescription[] params, ExceptionDef[] exceptions, String[] contexts) {
		// The eight arguments are forwarded in declared order. Several have the same type, so a
		// swap would still compile.
		return _tie.create_operation(id, name, version, result, mode, params, exceptions, contexts);
	}

	/** Return the result of {@link ValueDefOperations#lookup(java.lang.String)} */
	public Contained lookup(String search_name) {
		return _tie.lookup(search_name);
	}

	/** Return the result of {@link ValueDefOperations#contents(org.omg.CORBA.DefinitionKind,boolean)} */
	public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
		return _tie.contents(limit_type, exclude_inherited);
	}

	/** Return the result of {@link ValueDefOperations#lookup_name(java.lang.String,int,org.omg.CORBA.DefinitionKind,boolean)} */
	public Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited) {
		// levels_to_search and exclude_inherited are forwarded unchanged. Their meaning is left to
		// the delegate.
		return _tie.lookup_name(search_name, levels_to_search, limit_type, exclude_inherited);
	}

	/** Return the result of {@link ValueDefOperations#describe_contents(org.omg.CORBA.DefinitionKind,boolean,int)} */
	public Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
		// Description here is ContainerPackage.Description, from the import. max_returned_objs is
		// not checked here.
		return _tie.describe_contents(limit_type, exclude_inherited, max_returned_objs);
	}

	/** Return the result of {@link ValueDefOperations#create_module(java.lang.String,java.lang.String,java.lang.String)} */
	public ModuleDef create_module(String id, String name, String version) {
		return _tie.create_module(id, name, version);
	}

	/** Return the result of {@link ValueDefOperations#create_constant(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.IDLType,org.omg.CORBA.Any)} */
	public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value) {
		return _tie.create_constant(id, name, version, type, value);
	}

	/** Return the result of {@link ValueDefOperations#create_struct(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.StructMember[])} */
	public StructDef create_struct(String id, String name, String version, StructMember[] members) {
		return _tie.create_struct(id, name, version, members);
	}

	/** Return the result of {@link ValueDefOperations#create_union(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.IDLType,org.omg.CORBA.UnionMember[])} */
	public UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members) {
		return _tie.create_union(id, name, version, discriminator_type, members);
	}

	/** Return the result of {@link ValueDefOperations#create_enum(java.lang.String,java.lang.String,java.lang.String,java.lang.String[])} */
	public EnumDef create_enum(String id, String name, String version, String[] members) {
		return _tie.create_enum(id, name, version, members);
	}

	/** Return the result of {@link ValueDefOperations#create_alias(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.IDLType)} */
	public AliasDef create_alias(String id, String name, String version, IDLType original_type) {
		return _tie.create_alias(id, name, version, original_type);
	}

	/** Return the result of {@link ValueDefOperations#create_interface(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.InterfaceDef[])} */
	public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces) {
		return _tie.create_interface(id, name, version, base_interfaces);
	}

	/** Return the result of {@link ValueDefOperations#create_value(java.lang.String,java.lang.String,java.lang.String,boolean,boolean,ValueDef,boolean,ValueDef[],org.omg.CORBA.InterfaceDef[],Initializer[])} */
	public ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, ValueDef base_value, boolean is_truncatable, ValueDef[] abstract_base_value, InterfaceDef[] supported_interfaces, Initializer[] initializers) {
		// Ten arguments include four adjacent-style booleans and two ValueDef parameters. A
		// reordering would still compile but pass the wrong flags, so the order must match the
		// declaration exactly.
		return _tie.create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_value, supported_interfaces, initializers);
	}

	/** Return the result of {@link ValueDefOperations#create_ext_value(java.lang.String,java.lang.String,java.lang.String,boolean,boolean,ValueDef,boolean,ValueDef[],org.omg.CORBA.InterfaceDef[],ExtInitializer[])} */
	public ExtValueDef create_ext_value(String id, String name, String version, boolean is_custom, boolean is_abstract, ValueDef base_value, boolean is_truncatable, ValueDef[] abstract_base_values, InterfaceDef[] supported_interfaces, ExtInitializer[] initializers) {
		return _tie.create_ext_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
	}

	/** Return the result of {@link ValueDefOperations#create_value_box(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.IDLType)} */
	public ValueBoxDef create_value_box(String id, String name, String version, IDLType original_type_def) {
		// The boxed type definition is forwarded without checking for null.
		return _tie.create_value_box(id, name, version, original_type_def);
	}

	/** Return the result of {@link ValueDefOperations#create_exception(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.StructMember[])} */
	public ExceptionDef create_exception(String id, String name, String version, StructMember[] members) {
		return _tie.create_exception(id, name, version, members);
	}

	/** Return the result of {@link ValueDefOperations#create_native(java.lang.String,java.lang.String,java.lang.String)} */
	public NativeDef create_native(String id, String name, String version) {
		return _tie.create_native(id, name, version);
	}

	/** Return the result of {@link ValueDefOperations#create_abstract_interface(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.AbstractInterfaceDef[])} */
	public AbstractInterfaceDef create_abstract_interface(String id, String name, String version, AbstractInterfaceDef[] base_interfaces) {
		return _tie.create_abstract_interface(id, name, version, base_interfaces);
	}

	/** Return the result of {@link ValueDefOperations#create_local_interface(java.lang.String,java.lang.String,java.lang.String,org.omg.CORBA.InterfaceDef[] )} */
	public LocalInterfaceDef create_local_interface(String id, String name, String version, InterfaceDef[] base_interfaces) {
		return _tie.create_local_interface(id, name, version, base_interfaces);
	}

	/**
	 * Return the result of {@link IRObjectOperations#def_kind()}
	 */
	public DefinitionKind def_kind() {
		// The definition kind comes from the delegate and is not fixed by this tie.
		return _tie.def_kind();
	}

	/** Invoke {@link IRObjectOperations#destroy()} */
	public void destroy() {
		// Only the delegate's destroy runs. This tie itself is not deactivated from its POA here.
		_tie.destroy();
	}

	/** Return the result of {@link IRObjectOperations#id()} */
	public String id() {
		return _tie.id();
	}

	/** Set the value of {@link IRObjectOperations#id(java.lang.String)} */
	public void id(final String value) {
		_tie.id(value);
	}

	/** Return the result of {@link IRObjectOperations#name()} */
	public String name() {
		return _tie.name();
	}

	/** Set the value of {@link IRObjectOperations#name(java.lang.String)} */
	public void name(final String value) {
		_tie.name(value);
	}

	/** Return the result of {@link IRObjectOperations#version()} */
	public String version() {
		return _tie.version();
	}

	/** Set the value of {@link IRObjectOperations#version(java.lang.String)} */
	public void version(final String value) {
		_tie.version(value);
	}

	/**
	 * Return the result of {@link ContainedOperations#defined_in()}
	 */
	public Container defined_in() {
		return _tie.defined_in();
	}
	/**
	 * Return the result of {@link ContainedOperations#absolute_name()}
	 */

	public String absolute_name() {
		return _tie.absolute_name();
	}

	/**
	 * Return the result of {@link ContainedOperations#containing_repository()}
	 */
	public Repository containing_repository() {
		return _tie.containing_repository();
	}

	/**
	 * Return the result of {@link ContainedOperations#describe()}
	 */
	public org.omg.CORBA.ContainedPackage.Description describe() {
		// Fully qualified because the imported Description is the ContainerPackage one used by
		// describe_contents.
		return _tie.describe();
	}

	/**
	 * Move the current object.
	 */
	public void move(final Container new_container, final String new_name, final String new_version) {
		// The new container, name and version go to the delegate in this order, unchanged.
		_tie.move(new_container, new_name, new_version);
	}

	/**
	 * Return the result of {@link IDLTypeOperations#type()}
	 */
	public TypeCode type() {
		// The TypeCode comes from the delegate, not from ValueDefHelper.type().
		return _tie.type();
	}

	/**
	 * The underlying object
	 */
	private ValueDefOperations _tie;

	/**
	 * The 'home' POA for this tie
	 */
	private POA _poa;
}
