package blackbox.cassius.server.nativeimp.pubsubcore;

import blackbox.cassius.API.ICassiusEvent;

/*
 * Engine API for Content Based PubSub Engine.
 */
public interface IContentBasedPubSubEngineAPI {
	//methods
	void subscribe(IPubSubEngineListener listener, Filter filter);
	/**
	 * Removes one filter; the listener stays registered even after its last filter goes.
	 */
	void unsubscribe(IPubSubEngineListener listener, Filter filter);
	void unsubscribe(IPubSubEngineListener listener);// removes all filters for a listener
	void publish(ICassiusEvent event);
}
