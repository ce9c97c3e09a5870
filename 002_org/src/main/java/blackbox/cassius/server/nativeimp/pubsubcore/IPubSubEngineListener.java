package blackbox.cassius.server.nativeimp.pubsubcore;

import blackbox.cassius.API.ICassiusEvent;

// A PubSub client must implement this listener interface
// in order to receive notifications from the PubSub engine.
public interface IPubSubEngineListener {
	// interface methods
	void notify(ICassiusEvent n);
}
