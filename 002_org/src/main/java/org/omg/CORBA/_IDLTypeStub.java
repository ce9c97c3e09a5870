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
public class _IDLTypeStub
  extends ObjectImpl
  implements IDLType
{
	/**
	 * Passed to _servant_preinvoke as the expected servant type. The def_kind and destroy branches
	 * cast to IRObjectOperations, so the servant must implement that too.
	 */
	private final static Class<IDLTypeOperations> opsClass = IDLTypeOperations.class;
	 
	/**
     * <p>Returns all the interface ids, implemented by this client. </p>
     */
    public String[] _ids() 
    {
        // Callers get the shared array and must not modify it.
        return _ids_list;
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
			// Rechecked each pass, so a null servant from preinvoke sends control back here for
			// another try.
			while (! _is_local())
			{
				try
				{
					OutputStream output = _request("_get_type", true);
					input = _invoke(output);
					// The TypeCode is read before the finally block releases the reply.
					return input.read_TypeCode();
				}
				catch (final RemarshalException ex)
				{
					// Try again.
				}
				catch (final ApplicationException ex)
				{
					String id = ex.getId();
					// No user exceptions are declared, so any that arrives becomes UNKNOWN with
					// its repository id.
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
					// Runs even if destroy throws, matching the preinvoke above.
					_servant_postinvoke(servant);
				}
				// Without it the outer loop would call destroy again.
				return;
			}
		}
	}


	/**
	 * Array containing all the interface identifiers, implemented by this client.
	 */
	final static String[] _ids_list =
		{
			"IDL:omg.org/CORBA/IDLType:1.0",
			"IDL:omg.org/CORBA/IRObject:1.0"
		};
	 
}
