/*
 * Server-side skeleton for IValueExchange. The ORB calls _invoke with the operation name and the
 * request stream. _invoke selects a private handler, which unmarshals the boxed argument with its
 * helper, calls the subclass's implementation, and returns an empty reply stream. Subclasses
 * supply sendLongBox and sendLongSeqBox.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL interface "IValueExchange"
 */

public abstract class IValueExchangePOA
	extends org.omg.PortableServer.Servant
	implements IValueExchangeOperations, org.omg.CORBA.portable.InvokeHandler
{
	public IValueExchange _this()
	{
		// Activates or looks up this servant through the ORB and narrows the resulting reference
		// to the interface type.
		return IValueExchangeHelper.narrow(_this_object());
	}

	public IValueExchange _this(org.omg.CORBA.ORB orb)
	{
		return IValueExchangeHelper.narrow(_this_object(orb));
	}

	private static String[] _ids_list =
	{
		"IDL:org/briratec/orb/examples/obv/valuebox/IValueExchange:1.0"
	};

	/**
	 * Returns the same id list whatever POA or object id is passed.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return _ids_list;
	}

	/**
	 * Names are matched exactly; any other operation name raises BAD_OPERATION carrying that name.
	 */
	public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
	{
		if(opName.equals("sendLongBox"))
		{
			return _invoke_sendLongBox(_is,handler);
		}
		if(opName.equals("sendLongSeqBox"))
		{
			return _invoke_sendLongSeqBox(_is,handler);
		}
		throw new org.omg.CORBA.BAD_OPERATION (opName);
	}

	private org.omg.CORBA.portable.OutputStream _invoke_sendLongBox(org.omg.CORBA.portable.InputStream _is,org.omg.CORBA.portable.ResponseHandler handler)
	{
		// The argument must be unmarshalled before the call, because it is the only content of the
		// request body.
		LongBox _box =LongBoxHelper.read(_is);
		this.sendLongBox(_box);
        // Both operations return void and have no out parameters, so the reply carries no body.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
		return _output;
	}

	private org.omg.CORBA.portable.OutputStream _invoke_sendLongSeqBox(org.omg.CORBA.portable.InputStream _is,org.omg.CORBA.portable.ResponseHandler handler)
	{
		int[] _box =LongSeqBoxHelper.read(_is);
		this.sendLongSeqBox(_box);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
		return _output;
	}

}
