package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Defines the methods for handling invocations on CORBA object during
 * server side call, returning their responses.
 * The POA skeleton handles the requests for servants, provides direct
 * working with ORB by calling the delegate role, both for incoming
 * and outgoing data representation.
 * The POA skeletons can be used directly without the delegates.
 * See also {@link org.omg.CORBA.DomainManager} for the detailed description.
 * @see org.omg.CORBA.DomainManager
 */
public abstract class DomainManagerPOA
  extends Servant
  implements DomainManagerOperations, InvokeHandler
{
  /**
   * Returns the object associated with this servant.
   */
  public DomainManager _this()
  {
    // narrow turns this servant's generic reference into a typed DomainManager, throwing BAD_PARAM
    // if it does not support this interface.
    return DomainManagerHelper.narrow(_this_object());
  }

  /**
   * Returns the object associated with this servant.
   */
  public DomainManager _this(ORB orb)
  {
    // As _this(), but the reference is obtained through the given ORB.
    return DomainManagerHelper.narrow(_this_object(orb));
  }

  /**
   * Recource names, as defined in OMG specification.
   * The calls are all assumed to be on this resource.
   */
  private static String[] _ids_list = new String[] {
                  "IDL:omg.org/CORBA/DomainManager:1.0"
  };

  /**
   * Returns the array of Repository IDs of all supported interfaces.
   * Unlike the similar method in the delagate, does not require
   * the reference to the delegate as the parameter.
   * @param poa the poa (not used).
   * @param objectId the object id (not used).
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    // poa and objectId are ignored: every object served by this skeleton reports the single
    // DomainManager repository id.
    return _ids_list;
  }

  /**
   * Invokes the named method. This method implements the parent Servant
   * interface contract for the POA skeletal classes that work with
   * {@link DomainManagerHelper}. Applications should not directly call this
   * method. This method is used to select a switch branch where the method
   * should be executed.
   * @param opName the method name
   * @param _is the stream for reading the request parameters.
   * @param handler the handler, taking care about responses.
   */
  public final OutputStream _invoke(String opName, InputStream _is,
                                    ResponseHandler handler)
  {
    // Run trough the methods defined in this interface.
    if (opName.equals("get_domain_policy"))
      return _invoke_get_domain_policy(_is, handler);

    // This is executed when none of the alternatives has succeeded (the name
    // does not correspond to any method in this section).
    throw new BAD_OPERATION(opName);
  }

  /** This is executed when in the branch with corresponding name. */
  private OutputStream _invoke_get_domain_policy(
                           InputStream _is, ResponseHandler handler
                       )
  {
    // Read the input parameters here
    int arg0_in = PolicyTypeHelper.read(_is);

    // Call the method
    Policy _arg_result = get_domain_policy(arg0_in);

    // Create the reply and write the output parameters here
    OutputStream _output = handler.createReply();
    // The reply is created only after get_domain_policy returns, so an exception from it
    // propagates before any normal reply exists.
    PolicyHelper.write(_output, _arg_result);
    // Returning the stream hands the written result back to the caller of _invoke.
    return _output;
  }
}
