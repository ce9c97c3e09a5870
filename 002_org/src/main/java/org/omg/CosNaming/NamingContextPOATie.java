/*
 * A portable-server tie that makes any NamingContextOperations object servable through a POA
 * without extending the skeleton. The skeleton base dispatches incoming requests to the public
 * operations here, and each one forwards its arguments unchanged to the delegate held in _tie. The
 * delegate's results, exceptions and filled holders go back to the caller as they are. The
 * optional POA field only changes what _default_POA reports.
 */
package org.omg.CosNaming;

import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;

public class
    NamingContextPOATie
    extends NamingContextPOA
{

    /* Constructors
     */
    public NamingContextPOATie(NamingContextOperations delegate_) {
        super();
        // No null check is made, so a null delegate is only noticed when an operation is
        // dispatched and the forwarding call throws NullPointerException.
        this._tie = delegate_;
    }

    /**
     * Use this form to pin the servant to a specific POA, which _default_POA then returns instead
     * of the inherited default.
     */
    public NamingContextPOATie(NamingContextOperations delegate_,
                               POA poa)
    {
        super();
        this._tie = delegate_;
        this._poa = poa;
    }


    /* Operations about Java ties
     */
    public NamingContextOperations _delegate() {
        return this._tie;
    }

    /**
     * Replaces the delegate in place, so every request dispatched after this call reaches the new
     * object.
     */
    public void _delegate(NamingContextOperations delegate_) {
        this._tie = delegate_;
    }

    public org.omg.PortableServer.POA _default_POA() {
        // _poa stays null when the one-argument constructor was used, so the inherited default POA
        // is used in that case.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }


    /* Operations about NamingContextOperations
     */
    public void bind(NameComponent[] n,
                     org.omg.CORBA.Object obj)
        throws NotFound,
               CannotProceed,
               InvalidName,
               AlreadyBound
    {
        // Checked exceptions thrown by the delegate propagate unchanged, so the delegate decides
        // when NotFound, CannotProceed, InvalidName or AlreadyBound reach the caller.
        this._tie.bind(n,
                       obj);
    }

    public void rebind(NameComponent[] n,
                       org.omg.CORBA.Object obj)
        throws NotFound,
               CannotProceed,
               InvalidName
    {
        this._tie.rebind(n,
                         obj);
    }

    public void bind_context(NameComponent[] n,
                             NamingContext nc)
        throws NotFound,
               CannotProceed,
               InvalidName,
               AlreadyBound
    {
        this._tie.bind_context(n,
                               nc);
    }

    public void rebind_context(NameComponent[] n,
                               NamingContext nc)
        throws NotFound,
               CannotProceed,
               InvalidName
    {
        this._tie.rebind_context(n,
                                 nc);
    }

    public org.omg.CORBA.Object resolve(NameComponent[] n)
        throws NotFound,
               CannotProceed,
               InvalidName
    {
        return this._tie.resolve(n);
    }

    public void unbind(NameComponent[] n)
        throws NotFound,
               CannotProceed,
               InvalidName
    {
        this._tie.unbind(n);
    }

    public NamingContext new_context()

    {
        // The delegate creates the new context, and this tie does not register or activate it.
        return this._tie.new_context();
    }

    public NamingContext bind_new_context(NameComponent[] n)
        throws NotFound,
               AlreadyBound,
               CannotProceed,
               InvalidName
    {
        return this._tie.bind_new_context(n);
    }

    public void destroy()
        throws NotEmpty
    {
        // If the delegate throws NotEmpty, the context is reported as still holding bindings and
        // the exception passes straight to the caller.
        this._tie.destroy();
    }

    public void list(int how_many,
                     org.omg.CosNaming.BindingListHolder bl,
                     org.omg.CosNaming.BindingIteratorHolder bi)
    {
        // Results come back only through the holders, so the delegate must set bl.value and
        // bi.value itself.
        this._tie.list(how_many,
                       bl,
                       bi);
    }


    /* Other
     */
    private NamingContextOperations _tie;
    /**
     * Set only by the two-argument constructor.
     */
    private POA _poa;
}
