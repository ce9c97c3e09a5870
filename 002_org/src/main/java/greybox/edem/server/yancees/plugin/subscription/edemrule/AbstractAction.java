/*
 * Tracks an action's lifecycle from two guard plugins, a begin guard and an end guard, each polled
 * through evaluate(). isActive gives an answer from the current guard values alone, while
 * evaluateGuardsAndState moves a stored state by one step per call. INACTIVE becomes ACTIVE when
 * only the begin guard holds, or jumps straight to OFF when both hold. ACTIVE becomes ENDING once
 * the end guard holds, and ENDING becomes OFF on the next call. No branch leaves OFF.
 */
package greybox.edem.server.yancees.plugin.subscription.edemrule;

import edu.uci.isr.yancees.YanceesProperties;

import greybox.edem.server.yancees.plugin.subscription.edemguard.IGuardPlugin;

public abstract class AbstractAction
{
	
	enum STATE {INACTIVE, ACTIVE, ENDING, OFF};
	
	private boolean print = YanceesProperties.getInstance().PRINT_DEBUG;
	
	protected IGuardPlugin beginGuard;

	protected IGuardPlugin endGuard;
	
	protected STATE myState = STATE.INACTIVE;

	/**
	 * Constructor
	 * 
	 * @param bGuard
	 * @param eGuard
	 */
	public AbstractAction(IGuardPlugin bGuard, IGuardPlugin eGuard) {
		if (bGuard == null || eGuard == null)
		{
			System.err.println("AbstractAction: error: null guards provided");
		}
		beginGuard = bGuard;
		endGuard = eGuard;
		
		if (print)
		{
			System.out.println("AbstractAction: initilizing using guards");
			System.out.println("AbstractAction: Begin Guard: " + beginGuard.toString());
			System.out.println("AbstractAction: End Guard: " +  endGuard.toString());
		}
	}
	
	/**
	 * Getter methods for Guard references.
	 */
	public IGuardPlugin getBeginGuard() {
		return beginGuard;
	}

	public IGuardPlugin getEndGuard() {
		return endGuard;
	}


	/**
	 * Evaluates if the Action is active (returns true) or inactive (returns false)
	 * based on the values of the begin and end Guards.
	 */
	public boolean isActive()
	{
		// True only while the begin guard holds and the end guard does not; it neither reads nor
		// changes myState.
		if (beginGuard.evaluate() && !endGuard.evaluate())
		{
			return true; //action is active
		}
		else
		{
			return false;
		}
	}
	
	public STATE getState()
	{
		return myState;
	}
	
	public void evaluateGuardsAndState()
	{
		if (beginGuard == null || endGuard == null)
		{
			System.err.println("AbstractAction: evaluating null guards...");
		}
		
		if (print)
		{
			System.out.println("AbstractAction: evaluating guards...");
			System.out.println("AbstractAction: beginGuard = " + beginGuard.evaluate());
			System.out.println("AbstractAction: endGuard = " + endGuard.evaluate());
		}
		
		// Each call advances one step at most: ACTIVE with the end guard true becomes ENDING, and
		// the following call makes it OFF whatever the guards then say.
		if (myState == STATE.INACTIVE)
		{
			if (beginGuard.evaluate() && !endGuard.evaluate())
			{
				myState = STATE.ACTIVE;
			}
			else if (beginGuard.evaluate() && endGuard.evaluate())
			{
				myState = STATE.OFF;
			}
		}
		else if (myState == STATE.ACTIVE)
		{
			if (endGuard.evaluate())
			{
				myState = STATE.ENDING;
			}
		}
		else if (myState == STATE.ENDING)
		{
			myState = STATE.OFF;
		}
	}
}
