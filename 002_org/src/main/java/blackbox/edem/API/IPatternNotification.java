/*
 * Notification carrying an array of events that make up a pattern.
 */
package blackbox.edem.API;

public interface IPatternNotification extends INotification {
  public IEdemEvent[] getPatternContents();
}
