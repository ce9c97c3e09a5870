/*
 * Notification from an action that gives access to an event log and a state log.
 */
package blackbox.edem.API;

public interface IActionNotification extends INotification {
  public IEventDataLog getEventDataLog();
  public IStateDataLog getStateDataLog();
}
