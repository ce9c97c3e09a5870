/*
 * Callback that receives a notification together with the source that raised it.
 */
package blackbox.edem.API;

public interface IEdemEventListener {
  public void impromptuEventOccurred(INotification notification, IEdemEventSource source);
}
