/*
 * Implements the client-side proxy for an interface-repository attribute definition, forwarding
 * every attribute read, attribute write and operation to the target object. Each method first asks
 * _is_local whether the target can be reached in-process. If not, it marshals the call into a
 * request stream, invokes it and unmarshals the reply. If it can, it fetches the servant through
 * _servant_preinvoke and calls it directly, always pairing that with _servant_postinvoke. Every
 * method repeats inside an endless loop, so a remarshal signal or a missing local servant leads to
 * a fresh attempt rather than a failure.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.InputStream;

/**
 * Inherits the ORB delegate plumbing from ObjectImpl, which supplies _request, _invoke,
 * _releaseReply and the servant pre/post-invoke calls used by every method below.
 */
public class _AttributeDefStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements org.omg.CORBA.AttributeDef
{
  /**
   * Repository ids this proxy reports as supported, most derived first, followed by the two
   * inherited interfaces whose operations the stub also forwards.
   */
  static final String[] _ids_list =
  {
    "IDL:omg.org/CORBA/AttributeDef:1.0",
    "IDL:omg.org/CORBA/Contained:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0"
  };

  /**
   * Hands back the shared static array itself, so every caller sees the same three ids in the same
   * order.
   */
  public String[] _ids()
  {
    return _ids_list;
  }

  /**
   * Expected servant type handed to _servant_preinvoke on the local path; the returned servant is
   * then cast to the operations interface that declares the called method.
   */
  private final static Class _opsClass = org.omg.CORBA.AttributeDefOperations.class;

  // Type-specific CORBA::AttributeDef operations
  public org.omg.CORBA.TypeCode type()
  {
    // The loop only ends by return or throw; an empty RemarshalException catch or a null local
    // servant falls through to another pass, re-checking _is_local each time.
    while(true) {
    // Remote path: the ORB has not placed the target servant in this process.
    if (!this._is_local()) {
    // Stays null if _request or _invoke throws, so the finally block then releases null rather
    // than a reply stream.
    InputStream _in = null;
    try {
      // The true flag asks for a reply; attributes are addressed with a _get_ or _set_ prefix on
      // the operation name, while plain operations use their own name.
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_type", true );
      // A RemarshalException thrown here is swallowed by the empty catch, and the loop then
      // rebuilds and resends the whole request.
      _in = _invoke(_out);
      // TypeCode is a built-in stream type, so it is read straight from the reply instead of
      // through a helper class.
      org.omg.CORBA.TypeCode _result = _in.read_TypeCode();
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      // None of the forwarded calls declares a user exception, so any application exception is
      // surfaced as the system exception UNKNOWN, keeping only its repository id in the message.
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      // Runs on success, remarshal and exception alike, so the reply stream is handed back to the
      // ORB on every exit from the try.
      _releaseReply( _in );
    }
    } else {
    // Local path: asks the ORB for the in-process servant for this operation name, checked against
    // _opsClass.
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_type",_opsClass);
    // A null result means the servant cannot be used directly right now; continuing retries from
    // the top, where the remote path may be taken instead.
    if (_so_ == null) 
	continue;
    // The attribute operations of this interface are called on the servant through
    // AttributeDefOperations.
    AttributeDefOperations _self = (AttributeDefOperations)_so_.servant;
    try {
      return _self.type();
    } finally {
      // Pairs with _servant_preinvoke on every exit, including when the servant itself throws.
      _servant_postinvoke(_so_);
    }

    }
    }
  }


