package blackbox.edem.kernel;

import blackbox.edem.API.IAction;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPatternNotification;

public abstract class AbstractAction extends AbstractEventSourceAndListener implements IAction{
  private static final long serialVersionUID = 1L;
  
  /**
   * Moves INACTIVE -> ACTIVE -> ENDING -> OFF, or INACTIVE -> OFF directly. OFF is never left.
   */
  enum STATE {INACTIVE, ACTIVE, ENDING, OFF};
  
  private IGuard beginGuard;
  private IGuard endGuard;
  
  STATE myState = STATE.INACTIVE;
  
  public AbstractAction (IGuard beginGuard, IGuard endGuard) {
    this.beginGuard = beginGuard;
    this.endGuard = endGuard;
  }
  
  public IGuard getBeginGuard() {
    return beginGuard;
  };
  
  public IGuard getEndGuard() {
    return endGuard;
  };
  
  /**
   * Evaluates the guards now and ignores myState, so it can differ from the state machine.
   */
  public boolean isActive() {
    if (beginGuard.evaluate() && ! endGuard.evaluate())
      return true;
    else
      return false;
  }
  
  /**
   * Advances the state of the action according to the begin and end guards.
   */
  
  private void evaluateGuardsAndState() {
    if (myState == STATE.INACTIVE) {
      if (beginGuard.evaluate() && !endGuard.evaluate()) {
        // The action can effectively start now
        myState = STATE.ACTIVE;
      } else if (beginGuard.evaluate() && endGuard.evaluate()) {
        // The action can never start nor end
        myState = STATE.OFF;
      }
    } else if (myState == STATE.ACTIVE) {
      if (endGuard.evaluate()) {
        myState = STATE.ENDING;
      }
    } else if (myState == STATE.ENDING) {
      // ENDING lasts a single call, so exactly one more notification is processed after the end
      // guard first holds.
      myState = STATE.OFF;
    }
  }
  
  /**
   * Processes a notification received while the action is active or ending.
   */
  protected abstract void processPatternOrGuardNotification (
      IPatternNotification notification, IEdemEventSource source);
  
  public void impromptuEventOccurred(INotification notification, IEdemEventSource source) {

    // State advances before dispatch, so the notification that makes the begin guard true is
    // itself processed.
    this.evaluateGuardsAndState();

    if (myState == STATE.ACTIVE || myState == STATE.ENDING) {
      // Every notification reaching an action must be an IPatternNotification; any other kind
      // throws ClassCastException.
      processPatternOrGuardNotification((IPatternNotification) notification, source);
    }
  }
  
  /**
   * The guards notify the action, so the end guard can close it.
   */
  public IEdemEventSource[] getMyEventSources() {
    IEdemEventSource[] eventSources = {beginGuard, endGuard};
    return eventSources;
  }
}
