/*
 * Notification that carries a single Edem event.
 */
package blackbox.edem.API;

public interface IFilterNotification extends INotification {
  public IEdemEvent getEvent();
}
