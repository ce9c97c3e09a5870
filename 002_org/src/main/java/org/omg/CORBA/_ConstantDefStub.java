/*
 * Acts as the client-side proxy for an object that describes an IDL constant, exposing the
 * constant's type, its IDL type definition and its value, plus the naming, versioning, containment
 * and lifecycle operations it inherits. Every method uses one pattern inside an endless loop. For
 * a remote target it marshals the arguments into a request, invokes it, unmarshals the reply with
 * the matching helper and releases the reply stream; for a co-located target it asks the ORB for
 * the servant, calls it directly and then signals completion. A RemarshalException or a null
 * servant restarts the loop, so a call ends only by returning or by throwing, and the only shared
 * state is the delegate held by ObjectImpl plus two static constants.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl so that every remote call goes through the delegate installed on this stub;
 * the stub declares no instance fields of its own.
 */
public class _ConstantDefStub
        extends ObjectImpl
        implements ConstantDef
{

	/**
	 * Returns the shared static array itself rather than a copy.
	 */
	@Override
	public String[] _ids()
	{
		return _ids_list;
	}

	/**
	 * Repository ids with the most derived interface first, followed by the two interfaces it
	 * inherits from, so index 0 names the exact type of this stub.
	 */
	static final String[] _ids_list = {
			"IDL:omg.org/CORBA/ConstantDef:1.0", 
			"IDL:omg.org/CORBA/Contained:1.0", 
			"IDL:omg.org/CORBA/IRObject:1.0"
	};

	/**
	 * Passed to _servant_preinvoke on every local call as the expected operations type, whichever
	 * interface the called operation comes from.
	 */
	private static final Class __opsClass = ConstantDefOperations.class;

	/**
	 * (the Idl type of the constant) = ConstantDefOperations.type ();
	 */
	@Override
	public TypeCode type()
	{
		// Declared outside the loop so the finally block can hand back whatever reply was
		// received; it stays null if the request fails before _invoke returns a stream.
		InputStream __input = null;
		// Each pass re-evaluates _is_local(), so a retry can switch between the remote and
		// co-located paths.
		while (true) {
			if (!_is_local()) {
				try {
					// Reading the type attribute is sent as the request "_get_type"; the argument
					// true makes it a two-way call, so _invoke waits for and returns the reply.
					OutputStream __output = this._request("_get_type", true);
					__input = this._invoke(__output);
					// The reply body holds only the TypeCode, which is read and returned; the
					// finally block still runs before the value reaches the caller.
					return __input.read_TypeCode();
				} catch (RemarshalException __ex) {
					// RemarshalException signals that the request must be built again, so the loop
					// starts over and creates a fresh request instead of failing.
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					// No user exceptions are expected here, so any user exception in the reply
					// becomes the system exception UNKNOWN carrying its repository id; for an id X
					// the message reads "Unexpected User Exception: X".
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					// Runs on return, retry and throw alike, so the reply stream is handed back to
					// the ORB on every exit from the try.
					this._releaseReply(__input);
				}
			}
			// local case skip to delegate methode
			ServantObject servantObj = _servant_preinvoke("_get_type", __opsClass);
			// A null ServantObject means the servant cannot be called directly on this pass, so
			// the loop retries and may take the remote path instead.
			if (servantObj == null)
				continue;
			// ServantObject holds the servant as a plain Object, so it is cast to the operations
			// interface before the direct call.
			ConstantDefOperations servant = (ConstantDefOperations) servantObj.servant;
			try {
				return servant.type();
			} finally {
				// Paired with the successful preinvoke even when the servant throws, so the ORB
				// can undo whatever preinvoke set up.
				_servant_postinvoke(servantObj);
			}
		}
	} // ConstantDefOperations.type()

	/**
	 * IDLType type_def = ConstantDefOperations.type_def ();
	 */
	@Override
	public IDLType type_def()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_type_def", true);
					__input = this._invoke(__output);
					// IDLTypeHelper.read turns the object reference in the reply into an IDLType
					// proxy.
					return IDLTypeHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_type_def", __opsClass);
			if (servantObj == null)
				continue;
			ConstantDefOperations servant = (ConstantDefOperations) servantObj.servant;
			try {
				return servant.type_def();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ConstantDefOperations.type_def()

	/**
	 * ConstantDefOperations.type_def (type_def);
	 */
	@Override
	public void type_def(IDLType type_def)
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_set_type_def", true);
					// The argument is written after _request and before _invoke, because _invoke
					// sends whatever the output stream holds at that moment.
					IDLTypeHelper.write(__output, type_def);
					__input = this._invoke(__output);
					// A setter returns nothing, but _invoke still waits for the reply because the
					// request is two-way, so a failure on the server surfaces here.
					return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_set_type_def", __opsClass);
			if (servantObj == null)
				continue;
			ConstantDefOperations servant = (ConstantDefOperations) servantObj.servant;
			try {
				servant.type_def(type_def);
				return;
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ConstantDefOperations.type_def(IDLType)

	/**
	 * Any value = ConstantDefOperations.value ();
	 */
	@Override
	public Any value()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_value", true);
					__input = this._invoke(__output);
					// read_any decodes both the TypeCode and the value, so the caller receives a
					// self-describing Any.
					return __input.read_any();
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_value", __opsClass);
			if (servantObj == null)
				continue;
			ConstantDefOperations servant = (ConstantDefOperations) servantObj.servant;
			try {
				return servant.value();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ConstantDefOperations.value()

	/**
	 * ConstantDefOperations.value (value);
	 */
	@Override
	public void value(Any value)
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_set_value", true);
					// write_any puts the value's TypeCode on the wire ahead of its contents,
					// letting the receiver decode it without knowing the type in advance.
					__output.write_any(value);
					__input = this._invoke(__output);
					return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_set_value", __opsClass);
			if (servantObj == null)
				continue;
			ConstantDefOperations servant = (ConstantDefOperations) servantObj.servant;
			try {
				servant.value(value);
				return;
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ConstantDefOperations.value(Any)

	/**
	 * String id = ContainedOperations.id ();
	 */
	@Override
	public String id()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_id", true);
					__input = this._invoke(__output);
					// Operations inherited from Contained reuse the same loop; only the request
					// name, the helper and the servant cast differ.
					return RepositoryIdHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_id", __opsClass);
			if (servantObj == null)
				continue;
			// The servant is cast to ContainedOperations while __opsClass still names
			// ConstantDefOperations; the cast succeeds only if the servant implements
			// ContainedOperations.
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				return servant.id();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.id()

	/**
	 * ContainedOperations.id (id);
	 */
	@Override
	public void id(String id)
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_set_id", true);
					RepositoryIdHelper.write(__output, id);
					__input = this._invoke(__output);
					return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_set_id", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				servant.id(id);
				return;
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.id(String)

	/**
	 * String name = ContainedOperations.name ();
	 */
	@Override
	public String name()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_name", true);
					__input = this._invoke(__output);
					// Identifier, VersionSpec and ScopedName values all reach the caller as
					// Strings through their own helpers.
					return IdentifierHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_name", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				return servant.name();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.name()

	/**
	 * ContainedOperations.name (name);
	 */
	@Override
	public void name(String name)
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_set_name", true);
					IdentifierHelper.write(__output, name);
					__input = this._invoke(__output);
					return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_set_name", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				servant.name(name);
				return;
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.name(String)

	/**
	 * String version = ContainedOperations.version ();
	 */
	@Override
	public String version()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_version", true);
					__input = this._invoke(__output);
					return VersionSpecHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_version", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				return servant.version();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.version()

	/**
	 * ContainedOperations.version (version);
	 */
	@Override
	public void version(String version)
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_set_version", true);
					VersionSpecHelper.write(__output, version);
					__input = this._invoke(__output);
					return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_set_version", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				servant.version(version);
				return;
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.version(String)

	/**
	 * Container defined_in = ContainedOperations.defined_in ();
	 */
	@Override
	public Container defined_in()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_defined_in", true);
					__input = this._invoke(__output);
					// ContainerHelper.read builds a Container proxy from the object reference in
					// the reply.
					return ContainerHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_defined_in", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				return servant.defined_in();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.defined_in()

	/**
	 * String absolute_name = ContainedOperations.absolute_name ();
	 */
	@Override
	public String absolute_name()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_absolute_name", true);
					__input = this._invoke(__output);
					// absolute_name has only a getter here; this stub never sends a
					// "_set_absolute_name" request.
					return ScopedNameHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_absolute_name", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				return servant.absolute_name();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.absolute_name()

	/**
	 * Repository containing_repository = ContainedOperations.containing_repository ();
	 */
	@Override
	public Repository containing_repository()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("_get_containing_repository", true);
					__input = this._invoke(__output);
					// Also read-only: RepositoryHelper.read returns a proxy for the repository
					// reference found in the reply.
					return RepositoryHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_containing_repository", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				return servant.containing_repository();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.containing_repository()

	/**
	 * Description describe = ContainedOperations.describe ();
	 */
	@Override
	public Description describe()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					// describe, move and destroy are operations rather than attributes, so their
					// requests carry the bare name without a _get_ or _set_ prefix.
					OutputStream __output = this._request("describe", true);
					__input = this._invoke(__output);
					// DescriptionHelper reads the whole Description struct in one call; its
					// contents are passed on to the caller unchanged.
					Description __return = DescriptionHelper.read(__input);
					return __return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("describe", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				return servant.describe();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.describe()

	/**
	 * ContainedOperations.move (new_container, new_name, new_version);
	 */
	@Override
	public void move(Container new_container, String new_name, String new_version)
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					OutputStream __output = this._request("move", true);
					// Arguments are written in the order container, name, version, which must
					// match the order the receiving side reads them; swapping two writes would
					// misalign the request.
					ContainerHelper.write(__output, new_container);
					IdentifierHelper.write(__output, new_name);
					VersionSpecHelper.write(__output, new_version);
					__input = this._invoke(__output);
					return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("move", __opsClass);
			if (servantObj == null)
				continue;
			ContainedOperations servant = (ContainedOperations) servantObj.servant;
			try {
				// On the local path the same three arguments go straight to the servant without
				// marshalling.
				servant.move(new_container, new_name, new_version);
				return;
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // ContainedOperations.move(Container, String, String)

	/**
	 * DefinitionKind def_kind = IRObjectOperations.def_kind ();
	 */
	@Override
	public DefinitionKind def_kind()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					// def_kind comes from IRObject, the last id in _ids_list; DefinitionKindHelper
					// reads the enum value from the reply.
					OutputStream __output = this._request("_get_def_kind", true);
					__input = this._invoke(__output);
					return DefinitionKindHelper.read(__input);
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("_get_def_kind", __opsClass);
			if (servantObj == null)
				continue;
			// IRObject operations cast the servant to IRObjectOperations, the interface that
			// declares def_kind and destroy.
			IRObjectOperations servant = (IRObjectOperations) servantObj.servant;
			try {
				return servant.def_kind();
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // IRObjectOperations.def_kind()

	/**
	 * IRObjectOperations.destroy ();
	 */
	@Override
	public void destroy()
	{
		InputStream __input = null;
		while (true) {
			if (!_is_local()) {
				try {
					// destroy sends no arguments and reads nothing from the reply, yet runs as a
					// two-way call, so the caller returns only after the server has answered.
					OutputStream __output = this._request("destroy", true);
					__input = this._invoke(__output);
					return;
				} catch (RemarshalException __ex) {
					continue;
				} catch (ApplicationException __ex) {
					String __id = __ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + __id);
				} finally {
					this._releaseReply(__input);
				}
			}
			ServantObject servantObj = _servant_preinvoke("destroy", __opsClass);
			if (servantObj == null)
				continue;
			IRObjectOperations servant = (IRObjectOperations) servantObj.servant;
			try {
				// Locally destroy runs directly on the servant, and postinvoke still follows in
				// the finally block.
				servant.destroy();
				return;
			} finally {
				_servant_postinvoke(servantObj);
			}
		}
	} // IRObjectOperations.destroy()

} // class _ConstantDefStub
