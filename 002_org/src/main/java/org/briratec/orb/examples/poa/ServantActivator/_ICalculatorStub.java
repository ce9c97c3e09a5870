/*
 * Client proxy for ServantActivator's ICalculator: each operation either sends its two floats in a
 * request and reads a float reply, or, when the reference is colocated, calls the servant
 * directly. add and div loop until one path yields a result. A RemarshalException on the remote
 * path, or a null ServantObject on the local path, returns to the top of the loop, where _is_local
 * is checked again. User exceptions in a reply arrive as ApplicationException and are matched by
 * repository id; div maps DivByZero, and any other id becomes UNKNOWN.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ICalculatorStub extends ObjectImpl implements ICalculator 
{

    //////////////////////////////////////////////////////////////////////
    // Implementation of org.omg.CORBA.portable.ObjectImpl
    //////////////////////////////////////////////////////////////////////

    /**
     * <p>Return the repository ids of the IDL interfaces implemented by this
     * object.</p>
     */
    public String[] _ids()
    {
        // Returns the shared array, which holds the single ICalculator repository id.
        return _ids_list;
    }
    
    /** 
     * <p>The type id of this interface.</p>
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/poa/ServantActivator/ICalculator:1.0"
    };

    /**
     * Given to _servant_preinvoke so the colocated servant is obtained as an ICalculatorOperations
     * for the cast below.
     */
    private static final Class _opsClass = ICalculatorOperations.class;

    //////////////////////////////////////////////////////////////////////
    // Implementation of org.briratec.orb.examples.poa.ServantActivator.ICalculator
    //////////////////////////////////////////////////////////////////////

    /**
     * <p>Add two numbers.</p>
     */
    public float add(float nb1, float nb2)
    {
        while(true) {
            if(!_is_local()) {
                InputStream _input = null;
                try {
                    // true asks for a reply; nb1 then nb2 are written in this order, and the
                    // server must read them in the same order.
                    OutputStream _output = _request("add", true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    float _arg_ret = _input.read_float();
                    return _arg_ret;
                } catch(RemarshalException _exception) {
                } catch(ApplicationException _exception) {
                    // add declares no user exception, so any id is unexpected and becomes UNKNOWN
                    // with the id in its message.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception: "+
                                             _exception_id );
                } finally {
                    // Runs on every exit; _input is still null if _invoke threw before a reply was
                    // read.
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("add", _opsClass);
                if( _so == null) {
                    // No servant is available locally for now, so the loop tries again and may
                    // take the remote path.
                    continue;
                }
                ICalculatorOperations _self =  (ICalculatorOperations) _so.servant;
                try {
                    return _self.add( nb1, nb2);
                } finally {
                    // Pairs with _servant_preinvoke on every exit, including when the servant
                    // throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }


    /**
     * <p>Divide two numbers.</p>
     */
    public float div(float nb1, float nb2) throws DivByZero
    {
        while(true) {
            if(!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("div", true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    float _arg_ret = _input.read_float();
                    return _arg_ret;
                } catch(RemarshalException _exception) {
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // For example, the id
                    // IDL:org/briratec/orb/examples/poa/ServantActivator/DivByZero:1.0 is read
                    // back and thrown as DivByZero.
                    if (_exception_id.equals( DivByZeroHelper.id())) {
                        throw DivByZeroHelper.read( _exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception: "+
                                             _exception_id );
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("div", _opsClass);
                if( _so == null) {
                    continue;
                }
                ICalculatorOperations _self =  (ICalculatorOperations) _so.servant;
                try {
                    return _self.div( nb1, nb2);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

}
