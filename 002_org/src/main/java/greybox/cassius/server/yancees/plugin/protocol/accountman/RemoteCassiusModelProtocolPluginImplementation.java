/*
 * Serves the remote calls of the Cassius model protocol by forwarding each one, unchanged, to the
 * CassiusModelService found at construction. Every method except listAllAccounts first checks its
 * required arguments and throws RemoteException if one is null, so the service never sees those
 * nulls. Optional arguments such as descriptions, parent IDs, event name arrays and timestamps
 * pass through unchecked. Return values and CassiusNSException come straight from the service.
 */
package greybox.cassius.server.yancees.plugin.protocol.accountman;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.RemoteAbstractProtocolPlugin;
import edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface;

import greybox.cassius.server.yancees.service.cassiusmodel.CassiusModelService;

import java.rmi.RemoteException;

public class RemoteCassiusModelProtocolPluginImplementation extends
		RemoteAbstractProtocolPlugin implements
		RemoteCassiusModelProtocolPluginInterface {

	
	/**
	 * Set once in the constructor. Every forwarding method relies on it being non-null, which the
	 * constructor ensures by throwing when the lookup fails.
	 */
	CassiusModelService cassModel = null;
	
	private String HDR = "RemoteCassiusModelProtocolPluginImplementation: ";
	
	public RemoteCassiusModelProtocolPluginImplementation(
			SubscriberInterface si) throws RemoteException {

		// Java requires super(si) to run first, so the base class receives the subscriber before
		// this class rejects a null one.
		super(si);
		
		if (si == null) {
			throw new RemoteException("Null subscriber provided");
		}
		// The service is found by SERVICE_NAME through the ArchitectureManager singleton's service
		// manager. The cast assumes that whatever is registered under that name is a
		// CassiusModelService.
		ArchitectureManager archMan = ArchitectureManager.getInstance();		

		//Locate the CassiusModelService
		cassModel = 
			(CassiusModelService )archMan
			.getServiceManager()
			.getServiceByName(CassiusModelService.SERVICE_NAME);

		// A missing service is both logged and thrown, so construction fails.
		// CassiusModelProtocolPluginFactory catches this and returns null.
		if (cassModel == null) {
			System.err.println(HDR + "could not find " + 
					CassiusModelService.SERVICE_NAME + 
					" service");
			throw new RemoteException(HDR + "could not find " + 
					CassiusModelService.SERVICE_NAME + 
					" service");
		}
		
	}
	
	/*
	 * @see greybox.cassius.server.yancees.plugin.protocol.accountman.RemoteCassiusModelProtocolPluginInterface#pullNotifications(edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface, edu.uci.isr.yancees.SubscriptionInterface, boolean)
	 */
	public int pullNotifications(RemoteSubscriberInterface rsi,
			SubscriptionInterface subscription, boolean delete)
			throws CassiusNSException, RemoteException {

		// Both the subscriber and the subscription are required. The delete flag is passed through
		// as given.
		if ( (rsi == null) || (subscription == null) ) {
			
			throw new RemoteException("Null parametrers provided.");
		}else {
			return cassModel.pullNotifications(rsi, subscription, delete);
		}
	}

	/*
	 * @see greybox.cassius.server.yancees.plugin.protocol.accountman.RemoteCassiusModelProtocolPluginInterface#pullNotifications(edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface, edu.uci.isr.yancees.SubscriptionInterface, long, boolean)
	 */
	public int pullNotifications(RemoteSubscriberInterface rsi,
			SubscriptionInterface subscription, long since, boolean delete)
			throws CassiusNSException, RemoteException {

		// The checks are the same as in the three-argument form. The since value is not
		// range-checked here, so 0 or a negative value goes to the service as is.
		if ( (rsi == null) || (subscription == null) ) {
			
			throw new RemoteException("Null parametrers provided provided");
		}else {
		
		return cassModel.pullNotifications(rsi, subscription, since, delete);
		}
	}
	public void clearNotifications(String accountName, long olderThan)
			throws CassiusNSException, RemoteException {

		
		// Only the account name is checked. olderThan is forwarded unchecked.
		if (accountName == null) {
			throw new RemoteException("Null account name provided.");
		}else {
		
		cassModel.clearNotifications(accountName, olderThan);
		}
	}

	public void addAccountEventsListener(IRemoteCassiusAccountListener al,
			String account) throws CassiusNSException, RemoteException {

		// A null listener and a null account are rejected with the same exception.
		if ( (account == null) || (al == null) ) {
			throw new RemoteException("Null account name provided.");
		}else {
			cassModel.addAccountEventsListener(al,account);
		}
	}

	public void removeAccountEventsListener(IRemoteCassiusAccountListener al,
			String account) throws CassiusNSException, RemoteException {

		if ( (account == null) || (al == null) ) {
			throw new RemoteException("Null account name provided.");
		}else {
		
		cassModel.removeAccountEventsListener(al, account);
		}
		
	}

	public void addModelEventsListener(IRemoteCassiusModelListener ml)
			throws CassiusNSException, RemoteException {

		// Model listeners are not tied to an account, so only the listener is checked.
		if (ml == null) {
			throw new RemoteException("Null model listener provided.");
		}else {
		
		cassModel.addModelEventsListener(ml);
		}
	}

	public void removeModelEventsListener(IRemoteCassiusModelListener ml)
			throws CassiusNSException, RemoteException {

		if (ml == null) {
			throw new RemoteException("Null model listener provided.");
		}else {
		
		cassModel.removeModelEventsListener(ml);
		}
	}

	public void createAccount(String accountName, String description)
			throws CassiusNSException, RemoteException {

		// description may be null. Only accountName is checked before forwarding.
		if (accountName == null) {
			throw new RemoteException("Null accountName provided.");
		}else {
		
		cassModel.createAccount(accountName, description);
		}
	}

	public void deleteAccount(String accountName) throws CassiusNSException,
			RemoteException {

		if (accountName == null) {
			throw new RemoteException("Null accountName provided.");
		}else {
		
		cassModel.deleteAccount(accountName);
		}
	}

	public String addObjectToAccount(String accountName, String objName,
			String objType, String parentID, String description)
			throws CassiusNSException, RemoteException {
		
		// parentID and description may be null. The interface contract allows a null parent, and
		// the ID returned by the service is handed back unchanged.
		if ( (accountName == null) || (objName == null) || (objType == null) ) {
			throw new RemoteException("Null parameters provided.");
		}else {
		
			return cassModel.addObjectToAccount(accountName, objName, objType, parentID, description);
		}
	}

	public void removeObjectFromAccount(String accountName, String objectID)
			throws CassiusNSException, RemoteException {

		if ( (accountName == null) || (objectID == null) ) {
			throw new RemoteException("Null parameters provided.");
		}else {
		
			cassModel.removeObjectFromAccount(accountName, objectID);
		}
	}

	public void addObjectType(String accountName, String typeName,
			String[] eventNames, String description) throws CassiusNSException,
			RemoteException {

		// eventNames and description are not checked, so they may reach the service as null.
		if ( (accountName == null) || (typeName == null) ) {
			throw new RemoteException("Null parameters provided.");
		}else {
		
			cassModel.addObjectType(accountName, typeName, eventNames, description);
		}
	}

	public ICassiusObjectType getObjectType(String accountName, String typeName)
			throws CassiusNSException, RemoteException {

		
		if ( (accountName == null) || (typeName == null) ) {
			throw new RemoteException("Null parameters provided.");
		}else {
		
			return cassModel.getObjectType(accountName, typeName);
		}
	}

	public void deleteObjectType(String accountName, String typeName)
			throws CassiusNSException, RemoteException {

		
		if ( (accountName == null) || (typeName == null) ) {
			throw new RemoteException("Null parameters provided.");
		}else {
		
			cassModel.deleteObjectType(accountName, typeName);
		}
		
	}

	public ICassiusObject[] listAccountObjects(String accountName,
			String parentId) throws CassiusNSException, RemoteException {

		// A null parentId is forwarded. By the interface contract, it asks for every object of the
		// account rather than only the children of one object.
		if (accountName == null) {
			throw new RemoteException("Null accountName provided.");
		}else {
		
			return cassModel.listAccountObjects(accountName, parentId);
		}
		
	}

	public ICassiusAccount[] listAllAccounts() throws CassiusNSException,
			RemoteException {

		// This call takes no arguments, so it is the one method forwarded without any null check.
		return cassModel.listAllAccounts();
	}

	public String[] listObjectTypeEvents(String accountName, String typeName)
			throws CassiusNSException, RemoteException {


		if ( (accountName == null) || (typeName == null) ) {
			throw new RemoteException("Null parameters provided.");
		}else {
		
			return cassModel.listObjectTypeEvents(accountName, typeName);
		}
		
	}

}
