/*
 * A client-side proxy for a contained repository object: each attribute accessor and operation
 * either sends a remote request or, when the object is colocated, calls the local servant
 * directly. Every method runs the same loop. While the object is not local, it builds a request
 * named after the operation, writes the arguments with the matching helper, invokes the request
 * and reads the result with another helper. A remarshal restarts the loop, and a user exception
 * becomes UNKNOWN. On the local path, a non-null handle from preinvoke is needed before the
 * servant is called, and postinvoke follows that call on every exit.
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
 * Stub for the Contained interface. It performs remote calls through the
 * request/invoke mechanism and delegates to the servant for local calls.
 */
public class _ContainedStub
    extends ObjectImpl
    implements Contained
{

    // Type IDs for which the stub can be used.

    static final String[] _ids_list =
        {
            "IDL:omg.org/CORBA/Contained:1.0",
            "IDL:omg.org/CORBA/IRObject:1.0",
        };

    /**
   * Get type Ifc ids.
   */
    @Override
    public String[] _ids()
    {
        // Returns the shared static array itself, not a copy, so a caller that edits it changes
        // the type IDs that every instance of this stub reports; the first entry is the most
        // derived type.
        return _ids_list;
    }

    /**
   * The class representing operations, used for local calls.
   */
    private static final Class _opsClass = ContainedOperations.class;

    //============================================

    /**
   * Reads the id attribute.
   */
    @Override
    public String id()
    {
        // Is assigned only on the local path, and is non-null once the loop breaks; otherwise the
        // loop ends only by a return or a thrown exception.
        ServantObject _so;
        // Loops because either path can ask for a retry: a RemarshalException on the remote side,
        // or a null handle from preinvoke on the local side, sends control back to the locality
        // check, which may now choose the other path.
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    // Getters use the attribute name prefixed with _get_, the standard operation
                    // name for reading an IDL attribute; true asks for a reply, which this getter
                    // needs for its result.
                    OutputStream _output =
                        _request("_get_id", true);
                    _input = _invoke(_output);
                    // The value comes back as a RepositoryId and is returned as a String; the
                    // finally block still runs before the caller gets it.
                    return RepositoryIdHelper.read(_input);
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    // No user exceptions are expected for this attribute, so any application
                    // exception is reported as the system exception UNKNOWN, carrying the
                    // repository ID that was received.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    // Runs on success, retry and failure alike; _input is still null if _request
                    // or _invoke threw before a reply arrived, and it is passed on as is.
                    _releaseReply(_input);
                }
                // Reached only after a RemarshalException, which is caught with no action: the
                // next pass builds the whole request again from the start.
                continue;
            }
            // Passes the operation name and the expected servant type; a null result means the
            // call cannot be served locally right now, so the loop repeats and may fall back to
            // the remote path.
            _so = _servant_preinvoke("_get_id", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            // The finally block pairs each successful preinvoke with exactly one postinvoke, even
            // when the servant throws.
            return _self.id();
        } finally {
            _servant_postinvoke(_so);
        }
    } // _get_id


    /**
   * Writes the id attribute.
   */
    @Override
    public void id(String value)
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_set_id", true);
                    // The new value is the only argument and must be written after _request and
                    // before _invoke; nothing is read from the reply.
                    RepositoryIdHelper.write(_output, value);
                    _input = _invoke(_output);
                    // Returns with no result, yet the finally block still releases the reply
                    // obtained just above.
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                // On a retry, value is written again into a fresh request, so a half-written
                // earlier request is never reused.
                continue;
            }
            _so = _servant_preinvoke("_set_id", _opsClass);
            if (_so != null) {
                break;
            }
        }
        // The local servant is called directly with the caller's String, with no marshalling on
        // this path.
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            _self.id(value);
        } finally {
            _servant_postinvoke(_so);
        }
    } // _set_id


    /**
   * Reads the name attribute.
   */
    @Override
    public String name()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_get_name", true);
                    _input = _invoke(_output);
                    // The name is read as an Identifier and returned as a String.
                    return IdentifierHelper.read(_input);
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            // Same locality handshake as the other methods, keyed by the _get_name operation name.
            _so = _servant_preinvoke("_get_name", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            return _self.name();
        } finally {
            _servant_postinvoke(_so);
        }
    } // _get_name


    /**
   * Writes the name attribute.
   */
    @Override
    public void name(String value)
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_set_name", true);
                    // Written with the same helper that name() uses for reading, so both
                    // directions agree on the wire form.
                    IdentifierHelper.write(_output, value);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("_set_name", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            // The local setter gets the value unchanged; any check on it is left to the servant.
            _self.name(value);
        } finally {
            _servant_postinvoke(_so);
        }
    } // _set_name


    /**
   * Reads the version attribute.
   */
    @Override
    public String version()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_get_version", true);
                    _input = _invoke(_output);
                    // The version is read as a VersionSpec and returned as a String.
                    return VersionSpecHelper.read(_input);
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("_get_version", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            return _self.version();
        } finally {
            _servant_postinvoke(_so);
        }
    } // _get_version


    /**
   * Writes the version attribute.
   */
    @Override
    public void version(String value)
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_set_version", true);
                    // A retry after remarshal writes the version again into a new request.
                    VersionSpecHelper.write(_output, value);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("_set_version", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            _self.version(value);
        } finally {
            _servant_postinvoke(_so);
        }
    } // _set_version


    /**
   * Reads the defined_in attribute.
   */
    @Override
    public Container defined_in()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_get_defined_in", true);
                    _input = _invoke(_output);
                    // The reply holds an object reference to the enclosing Container, read from
                    // the stream by the helper.
                    return ContainerHelper.read(_input);
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("_get_defined_in", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            // Locally, the servant returns its Container directly, with no reference passed
            // through a stream.
            return _self.defined_in();
        } finally {
            _servant_postinvoke(_so);
        }
    } // _get_defined_in


    /**
   * Reads the absolute_name attribute.
   */
    @Override
    public String absolute_name()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_get_absolute_name", true);
                    _input = _invoke(_output);
                    // The scoped name is read as a String.
                    return ScopedNameHelper.read(_input);
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("_get_absolute_name", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            // Called between preinvoke and postinvoke like every other local call in this stub.
            return _self.absolute_name();
        } finally {
            _servant_postinvoke(_so);
        }
    } // _get_absolute_name


    /**
   * Reads the containing_repository attribute.
   */
    @Override
    public Repository containing_repository()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_get_containing_repository", true);
                    _input = _invoke(_output);
                    // Reads a Repository reference from the reply.
                    return RepositoryHelper.read(_input);
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("_get_containing_repository", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            // Returns whatever Repository the local servant holds.
            return _self.containing_repository();
        } finally {
            _servant_postinvoke(_so);
        }
    } // _get_containing_repository


    /**
   * Invokes the describe operation.
   */
    @Override
    public Description describe()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("describe", true);
                    _input = _invoke(_output);
                    // Reads the whole Description from the reply before the finally block releases
                    // that reply.
                    Description _arg_ret = DescriptionHelper.read(_input);
                    return _arg_ret;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("describe", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            // Locally, the servant builds the Description itself, and no stream is involved.
            return _self.describe();
        } finally {
            _servant_postinvoke(_so);
        }
    } // describe


    /**
   * Invokes the move operation.
   */
    @Override
    public void move(Container new_container, String new_name, String new_version)
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("move", true);
                    // The three arguments are written in parameter order (container, name,
                    // version), since the receiver reads them by position; swapping any two writes
                    // would misalign the call.
                    ContainerHelper.write(_output, new_container);
                    IdentifierHelper.write(_output, new_name);
                    VersionSpecHelper.write(_output, new_version);
                    // The reply carries no result; it is still released in the finally block.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("move", _opsClass);
            if (_so != null) {
                break;
            }
        }
        ContainedOperations _self = (ContainedOperations) _so.servant;
        try {
            // The local call passes the same three arguments in the same order as the remote path.
            _self.move(new_container,new_name,new_version);
        } finally {
            _servant_postinvoke(_so);
        }
    } // move


    /**
   * Reads the def_kind attribute.
   */
    @Override
    public DefinitionKind def_kind()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("_get_def_kind", true);
                    _input = _invoke(_output);
                    // Reads the DefinitionKind value from the reply.
                    return DefinitionKindHelper.read(_input);
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("_get_def_kind", _opsClass);
            if (_so != null) {
                break;
            }
        }
        // The servant is cast to IRObjectOperations for this call, while preinvoke was still given
        // the ContainedOperations class.
        IRObjectOperations _self = (IRObjectOperations) _so.servant;
        try {
            return _self.def_kind();
        } finally {
            _servant_postinvoke(_so);
        }
    } // _get_def_kind


    /**
   * Invokes the destroy operation.
   */
    @Override
    public void destroy()
    {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                // Remote call; repeated after a remarshal.
                InputStream _input = null;
                try {
                    OutputStream _output =
                        _request("destroy", true);
                    // Only user exceptions or a remarshal reach the handlers below; on normal
                    // completion the reply is released and the method returns.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("destroy", _opsClass);
            if (_so != null) {
                break;
            }
        }
        // Same cast to IRObjectOperations as in def_kind.
        IRObjectOperations _self = (IRObjectOperations) _so.servant;
        try {
            _self.destroy();
        } finally {
            // Postinvoke runs even if destroy on the servant throws, so the handle is always
            // returned.
            _servant_postinvoke(_so);
        }
    } // destroy

} // class _ContainedStub
