package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.IAction;
import blackbox.edem.API.IGuard;

/**
 * This is the parent class of the Actions. The class provides a base
 * implementation of the interface methods
 */
public abstract class AbstractAction implements IAction {

    /**
     * Every action starts INACTIVE.
     */
    enum STATE {
	INACTIVE, ACTIVE, ENDING, OFF
    }

    STATE myState = STATE.INACTIVE;

    private static final long serialVersionUID = 1L;
    private IGuard beginGuard = null;
    private IGuard endGuard = null;

    public AbstractAction(IGuard bGuard, IGuard eGuard) {
	beginGuard = bGuard;
	endGuard = eGuard;
    }

    public IGuard getBeginGuard() {
	return beginGuard;
    }

    public IGuard getEndGuard() {
	return endGuard;
    }

    /**
     * Active while the begin guard holds and the end guard does not.
     */
    public boolean isActive() {
	// Both guards must be non-null, because each call evaluates both of them.
	if (beginGuard.evaluate() && !endGuard.evaluate())
	    return true;
	return false;
    }

}
