package blackbox.edem.server.nativeimp;

import blackbox.edem.API.IEdemEvent;

/**
 * Listener of the simple in-process publish-subscribe engine.
 * 
 * The engine does not support events pattern detection, neither event filters
 * supporting state comparison.
 */
public interface IPubSubEngineListener {

	/**
	 * Receives a published event.
	 * 
	 */
	public void notify(IEdemEvent n);

}
