package org.omg.CORBA;

import org.omg.PortableServer.POA;

/**
 * Defines the methods for handling invocations on CORBA object during
 * server side call, returning their responses.
 * The POA skeleton handles the requests for servants, provides direct
 * working with ORB by calling the delegate role, both for incoming
 * and outgoing data representation.
 * The POA skeletons are often used without the delegates.
 * See also {@link org.omg.CORBA.DomainManager} for the detailed description.
 * @see org.omg.CORBA.DomainManager
 */
public class DomainManagerPOATie
  extends DomainManagerPOA
{
  /**
   * The POA to handle all requests.
   */
  private POA _poa;

  /**
   * The object implementing DomainManagerOperations,
   * that handles all requests to this object.
   */
  private DomainManagerOperations _tie;

  /**
   * Creates the tie delegating all calls to the passed
   * DomainManagerOperations object.
   */
  public DomainManagerPOATie(DomainManagerOperations tieObject)
  {
    // With this constructor _poa stays null, so _default_POA falls back to the superclass POA.
    _tie = tieObject;
  }

  /**
   * Creates the tie delegating all calls to the
   * passed DomainManagerOperations object and using
   * the given POA for all requests.
   */
  public DomainManagerPOATie(DomainManagerOperations tieObject, POA poa)
  {
    _tie = tieObject;
    // A non-null poa here overrides the default POA for requests to this tie.
    _poa = poa;
  }

  /**
   * Returns the delegate object, handling all calls
   * to this tie.
   */
  public DomainManagerOperations _delegate()
  {
    return _tie;
  }

  /**
   * Sets the delegate object.
   */
  public void _delegate(DomainManagerOperations delegate_)
  {
    // Replacing the delegate redirects all later get_domain_policy calls; with a null delegate
    // they throw NullPointerException.
    _tie = delegate_;
  }

  /**
   * Returns the POA, responsible for servicing
   * requests to this tie.
   */
  public POA _default_POA()
  {
    // A POA given at construction takes precedence; otherwise the default from Servant is used.
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  /**
   * Copy the call to _delegate().
   */
  public Policy get_domain_policy(int policy_type)
  {
    // Forwarded unchanged; the tie adds no behaviour of its own.
    return _tie.get_domain_policy(policy_type);
  }
}
