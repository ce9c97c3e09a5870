/*
 * Dispatches incoming CORBA requests for a NativeDef object to the abstract NativeDefOperations
 * methods that a subclass supplies. _invoke looks up the operation name in a static map filled
 * once when the class loads. The matching stateless Operation object then calls back into a
 * private _invoke_ method on the servant. Each such method reads any arguments from the request
 * stream in parameter order, calls the implementation, then asks the ResponseHandler for a reply
 * stream and writes the result into it. The map and the repository id list are shared by every
 * instance and only read after class initialization.
 */
package org.omg.CORBA;


/**
 * Skeleton of the NativeDef POA servant.
 */
public abstract class NativeDefPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.NativeDefOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Return a typed variable containing the reference to this object.
   */
  public NativeDef _this() 
  {
    // Narrows the untyped reference from the inherited _this_object() to the NativeDef interface,
    // so callers get the typed operations.
    return NativeDefHelper.narrow(_this_object());
  }

  /**
   * Return a typed variable containing the reference to this object.
   */
  public NativeDef _this(org.omg.CORBA.ORB orb) 
  {
    // Same as the no-argument form, but the reference is obtained through the given ORB.
    return NativeDefHelper.narrow(_this_object(orb));
  }

  /**
   * Repository ids this servant reports: NativeDef first, then the interfaces it inherits from;
   * one static array shared by all instances.
   */
  private static String[] _ids_list =
  {
    "IDL:omg.org/CORBA/NativeDef:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0", 
    "IDL:omg.org/CORBA/IDLType:1.0"
  };

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns the shared array itself and ignores poa and objectId, so callers must not modify its
    // elements or every servant would report the altered list.
    return _ids_list;
  }

  /**
   * Keys are the operation names as they arrive in a request; entries are added only in the static
   * block below and only read after that.
   */
  private static final java.util.Map <String,AbstractOperation >operationMap
        = new java.util.HashMap<String,AbstractOperation>();

  /**
   * Attribute accessors use the "_get_" and "_set_" prefixes. id, name and version have both,
   * while absolute_name, containing_repository, def_kind, defined_in and type have only a getter.
   * A "_set_type" request therefore finds no entry and fails with BAD_OPERATION.
   */
  static
  {
    operationMap.put("_get_absolute_name", new Operation__get_absolute_name());
    operationMap.put("_get_containing_repository", new Operation__get_containing_repository());
    operationMap.put("_get_def_kind", new Operation__get_def_kind());
    operationMap.put("_get_defined_in", new Operation__get_defined_in());
    operationMap.put("_get_id", new Operation__get_id());
    operationMap.put("_get_name", new Operation__get_name());
    operationMap.put("_get_type", new Operation__get_type());
    operationMap.put("_get_version", new Operation__get_version());
    operationMap.put("_set_id", new Operation__set_id());
    operationMap.put("_set_name", new Operation__set_name());
    operationMap.put("_set_version", new Operation__set_version());
    operationMap.put("describe", new Operation_describe());
    operationMap.put("destroy", new Operation_destroy());
    operationMap.put("move", new Operation_move());
  }

  /**
   * Declared final, so subclasses such as the tie cannot change how requests are routed; they only
   * implement the operations themselves.
   */
  public final org.omg.CORBA.portable.OutputStream _invoke (
      final String opName,
      final org.omg.CORBA.portable.InputStream _is,
      final org.omg.CORBA.portable.ResponseHandler handler)
  {
    // For example, "_get_name" maps to Operation__get_name, whose invoke calls _invoke__get_name
    // on this servant.
    final AbstractOperation operation
        = operationMap.get(opName);
    // The lookup is an exact, case-sensitive match; an unknown name is rejected before anything is
    // read from the input stream, with the name as the exception message.
    if (null == operation)
      throw new org.omg.CORBA.BAD_OPERATION(opName);

    // Whatever the selected handler returns or throws passes straight back to the caller of
    // _invoke.
    return operation.invoke(this, _is, handler);
  }

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_id ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      String arg;
      // The value comes from the subclass implementation before any reply is created, so an
      // exception thrown by id() propagates without a reply stream being requested here.
      arg = id ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // Written with the RepositoryId helper, matching the attribute's declared IDL type rather
        // than a plain string.
        org.omg.CORBA.RepositoryIdHelper.write(_output,arg);
        return _output;
  
    } // _invoke__get_id

/**
 * One instance per operation, created only by the static block; it holds no state, so every
 * servant shares it.
 */
