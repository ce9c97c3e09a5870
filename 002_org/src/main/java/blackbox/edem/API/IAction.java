/*
 * A named action that both listens for and emits events, with begin and end guards.
 */
package blackbox.edem.API;

public interface IAction extends IEdemEventSource, IEdemEventListener {
  public IGuard getBeginGuard();
  public IGuard getEndGuard();
  public boolean isActive();
  public String getName();
}
