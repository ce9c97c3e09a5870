package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.PortableServer.POA;

/**
 * Implementation of an ORB-executed servant class for a stateless ValueBoxDef
 * CORBA object through usage of the delegation/tie model.
 * @see ValueBoxDef
 * @see ValueBoxDefOperations
 */
public class ValueBoxDefPOATie extends ValueBoxDefPOA {
	/** Same as {@see #ValueBoxDefPOATie(ValueBoxDefOperations, POA)} with poa set to null */
	public ValueBoxDefPOATie(ValueBoxDefOperations tieObject) {
		super();
		// The POA stays null here, so _default_POA() falls back to the superclass default.
		this._tie = tieObject;
	}

	/**
	 * Creates the tie, saving a reference to the underlying object
	 *
	 * @param tieObject the object implementing the ValueBoxDefOperations
	 * @param poa the POA for the servant
	 */
	public ValueBoxDefPOATie(ValueBoxDefOperations tieObject, POA poa) {
		super();
		this._tie = tieObject;
		this._poa = poa;
	}

	/**
	 * Get the underlying object that implements this servant
	 */
	public ValueBoxDefOperations _delegate() {
		return _tie;
	}

	/** Set the underlying object that implements this servant */
	public void _delegate(final ValueBoxDefOperations delegate_) {
		// Later calls go to the new delegate. A null delegate makes every forwarded operation
		// throw NullPointerException, since no method here checks _tie.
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

	/** Return the result of {@link ValueBoxDefOperations#original_type_def()} */
	public IDLType original_type_def() {
		// Each operation below only forwards to _tie, with no argument checks or conversion.
		// Results and exceptions come straight from the delegate.
		return _tie.original_type_def();
	}

	/** Set the value of {@link ValueBoxDefOperations#original_type_def(org.omg.CORBA.IDLType)} */
	public void original_type_def(final IDLType value) {
		_tie.original_type_def(value);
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
	public Description describe() {
		// The Description returned here is ContainedPackage.Description, as imported above.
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
		return _tie.type();
	}

	/**
	 * Return the result of {@link IRObjectOperations#def_kind()}
	 */
	public DefinitionKind def_kind() {
		return _tie.def_kind();
	}

	/** Invoke {@link IRObjectOperations#destroy()} */
	public void destroy() {
		// Only the delegate's destroy runs. This tie itself is not deactivated from its POA here.
		_tie.destroy();
	}

	/**
	 * The underlying object
	 */
	private ValueBoxDefOperations _tie;

	/**
	 * The 'home' POA for this tie
	 */
	private POA _poa;
}