private static final class Operation__get_id
    extends AbstractOperation
{
    
    private Operation__get_id()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        // A nested class may call the outer class's private method, so the dispatch methods stay
        // hidden from subclasses.
        return target._invoke__get_id(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__set_id ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      String arg;
      // The request body carries only the new value, read with the same helper the getter uses to
      // write it.
      arg = org.omg.CORBA.RepositoryIdHelper.read (_is);
        id (arg);
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // A setter returns nothing, so the reply stream is handed back with no data written to it.
        return _output;
  
    } // _invoke__set_id

private static final class Operation__set_id
    extends AbstractOperation
{
    
    private Operation__set_id()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__set_id(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_name ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      String arg;
      // The result comes from the implementation first, then the reply is created and filled.
      arg = name ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // The name is an IDL Identifier, so IdentifierHelper writes it.
        org.omg.CORBA.IdentifierHelper.write(_output,arg);
        return _output;
  
    } // _invoke__get_name

private static final class Operation__get_name
    extends AbstractOperation
{
    
    private Operation__get_name()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__get_name(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__set_name ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      String arg;
      // The single argument is read completely before the implementation sees it.
      arg = org.omg.CORBA.IdentifierHelper.read (_is);
        name (arg);
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // The reply stays empty because the attribute setter has no result.
        return _output;
  
    } // _invoke__set_name

private static final class Operation__set_name
    extends AbstractOperation
{
    
    private Operation__set_name()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__set_name(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_version ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      String arg;
      // Read from the implementation before the reply exists, as with the other getters.
      arg = version ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // VersionSpecHelper writes the version string; _invoke__set_version reads it with the same
        // helper.
        org.omg.CORBA.VersionSpecHelper.write(_output,arg);
        return _output;
  
    } // _invoke__get_version

private static final class Operation__get_version
    extends AbstractOperation
{
    
    private Operation__get_version()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__get_version(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__set_version ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      String arg;
      // The new version is the only argument in the request body.
      arg = org.omg.CORBA.VersionSpecHelper.read (_is);
        version (arg);
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        return _output;
  
    } // _invoke__set_version

private static final class Operation__set_version
    extends AbstractOperation
{
    
    private Operation__set_version()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__set_version(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_defined_in ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      org.omg.CORBA.Container arg;
      // defined_in yields an object reference rather than a value.
      arg = defined_in ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // ContainerHelper writes that reference into the reply.
        org.omg.CORBA.ContainerHelper.write(_output,arg);
        return _output;
  
    } // _invoke__get_defined_in

private static final class Operation__get_defined_in
    extends AbstractOperation
{
    
    private Operation__get_defined_in()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__get_defined_in(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_absolute_name ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      String arg;
      // The full scoped name, written with ScopedNameHelper.
      arg = absolute_name ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        org.omg.CORBA.ScopedNameHelper.write(_output,arg);
        return _output;
  
    } // _invoke__get_absolute_name

private static final class Operation__get_absolute_name
    extends AbstractOperation
{
    
    private Operation__get_absolute_name()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__get_absolute_name(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_containing_repository ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      org.omg.CORBA.Repository arg;
      arg = containing_repository ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // RepositoryHelper writes the returned Repository object reference.
        org.omg.CORBA.RepositoryHelper.write(_output,arg);
        return _output;
  
    } // _invoke__get_containing_repository

private static final class Operation__get_containing_repository
    extends AbstractOperation
{
    
    private Operation__get_containing_repository()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__get_containing_repository(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke_describe ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      // describe takes no arguments, so the input stream is never read.
      org.omg.CORBA.ContainedPackage.Description _arg_result = describe ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // The whole Description structure is written in one call by its generated helper.
        org.omg.CORBA.ContainedPackage.DescriptionHelper.write(_output, _arg_result);
        return _output;
  
    } // _invoke_describe

private static final class Operation_describe
    extends AbstractOperation
{
    
    private Operation_describe()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke_describe(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke_move ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      org.omg.CORBA.Container arg0_in;
      // Arguments are read in the order of move's parameters: container, then name, then version.
      // Reading them in any other order would swap the two strings or misread the object
      // reference.
      arg0_in = org.omg.CORBA.ContainerHelper.read (_is);
      String arg1_in;
      arg1_in = org.omg.CORBA.IdentifierHelper.read (_is);
      String arg2_in;
      arg2_in = org.omg.CORBA.VersionSpecHelper.read (_is);
        // The call happens only after all three arguments are read, so a read failure means move
        // is never invoked.
        move (arg0_in, arg1_in, arg2_in);
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // move returns nothing, so the reply carries no data.
        return _output;
  
    } // _invoke_move

private static final class Operation_move
    extends AbstractOperation
{
    
    private Operation_move()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke_move(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_def_kind ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      org.omg.CORBA.DefinitionKind arg;
      arg = def_kind ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // The definition kind enum is written through DefinitionKindHelper.
        org.omg.CORBA.DefinitionKindHelper.write(_output,arg);
        return _output;
  
    } // _invoke__get_def_kind

private static final class Operation__get_def_kind
    extends AbstractOperation
{
    
    private Operation__get_def_kind()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__get_def_kind(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke_destroy ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {
        // destroy takes no arguments and returns nothing, so _is is never read and the reply is
        // empty.
        destroy ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        return _output;
  
    } // _invoke_destroy

private static final class Operation_destroy
    extends AbstractOperation
{
    
    private Operation_destroy()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke_destroy(_is, handler);
    }
}

  // This is the method that is used to make the call to the impl
  private org.omg.CORBA.portable.OutputStream _invoke__get_type ( final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler )
        
    {

      org.omg.CORBA.TypeCode arg;
      arg = type ();
  
        final org.omg.CORBA.portable.OutputStream _output
            = handler.createReply();
        // TypeCode is a built-in CORBA type, so it is written directly with write_TypeCode instead
        // of a generated helper.
        _output.write_TypeCode(arg);
        return _output;
  
    } // _invoke__get_type

private static final class Operation__get_type
    extends AbstractOperation
{
    
    private Operation__get_type()
    {
        super();
    }

    protected org.omg.CORBA.portable.OutputStream invoke(
        final NativeDefPOA target,
        final org.omg.CORBA.portable.InputStream _is,
        final org.omg.CORBA.portable.ResponseHandler handler)
    {
        return target._invoke__get_type(_is, handler);
    }
}

  /**
   * Common type of the values in operationMap; each subclass forwards to exactly one private
   * dispatch method of the target servant.
   */
  private static abstract class AbstractOperation
  {
    protected abstract org.omg.CORBA.portable.OutputStream invoke(
      NativeDefPOA target,
      org.omg.CORBA.portable.InputStream _is,
      org.omg.CORBA.portable.ResponseHandler handler);
  }

} // class NativeDefPOA
