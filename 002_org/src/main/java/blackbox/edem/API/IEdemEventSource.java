package blackbox.edem.API;

import java.io.Serializable;

/**
 * Filters, patterns, guards, actions and rules: each notifies its listeners, and travels by value
 * over RMI.
 */
public interface IEdemEventSource extends Serializable {
  public String getEventSourceId();
  public void subscribe(IEdemEventListener listener) throws EdemNSException;
  public void unsubscribe(IEdemEventListener listener) throws EdemNSException;
}
