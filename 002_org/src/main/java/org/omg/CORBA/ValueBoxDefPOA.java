/*
 * Server-side skeleton that turns incoming CORBA requests for a ValueBoxDef repository object into
 * calls on the abstract ValueBoxDefOperations methods that a subclass must implement. The ORB
 * calls _invoke with the operation name. A static map, filled once when the class loads, sends
 * that name to a small stateless operation object, which calls back into the matching private
 * helper on the servant. Each helper reads any arguments from the request stream in declaration
 * order, calls the operation, then asks the response handler for a reply stream and writes the
 * result into it. Attribute reads and writes arrive as _get_ and _set_ names, following the CORBA
 * convention for attribute accessors, so attributes with only a _get_ entry cannot be written
 * remotely.
 */
package org.omg.CORBA;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Subclasses supply the real repository behaviour; this class only adds argument unmarshalling,
 * reply marshalling and dispatch, and as a Servant it can be activated in a POA.
 */
public abstract class ValueBoxDefPOA extends Servant
                                     implements ValueBoxDefOperations,
                                                InvokeHandler
{

    /**
     * Narrows the untyped reference from the Servant base class's _this_object to ValueBoxDef, so
     * callers get the interface type rather than a plain CORBA Object.
     */
    public ValueBoxDef _this()
    {
        return ValueBoxDefHelper.narrow(_this_object());
    }

    /**
     * Same narrowing as _this(), but the reference comes from the _this_object overload that is
     * given the ORB to use.
     */
    public ValueBoxDef _this(ORB orb)
    {
        return ValueBoxDefHelper.narrow(_this_object(orb));
    }

    //
    // Inheritance
    //
    private static String[] _ids_list =
    {
        "IDL:omg.org/CORBA/ValueBoxDef:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
         
    };

    /**
     * Returns repository IDs with the most-derived interface first and each inherited interface
     * after it. Both arguments are ignored, so every POA and object ID gets the same list, which
     * the Servant base class consults for type checks such as _is_a.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return _ids_list;
    }


    //
    // Operation Dispatcher
    //

    private static final Map operationMap = new HashMap<>();

    static {
        // Runs once during class initialization, before any request can reach _invoke. Keys must
        // be the exact operation names the ORB passes in, and each value is one shared instance,
        // since the operation objects hold no state.
        operationMap.put("_get_absolute_name", new Operation__get_absolute_name());
        operationMap.put("_get_containing_repository", new Operation__get_containing_repository());
        operationMap.put("_get_def_kind", new Operation__get_def_kind());
        operationMap.put("_get_defined_in", new Operation__get_defined_in());
        operationMap.put("_get_id", new Operation__get_id());
        operationMap.put("_get_name", new Operation__get_name());
        operationMap.put("_get_original_type_def", new Operation__get_original_type_def());
        operationMap.put("_get_type", new Operation__get_type());
        operationMap.put("_get_version", new Operation__get_version());
        // Only id, name, version and original_type_def have _set_ entries; absolute_name,
        // containing_repository, def_kind, defined_in and type can only be read over the wire.
        operationMap.put("_set_id", new Operation__set_id());
        operationMap.put("_set_name", new Operation__set_name());
        operationMap.put("_set_original_type_def", new Operation__set_original_type_def());
        operationMap.put("_set_version", new Operation__set_version());
        // describe, destroy and move are ordinary operations rather than attribute accessors, so
        // they have no _get_ or _set_ prefix.
        operationMap.put("describe", new Operation_describe());
        operationMap.put("destroy", new Operation_destroy());
        operationMap.put("move", new Operation_move());
    }


    /**
     * Final so that subclasses cannot change the routing. For example, opName "_get_name" maps to
     * Operation__get_name, which calls _invoke__get_name and returns a reply holding the name. A
     * name missing from the map, such as "get_name" without the underscore prefix, raises
     * BAD_OPERATION carrying that name.
     */
    public final OutputStream _invoke(String opName, InputStream _is,
                                      ResponseHandler handler)
    {
        // The cast is needed because the map is declared without type parameters; every value put
        // into it in the static block is an AbstractOperation subclass.
        AbstractOperation operation = (AbstractOperation) operationMap.get(opName);
        if (operation == null) {
            throw new BAD_OPERATION(opName);
        }
        // Passing this as the target lets the shared static operation objects reach the private
        // helpers of whichever servant received the request.
        return operation.invoke(this, _is, handler);
    }

    /**
     * One instance per operation name. It is static so that a single instance serves all servants,
     * and the servant arrives as a parameter on each call instead of being stored.
     */
    private abstract static class AbstractOperation {
        /**
         * Invoke the request.
         * @param target the target object (the POA servant)
         * @param _is the input stream
         * @param handler the response handler we can use to create our
         *        response/reply
         * @return the output stream containing our response
         */
        protected abstract OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                               ResponseHandler handler);
    }

    // helper methods

    private OutputStream _invoke__get_original_type_def(InputStream _is,
                                                        ResponseHandler handler)
    {
        // Getters read nothing from _is. The servant method runs before createReply, so if it
        // throws, the exception leaves _invoke before any reply stream has been started.
        IDLType arg = original_type_def();
        OutputStream _output = handler.createReply();
        IDLTypeHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke__set_original_type_def(InputStream _is,
                                                        ResponseHandler handler)
    {
        // Setters first unmarshal the new value and then apply it; the reply has no body because
        // an attribute write returns nothing.
        IDLType result = IDLTypeHelper.read(_is);
        original_type_def(result);

        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke__get_id(InputStream _is,
                                         ResponseHandler handler)
    {
        String arg = id();
        OutputStream _output = handler.createReply();
        // The writer must match the one the client stub uses to read this attribute, here the
        // helper for the RepositoryId typedef, or the client would misread the reply.
        RepositoryIdHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke__set_id(InputStream _is,
                                         ResponseHandler handler)
    {
        String result = RepositoryIdHelper.read(_is);
        id(result);
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke__get_name(InputStream _is,
                                           ResponseHandler handler)
    {
        String arg = name();
        OutputStream _output = handler.createReply();
        IdentifierHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke__set_name(InputStream _is,
                                           ResponseHandler handler)
    {
        // Same pattern as the other setters: read the Identifier from the request, store it, then
        // send an empty reply.
        String result = IdentifierHelper.read(_is);
        name(result);
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke__get_version(InputStream _is,
                                              ResponseHandler handler)
    {
        String arg = version();
        OutputStream _output = handler.createReply();
        VersionSpecHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke__set_version(InputStream _is,
                                              ResponseHandler handler)
    {
        String result = VersionSpecHelper.read(_is);
        version(result);
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke__get_defined_in(InputStream _is,
                                                 ResponseHandler handler)
    {
        // ContainerHelper writes an object reference, so the client receives a reference to the
        // enclosing container rather than a copy of its contents.
        Container arg = defined_in();
        OutputStream _output = handler.createReply();
        ContainerHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke__get_absolute_name(InputStream _is,
                                                    ResponseHandler handler)
    {
        String arg = absolute_name();
        OutputStream _output = handler.createReply();
        ScopedNameHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke__get_containing_repository(InputStream _is,
                                                            ResponseHandler handler)
    {
        Repository arg = containing_repository();
        OutputStream _output = handler.createReply();
        RepositoryHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke_describe(InputStream _is,
                                          ResponseHandler handler)
    {
        // describe takes no arguments; the Description struct it returns is written whole into the
        // reply by its helper.
        Description _arg_result = this.describe();
        OutputStream _output = handler.createReply();
        DescriptionHelper.write(_output, _arg_result);
        return _output;
    }

    private OutputStream _invoke_move(InputStream _is,
                                      ResponseHandler handler)
    {
        // Arguments must be read in IDL signature order (new container, then new name, then new
        // version) because the request stream holds them back to back with no tags. Reading them
        // in any other order would interpret the bytes as the wrong types.
        Container arg0_in = ContainerHelper.read(_is);
        String arg1_in = IdentifierHelper.read(_is);
        String arg2_in = VersionSpecHelper.read(_is);
        // move returns nothing, so the reply created below stays empty.
        this.move(arg0_in, arg1_in, arg2_in);
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke__get_def_kind(InputStream _is,
                                               ResponseHandler handler)
    {
        DefinitionKind arg = def_kind();
        OutputStream _output = handler.createReply();
        DefinitionKindHelper.write(_output, arg);
        return _output;
    }

    private OutputStream _invoke_destroy(InputStream _is,
                                         ResponseHandler handler)
    {
        // destroy takes no arguments and returns nothing. An empty reply is still created and
        // returned to the ORB so that the call completes for the client.
        destroy();
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke__get_type(InputStream _is,
                                           ResponseHandler handler)
    {
        TypeCode arg = type();
        OutputStream _output = handler.createReply();
        // No helper is used for TypeCode; the stream's built-in write_TypeCode marshals it
        // directly.
        _output.write_TypeCode(arg);
        return _output;
    }

    /**
     * Each operation class below only forwards to the matching private helper. The private
     * constructors mean instances are created only inside this outer class, which does so once per
     * name in the static block.
     */
    private static final class Operation__get_original_type_def extends AbstractOperation {
        private Operation__get_original_type_def() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_original_type_def(_is, handler);
        }
    }

    private static final class Operation__set_original_type_def extends AbstractOperation {
        private Operation__set_original_type_def() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__set_original_type_def(_is, handler);
        }
    }

    private static final class Operation__get_id extends AbstractOperation {
        private Operation__get_id() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_id(_is, handler);
        }
    }

    private static final class Operation__set_id extends AbstractOperation {
        private Operation__set_id() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__set_id(_is, handler);
        }
    }

    private static final class Operation__get_name extends AbstractOperation {
        private Operation__get_name() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_name(_is, handler);
        }
    }

    private static final class Operation__set_name extends AbstractOperation {
        private Operation__set_name() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__set_name(_is, handler);
        }
    }

    private static final class Operation__get_version extends AbstractOperation {
        private Operation__get_version() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_version(_is, handler);
        }
    }

    private static final class Operation__set_version extends AbstractOperation {
        private Operation__set_version() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__set_version(_is, handler);
        }
    }

    private static final class Operation__get_defined_in extends AbstractOperation {
        private Operation__get_defined_in() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_defined_in(_is, handler);
        }
    }

    private static final class Operation__get_absolute_name extends AbstractOperation {
        private Operation__get_absolute_name() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_absolute_name(_is, handler);
        }
    }

    private static final class Operation__get_containing_repository extends AbstractOperation {
        private Operation__get_containing_repository() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_containing_repository(_is, handler);
        }
    }

    private static final class Operation_describe extends AbstractOperation {
        private Operation_describe() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke_describe(_is, handler);
        }
    }

    /**
     * move is the only operation here that reads several arguments; its helper fixes their order
     * on the stream.
     */
    private static final class Operation_move extends AbstractOperation {
        private Operation_move() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke_move(_is, handler);
        }
    }

    private static final class Operation__get_def_kind extends AbstractOperation {
        private Operation__get_def_kind() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_def_kind(_is, handler);
        }
    }

    private static final class Operation_destroy extends AbstractOperation {
        private Operation_destroy() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke_destroy(_is, handler);
        }
    }

    /**
     * Last dispatch entry. A new operation needs a helper method, a forwarding class like this one
     * and a put in the static block, or _invoke will reject its name with BAD_OPERATION.
     */
    private static final class Operation__get_type extends AbstractOperation {
        private Operation__get_type() { }
        protected OutputStream invoke(ValueBoxDefPOA target, InputStream _is,
                                      ResponseHandler handler) {
            return target._invoke__get_type(_is, handler);
        }
    }
}
