/*
 * An action that also reports an integer counter.
 */
package blackbox.edem.API;

public interface IRecordEventsAction extends IAction {
  public int getCounter();
}
