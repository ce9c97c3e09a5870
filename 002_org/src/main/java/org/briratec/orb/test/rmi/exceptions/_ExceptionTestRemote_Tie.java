/*
 * Server-side tie that receives RMI-IIOP requests for one remote interface and forwards each by
 * operation name to an ExceptionTestRemote target. setTarget must run before requests arrive, and
 * _all_interfaces must run before deactivate, because it stores the POA and object id that
 * deactivate uses. Every operation reads no arguments and answers with an empty reply. CORBA
 * system exceptions pass through unchanged, and any other Throwable is wrapped in
 * UnknownException.
 */
package org.briratec.orb.test.rmi.exceptions;

import org.omg.CORBA_2_3.ORB;

public class _ExceptionTestRemote_Tie extends org.omg.PortableServer.Servant
                                     implements javax.rmi.CORBA.Tie
{

	/**
	 * The single repository id reported for every POA and object id.
	 */
	static final String[] _ids_list =
	{
		"RMI:org.briratec.orb.test.rmi.exceptions.ExceptionTestRemote:0000000000000000"
	};

	private org.omg.PortableServer.POA _poa;
	private byte[] _oid;
	private ExceptionTestRemote target;
	private ORB _orb;

	public _ExceptionTestRemote_Tie()
	{
	}

	public String[] _all_interfaces(org.omg.PortableServer.POA poa,
					byte[] objectId)
	{
		// Storing the POA and id is a side effect that deactivate depends on; until this runs _poa
		// is null.
		_poa = poa;
		_oid = objectId;
		return _ids_list;
	}

	public void setTarget(java.rmi.Remote targ)
	{
		// A target not implementing ExceptionTestRemote fails here with ClassCastException.
		target = (ExceptionTestRemote)targ;
	}

	public java.rmi.Remote getTarget()
	{
		return target;
	}

	public org.omg.CORBA.Object thisObject()
	{
		return _this_object();
	}

	public void deactivate()
	{
		try
		{
			// ObjectNotActive and WrongPolicy are swallowed so the target is still cleared below.
			_poa.deactivate_object(_oid);
		} 
		catch (org.omg.PortableServer.POAPackage.ObjectNotActive ex)
		{
		} 
		catch (org.omg.PortableServer.POAPackage.WrongPolicy ex)
		{
		}
		target = null;
	}

	public org.omg.CORBA.ORB orb()
	{
		return _orb;
	}

	public void orb(org.omg.CORBA.ORB orb) 
	{
		_orb = (ORB)orb;
		// Links this servant to the ORB through set_delegate.
		_orb.set_delegate(this);
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName,
							   org.omg.CORBA.portable.InputStream is,
							   org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA_2_3.portable.InputStream _is = (org.omg.CORBA_2_3.portable.InputStream) is;
		org.omg.CORBA_2_3.portable.OutputStream _output = null;
		try 
		{
			// Names must match exactly; the reply is created only after the target method returns
			// normally.
			if ( opName.equals("throwCommFailure"))
			{
				target.throwCommFailure();
	
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwInvObjRef"))
			{
				target.throwInvObjRef();
	
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwNoPermission"))
			{
				target.throwNoPermission();
	
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwMarshal"))
			{
				target.throwMarshal();
	
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwBadParam"))
			{
				target.throwBadParam();
	
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwObjNotExist"))
			{
				target.throwObjNotExist();
	
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwTaRequired"))
			{
				target.throwTaRequired();
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwTaRolledBack"))
			{
				target.throwTaRolledBack();
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwInvalidTransaction"))
			{
				target.throwInvalidTransaction();
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwThrowable"))
			{
				target.throwThrowable();
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
			}
			else if ( opName.equals("throwNPE"))
			{
				target.throwNPE();
	
				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();

			}
			else if ( opName.equals("throwRuntimeException"))
			{
				target.throwRuntimeException();

				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();

			}
			else if ( opName.equals("throwError"))
			{
				target.throwError();

				_output = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();

	 		}	
			else {
				throw new org.omg.CORBA.BAD_OPERATION();
			}
		} 
		catch ( org.omg.CORBA.SystemException ex)
		{
			// Rethrowing keeps the exact system exception kind rather than wrapping it.
			throw ex;
		}
		catch ( java.lang.Throwable ex)
		{
			// Checked exceptions, runtime exceptions and Errors all end up here, because none of
			// them is a CORBA SystemException.
			throw new org.omg.CORBA.portable.UnknownException(ex);
		}

		// Every branch either assigns _output or throws, so this is never null.
		return _output;
	}
}
