/*
 * Callback that a subscriber implements to be handed each notification.
 */
package blackbox.edem.API;

public interface IEdemSubscriberInterface {
  public void notify(INotification notification);
}
