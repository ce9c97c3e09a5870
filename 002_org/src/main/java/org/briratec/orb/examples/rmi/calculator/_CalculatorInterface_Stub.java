/*
 * RMI-IIOP client proxy for CalculatorInterface: add and div either send two 64-bit integers as
 * CORBA long long values and read one back, or call a co-located servant directly. Remote failures
 * are translated into the RemoteException family. CORBA system exceptions go through
 * Util.mapSystemException, and application exceptions become UnexpectedException because neither
 * method declares any. On the local path the servant's exception is copied through the ORB before
 * being wrapped, so the caller never holds the instance thrown inside the servant.
 */
package org.briratec.orb.examples.rmi.calculator;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _CalculatorInterface_Stub extends Stub implements   CalculatorInterface{

    public String[] _ids() {
        return _ids_list;
    }

    /**
     * Single RMI repository ID for the interface, the same string the tie class returns, so both
     * sides name the same type.
     */
    final static String[] _ids_list = {
            "RMI:org.briratec.orb.examples.rmi.calculator.CalculatorInterface:0000000000000000",
    };

    /**
     * Public, and used both as the expected type in _servant_preinvoke and as the cast target for
     * the servant.
     */
    public final static java.lang.Class _opsClass =
            org.briratec.orb.examples.rmi.calculator.CalculatorInterface.class;

    public long div(long nb1, long nb2)
            throws RemoteException {
        while (true) {
            // Util.isLocal is asked on every pass, so the same stub can take either path from one
            // call to the next.
            if (!Util.isLocal(this)) {
                InputStream _input = null;
                try {
                    // The casts require CORBA_2_3 streams; a Java long maps to IDL long long, so a
                    // value such as Long.MAX_VALUE travels without truncation.
                    OutputStream _output = (OutputStream) _request("div", true);
                    _output.write_longlong(nb1);
                    _output.write_longlong(nb2);
                    _input = (InputStream) _invoke(_output);
                    long _arg_ret = _input.read_longlong();
                    return _arg_ret;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    // Keeping the exception's stream in _input lets the finally block release it
                    // before UnexpectedException, named by the repository id, is thrown.
                    _input = (InputStream) _exception.getInputStream();
                    String _exception_id = _exception.getId();
                    throw new UnexpectedException(_exception_id);
                } catch (SystemException _exception) {
                    // Util.mapSystemException turns the CORBA system exception into the
                    // RemoteException or runtime exception the caller sees.
                    throw Util.mapSystemException(_exception);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("div", _opsClass);
                // Rather than looping, a null ServantObject re-enters div itself, which checks
                // Util.isLocal afresh.
                if (_so == null) return div(nb1, nb2);
                long _arg_ret = 0;
                try {
                    long nb1Copy = nb1;
                    long nb2Copy = nb2;
                    _arg_ret = ((CalculatorInterface) _so.servant).div(nb1Copy, nb2Copy);
                } catch (Throwable ex) {
                    // Copying through the ORB keeps pass-by-value behaviour although nothing was
                    // marshaled; Util.wrapException then fits it to the RemoteException signature.
                    Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
                    throw Util.wrapException(ex2);
                } finally {
                    _servant_postinvoke(_so);
                }
                // Reached only when the servant returned normally, so the starting value 0 is
                // never what the caller gets.
                return _arg_ret;
            }
        }
    }    // div

    public long add(long nb1, long nb2)
            throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _input = null;
                try {
                    OutputStream _output = (OutputStream) _request("add", true);
                    _output.write_longlong(nb1);
                    _output.write_longlong(nb2);
                    _input = (InputStream) _invoke(_output);
                    long _arg_ret = _input.read_longlong();
                    return _arg_ret;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    _input = (InputStream) _exception.getInputStream();
                    String _exception_id = _exception.getId();
                    throw new UnexpectedException(_exception_id);
                } catch (SystemException _exception) {
                    throw Util.mapSystemException(_exception);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("add", _opsClass);
                // Same fallback as in div: the method calls itself instead of continuing the loop.
                if (_so == null) return add(nb1, nb2);
                long _arg_ret = 0;
                try {
                    long nb1Copy = nb1;
                    long nb2Copy = nb2;
                    _arg_ret = ((CalculatorInterface) _so.servant).add(nb1Copy, nb2Copy);
                } catch (Throwable ex) {
                    Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
                    throw Util.wrapException(ex2);
                } finally {
                    _servant_postinvoke(_so);
                }
                return _arg_ret;
            }
        }
    }    // add

}// class _CalculatorInterface_Stub
