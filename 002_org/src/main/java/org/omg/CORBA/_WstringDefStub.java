/*
 * Client-side proxy for a repository object describing a bounded wide-string type, exposing its
 * bound attribute plus the type, def_kind and destroy operations it inherits. Each method runs the
 * same loop: for a remote reference it marshals a request named after the operation, invokes it
 * and unmarshals the reply; for a colocated one it obtains the servant through _servant_preinvoke
 * and calls it directly. A RemarshalException or a null servant sends control back to the top of
 * the loop, so the call is retried until one path completes or an exception escapes.
 */
package org.omg.CORBA;

public class _WstringDefStub extends org.omg.CORBA.portable.ObjectImpl
		implements org.omg.CORBA.WstringDef {
	public String[] _ids() {
		return _ids_list;
	}

	/**
	 * Repository IDs this reference answers to, the most derived interface first, followed by the
	 * interfaces it inherits from.
	 */
	static final String[] _ids_list = {
			"IDL:omg.org/CORBA/WstringDef:1.0",
			"IDL:omg.org/CORBA/IDLType:1.0",
			"IDL:omg.org/CORBA/IRObject:1.0" };

	public int bound() {
		int $result = 0;
		// The only ways out are the breaks after a completed call or a thrown exception.
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					// The getter travels as _get_bound with a reply expected; the bound comes back
					// as an unsigned long read into a Java int, so a bound of 4294967295 reads as
					// -1.
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_bound", true);
					$in = _invoke($out);
					$result = $in.read_ulong();

					break;
				} catch (org.omg.CORBA.portable.RemarshalException $ex) {

					// RemarshalException means the ORB wants the request sent again, e.g. after a
					// location forward, so the loop rebuilds it from scratch.
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $ex) {
					// The attribute declares no user exceptions, so any that arrives is turned
					// into a CORBA UNKNOWN system exception carrying its repository id.
					String $_id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ $_id);
				} finally {
					// Runs on every exit, including retries and exceptions; $in is still null if
					// _invoke failed before returning.
					_releaseReply($in);
				}
			} else {
				// Colocated path skips marshalling; _opsClass tells the ORB which operations
				// interface the servant must implement.
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke(
						"_get_bound", _opsClass);
				// no local servant available, retry the call
				if ($so == null) {
					continue;
				}
				WstringDefOperations $self = (WstringDefOperations) $so.servant;

				try {
					$result = $self.bound();
				} finally {
					// Pairs with the preinvoke above even when the servant throws, which the
					// finally guarantees.
					_servant_postinvoke($so);
				}
				break;
			}
		}
		return $result;
	}

	public void bound(int newBound) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_set_bound", true);
					// The new bound is written as an unsigned long, so a negative Java int such as
					// -1 goes out as 4294967295.
					$out.write_ulong(newBound);
					$in = _invoke($out);

					break;
				} catch (org.omg.CORBA.portable.RemarshalException $ex) {

					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $ex) {
					String $_id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ $_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke(
						"_set_bound", _opsClass);

				if ($so == null)
					continue;
				WstringDefOperations $self = (WstringDefOperations) $so.servant;

				try {
					$self.bound(newBound);
				} finally {
					_servant_postinvoke($so);
				}
				break;
			}
		}
	}

	public TypeCode type() {
		TypeCode $result = null;
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_type", true);
					$in = _invoke($out);
					$result = $in.read_TypeCode();

					break;
				} catch (org.omg.CORBA.portable.RemarshalException $ex) {

					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $ex) {
					String $_id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ $_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke(
						"_get_type", _opsClass);
				if ($so == null) {
					continue;
				}
				// type() is declared on IDLType, so the servant is cast to that operations
				// interface instead of WstringDefOperations.
				IDLTypeOperations $self = (IDLTypeOperations) $so.servant;

				try {
					$result = $self.type();
				} finally {
					_servant_postinvoke($so);
				}
				break;
			}
		}
		return $result;
	}

	public DefinitionKind def_kind() {
		DefinitionKind $result = null;
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					org.omg.CORBA.portable.OutputStream $out = _request(
							"_get_def_kind", true);
					$in = _invoke($out);
					$result = DefinitionKindHelper.read($in);

					break;
				} catch (org.omg.CORBA.portable.RemarshalException $ex) {

					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $ex) {
					String $_id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ $_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke(
						"_get_def_kind", _opsClass);
				if ($so == null) {
					continue;
				}
				// def_kind() and destroy() come from IRObject, hence this cast.
				IRObjectOperations $self = (IRObjectOperations) $so.servant;

				try {
					$result = $self.def_kind();
				} finally {
					_servant_postinvoke($so);
				}
				break;
			}
		}
		return $result;
	}

	public void destroy() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream $in = null;
				try {
					// destroy returns nothing, but a reply is still requested so that failures
					// reach the caller as exceptions.
					org.omg.CORBA.portable.OutputStream $out = _request(
							"destroy", true);
					$in = _invoke($out);

					break;
				} catch (org.omg.CORBA.portable.RemarshalException $ex) {

					continue;
				} catch (org.omg.CORBA.portable.ApplicationException $ex) {
					String $_id = $ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ $_id);
				} finally {
					_releaseReply($in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke(
						"destroy", _opsClass);

				if ($so == null)
					continue;
				IRObjectOperations $self = (IRObjectOperations) $so.servant;

				try {
					$self.destroy();
				} finally {
					_servant_postinvoke($so);
				}
				break;
			}
		}
	}

	/**
	 * Expected servant type handed to _servant_preinvoke in every colocated call.
	 */
	private static final Class _opsClass = org.omg.CORBA.WstringDefOperations.class;
}