  /**
   * Reads the attribute as an object reference, unmarshalled with IDLTypeHelper, and returns it
   * unchanged from the servant on the local path.
   */
  public org.omg.CORBA.IDLType type_def()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_type_def", true );
      _in = _invoke(_out);
      org.omg.CORBA.IDLType _result = org.omg.CORBA.IDLTypeHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_type_def",_opsClass);
    if (_so_ == null) 
	continue;
    AttributeDefOperations _self = (AttributeDefOperations)_so_.servant;
    try {
      return _self.type_def();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Setter for the same attribute: the new value is the only request argument.
   */
  public void type_def( org.omg.CORBA.IDLType _val )
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_set_type_def", true );
      // The argument must be written before _invoke, because invoking sends the stream as it
      // stands.
      org.omg.CORBA.IDLTypeHelper.write( _out, _val );
      _in = _invoke(_out);
      // Nothing is read from the reply of a setter, but the stream is still assigned so the
      // finally block releases it.
      return;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_set_type_def",_opsClass);
    if (_so_ == null) 
	continue;
    AttributeDefOperations _self = (AttributeDefOperations)_so_.servant;
    try {
      _self.type_def(_val);
      return;
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Reads the attribute's mode through AttributeModeHelper on the remote path.
   */
  public org.omg.CORBA.AttributeMode mode()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_mode", true );
      _in = _invoke(_out);
      org.omg.CORBA.AttributeMode _result = org.omg.CORBA.AttributeModeHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_mode",_opsClass);
    if (_so_ == null) 
	continue;
    AttributeDefOperations _self = (AttributeDefOperations)_so_.servant;
    try {
      return _self.mode();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Writes the mode value as the single argument, with the same empty-reply handling as the other
   * setters.
   */
  public void mode( org.omg.CORBA.AttributeMode _val )
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_set_mode", true );
      org.omg.CORBA.AttributeModeHelper.write( _out, _val );
      _in = _invoke(_out);
      return;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_set_mode",_opsClass);
    if (_so_ == null) 
	continue;
    AttributeDefOperations _self = (AttributeDefOperations)_so_.servant;
    try {
      _self.mode(_val);
      return;
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  // Type-specific CORBA::Contained operations
  public java.lang.String id()
  {
    // From here on the methods belong to the inherited Contained interface; the repository id
    // travels as a RepositoryId string.
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_id", true );
      _in = _invoke(_out);
      java.lang.String _result = org.omg.CORBA.RepositoryIdHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_id",_opsClass);
    if (_so_ == null) 
	continue;
    // Servants for the Contained operations are cast to ContainedOperations rather than
    // AttributeDefOperations.
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      return _self.id();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Sets the repository id; the string is marshalled through RepositoryIdHelper.
   */
  public void id( java.lang.String _val )
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_set_id", true );
      org.omg.CORBA.RepositoryIdHelper.write( _out, _val );
      _in = _invoke(_out);
      return;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_set_id",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      _self.id(_val);
      return;
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Reads the simple name, unmarshalled as an Identifier string.
   */
  public java.lang.String name()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_name", true );
      _in = _invoke(_out);
      java.lang.String _result = org.omg.CORBA.IdentifierHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_name",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      return _self.name();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Writes a new simple name, marshalled as an Identifier.
   */
  public void name( java.lang.String _val )
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_set_name", true );
      org.omg.CORBA.IdentifierHelper.write( _out, _val );
      _in = _invoke(_out);
      return;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_set_name",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      _self.name(_val);
      return;
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Reads the version string through VersionSpecHelper.
   */
  public java.lang.String version()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_version", true );
      _in = _invoke(_out);
      java.lang.String _result = org.omg.CORBA.VersionSpecHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_version",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      return _self.version();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Writes the version string through VersionSpecHelper, using the same retry loop as the other
   * setters.
   */
  public void version( java.lang.String _val )
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_set_version", true );
      org.omg.CORBA.VersionSpecHelper.write( _out, _val );
      _in = _invoke(_out);
      return;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_set_version",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      _self.version(_val);
      return;
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Returns the enclosing container as an object reference read with ContainerHelper.
   */
  public org.omg.CORBA.Container defined_in()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_defined_in", true );
      _in = _invoke(_out);
      org.omg.CORBA.Container _result = org.omg.CORBA.ContainerHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_defined_in",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      return _self.defined_in();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Reads the scoped absolute name as a string through ScopedNameHelper.
   */
  public java.lang.String absolute_name()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_absolute_name", true );
      _in = _invoke(_out);
      java.lang.String _result = org.omg.CORBA.ScopedNameHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_absolute_name",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      return _self.absolute_name();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * Returns the owning repository as an object reference read with RepositoryHelper.
   */
  public org.omg.CORBA.Repository containing_repository()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_containing_repository", true );
      _in = _invoke(_out);
      org.omg.CORBA.Repository _result = org.omg.CORBA.RepositoryHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_containing_repository",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      return _self.containing_repository();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * describe is a real operation rather than an attribute, so its request name carries no _get_
   * prefix and the reply is a Description struct.
   */
  public Description describe()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "describe", true );
      _in = _invoke(_out);
      // DescriptionHelper unmarshals the whole struct from the reply in one call.
      Description _result = DescriptionHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("describe",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      return _self.describe();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * move sends three arguments and expects no return value.
   */
  public void move( org.omg.CORBA.Container new_container, java.lang.String new_name, java.lang.String new_version )
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "move", true );
      // Arguments go out in declaration order, container, then name, then version; the receiving
      // side reads them in that same order, so reordering these writes would misalign the request.
      org.omg.CORBA.ContainerHelper.write( _out, new_container );
      org.omg.CORBA.IdentifierHelper.write( _out, new_name );
      org.omg.CORBA.VersionSpecHelper.write( _out, new_version );
      _in = _invoke(_out);
      return;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("move",_opsClass);
    if (_so_ == null) 
	continue;
    ContainedOperations _self = (ContainedOperations)_so_.servant;
    try {
      // Locally the three arguments are passed straight to the servant with no marshalling.
      _self.move(new_container, new_name, new_version);
      return;
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  // Type-specific CORBA::IRObject operations
  public org.omg.CORBA.DefinitionKind def_kind()
  {
    // From here on the methods belong to the IRObject interface; def_kind reads the kind of
    // definition through DefinitionKindHelper.
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "_get_def_kind", true );
      _in = _invoke(_out);
      org.omg.CORBA.DefinitionKind _result = org.omg.CORBA.DefinitionKindHelper.read( _in );
      return _result;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("_get_def_kind",_opsClass);
    if (_so_ == null) 
	continue;
    // Servants for the IRObject operations are cast to IRObjectOperations.
    IRObjectOperations _self = (IRObjectOperations)_so_.servant;
    try {
      return _self.def_kind();
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }

  /**
   * destroy takes no arguments and returns nothing, so the request carries only its operation
   * name.
   */
  public void destroy()
  {
    while(true) {
    if (!this._is_local()) {
    InputStream _in = null;
    try {
      org.omg.CORBA.portable.OutputStream _out = _request( "destroy", true );
      _in = _invoke(_out);
      // A normal reply simply ends the call; the reply stream is released by the finally block.
      return;
    } catch( org.omg.CORBA.portable.RemarshalException remarshal ) {
    } catch( org.omg.CORBA.portable.ApplicationException _exception ) {
      java.lang.String _exception_id = _exception.getId();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id );
    } finally {
      _releaseReply( _in );
    }
    } else {
    org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("destroy",_opsClass);
    if (_so_ == null) 
	continue;
    IRObjectOperations _self = (IRObjectOperations)_so_.servant;
    try {
      // The local servant is called once per successful pass, and _servant_postinvoke follows
      // whether or not it throws.
      _self.destroy();
      return;
    } finally {
      _servant_postinvoke(_so_);
    }

    }
    }
  }


}
