package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The client-side stub, implementing the IDL interface for performing the 
 * remote invocation, if the call goes to the remote servant.
 */
public class _FixedDefStub
  extends ObjectImpl
  implements FixedDef
{
	/**
	 * Passed to _servant_preinvoke as the type the local servant must have. Every cast below
	 * relies on that servant also implementing IDLTypeOperations and IRObjectOperations.
	 */
	private final static Class<FixedDefOperations> opsClass = FixedDefOperations.class;
	
       /**
		* <p>Returns all the interface ids, implemented by this client. </p>
		*/ 
       public String[] _ids() 
       {
           // The shared array itself is returned, so callers must not modify it.
           return _ids_list;
       }


	
	/**
	 * <p>Stub requests the number of digits of this fixed type. If the servant
	 * is local, the servant object will be directly accessed, avoiding
	 * marshalling/unmarshalling.</p>
	 * 
	 * @see FixedDefOperations#digits()
	 */
	public short digits()
	{
		// Declared outside the loops so the finally block can release the reply of the last
		// attempt. It stays null when _invoke throws before any reply arrives.
		InputStream input = null;
		// Go back to the remote call if no local servant is obtained.
		while (true)
		{
			// Rechecked on every pass. If the object becomes local the remote path is left, and if
			// no local servant can be obtained, control comes back here.
			while (! _is_local())
			{
				try
				{
					// Attribute reads and writes go out as "_get_" or "_set_" plus the attribute
					// name, and the servant side dispatches on this exact string. The true flag
					// asks for a reply.
					OutputStream output = _request("_get_digits", true);
					input = _invoke(output);
					// The value is read before the finally block releases the reply. digits
					// travels as an unsigned short, so anything above 32767 comes back negative in
					// Java; 40000 reads as -25536.
					return input.read_ushort();
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					// This attribute declares no user exceptions, so any that arrives is reported
					// as a system exception carrying its repository id.
					throw new UNKNOWN("Unexpected User Exception: " + id);
				}
				finally
				{
					// Runs on every exit, including a successful return and the retry after a
					// RemarshalException.
					_releaseReply(input);
				}
			}

			// A null result means no local servant can serve the call now. The outer loop then
			// starts again from the locality check.
			final ServantObject servant = _servant_preinvoke("_get_digits", opsClass);
			if (servant != null)
			{
				final FixedDefOperations self = (FixedDefOperations) servant.servant;
				try
				{
					return self.digits();
				}
				finally
				{
					// Must pair with the preinvoke above, even when the servant throws.
					_servant_postinvoke(servant);
				}
			}
		}
	}


	
	/**
	 * <p>Stub sets the number of digits of this fixed type. If the servant
	 * is local, the servant object will be directly accessed, avoiding
	 * marshalling/unmarshalling.</p>
	 * 
	 * @see FixedDefOperations#digits(short)
	 */
	public void digits(final short value)
	{
		InputStream input = null;
		// Go back to the remote call if no local servant is obtained.
		while (true)
		{
			while (! _is_local())
			{
				try
				{
					OutputStream output = _request("_set_digits", true);
					// Written as unsigned, the same encoding the getter reads.
					output.write_ushort(value);
					input = _invoke(output);
					return;
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + id);
				}
				finally
				{
					_releaseReply(input);
				}
			}

			final ServantObject servant = _servant_preinvoke("_set_digits", opsClass);
			if (servant != null)
			{
				final FixedDefOperations self = (FixedDefOperations) servant.servant;
				try
				{
					self.digits(value);
				}
				finally
				{
					_servant_postinvoke(servant);
				}
				// Without this return the outer loop would repeat and apply the setting a second
				// time.
				return;
			}
		}
	}


	
	/**
	 * <p>Stub requests the scale of this fixed type. If the servant is local,
	 * the servant object will be directly accessed, avoiding
	 * marshalling/unmarshalling.</p>
	 * 
	 * @see FixedDefOperations#scale()
	 */
	public short scale()
	{
		InputStream input = null;
		// Go back to the remote call if no local servant is obtained.
		while (true)
		{
			while (! _is_local())
			{
				try
				{
					OutputStream output = _request("_get_scale", true);
					input = _invoke(output);
					// Unlike digits, scale is signed, so it is read with read_short and may be
					// negative.
					return input.read_short();
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + id);
				}
				finally
				{
					_releaseReply(input);
				}
			}

			final ServantObject servant = _servant_preinvoke("_get_scale", opsClass);
			if (servant != null)
			{
				final FixedDefOperations self = (FixedDefOperations) servant.servant;
				try
				{
					return self.scale();
				}
				finally
				{
					_servant_postinvoke(servant);
				}
			}
		}
	}


	
	/**
	 * <p>Stub sets the scale of this fixed type. If the servant is local,
	 * the servant object will be directly accessed, avoiding
	 * marshalling/unmarshalling.</p>
	 * 
	 * @see FixedDefOperations#scale(short)
	 */
	public void scale(final short value)
	{
		InputStream input = null;
		// Go back to the remote call if no local servant is obtained.
		while (true)
		{
			while (! _is_local())
			{
				try
				{
					OutputStream output = _request("_set_scale", true);
					output.write_short(value);
					input = _invoke(output);
					return;
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + id);
				}
				finally
				{
					_releaseReply(input);
				}
			}

			final ServantObject servant = _servant_preinvoke("_set_scale", opsClass);
			if (servant != null)
			{
				final FixedDefOperations self = (FixedDefOperations) servant.servant;
				try
				{
					self.scale(value);
				}
				finally
				{
					_servant_postinvoke(servant);
				}
				return;
			}
		}
	}


	
	/**
	 * <p>Stub requests the {@link TypeCode} of this IDL type. If the servant
	 * is local, the servant object will be directly accessed, avoiding
	 * marshalling/unmarshalling.</p>
	 * 
	 * @see IDLTypeOperations#type()
	 */
	public TypeCode type()
	{
		InputStream input = null;
		// Go back to the remote call if no local servant is obtained.
		while (true)
		{
			while (! _is_local())
			{
				try
				{
					OutputStream output = _request("_get_type", true);
					input = _invoke(output);
					return input.read_TypeCode();
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + id);
				}
				finally
				{
					_releaseReply(input);
				}
			}

			final ServantObject servant = _servant_preinvoke("_get_type", opsClass);
			if (servant != null)
			{
				// The same servant object is viewed through the interface that declares type().
				final IDLTypeOperations self = (IDLTypeOperations) servant.servant;
				try
				{
					return self.type();
				}
				finally
				{
					_servant_postinvoke(servant);
				}
			}
		}
	}


	
	/**
	 * <p>Stub requests the {@link DefinitionKind} of this IDL type. If the
	 * servant is local, the servant object will be directly accessed, avoiding
	 * marshalling/unmarshalling.</p>
	 * 
	 * @see IRObjectOperations#def_kind()
	 */
	public DefinitionKind def_kind()
	{
		InputStream input = null;
		// Go back to the remote call if no local servant is obtained.
		while (true)
		{
			while (! _is_local())
			{
				try
				{
					OutputStream output = _request("_get_def_kind", true);
					input = _invoke(output);
					return DefinitionKindHelper.read(input);
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + id);
				}
				finally
				{
					_releaseReply(input);
				}
			}

			final ServantObject servant = _servant_preinvoke("_get_def_kind", opsClass);
			if (servant != null)
			{
				final IRObjectOperations self = (IRObjectOperations) servant.servant;
				try
				{
					return self.def_kind();
				}
				finally
				{
					_servant_postinvoke(servant);
				}
			}
		}
	}


	
	/**
	 * <p>Stub requests destroying the IDL type.
	 * If the servant is local, the servant object will be directly
	 * accessed, avoiding marshalling/unmarshalling.</p>
	 * 
	 * @see IRObjectOperations#destroy()
	 */
	public void destroy()
	{
		InputStream input = null;
		// Go back to the remote call if no local servant is obtained.
		while (true)
		{
			while (! _is_local())
			{
				try
				{
					// destroy is an operation, not an attribute, so its name carries no prefix.
					OutputStream output = _request("destroy", true);
					input = _invoke(output);
					return;
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					throw new UNKNOWN("Unexpected User Exception: " + id);
				}
				finally
				{
					_releaseReply(input);
				}
			}

			final ServantObject servant = _servant_preinvoke("destroy", opsClass);
			if (servant != null)
			{
				final IRObjectOperations self = (IRObjectOperations) servant.servant;
				try
				{
					self.destroy();
				}
				finally
				{
					_servant_postinvoke(servant);
				}
				return;
			}
		}
	}


	/**
	 * Array containing all the interface identifiers, implemented by this client.
	 */
	final static String[] _ids_list =
		{
			"IDL:omg.org/CORBA/FixedDef:1.0",
			"IDL:omg.org/CORBA/IDLType:1.0",
			"IDL:omg.org/CORBA/IRObject:1.0"
		};

	
} // class _FixedDefStub
