/*
 * Event source pairing condition patterns with one action, and reporting whether it is active.
 */
package blackbox.edem.API;

public interface IRule extends IEdemEventSource {
  public IAction getAction();
  public IPattern[] getConditions();
  public boolean isActive();
}
