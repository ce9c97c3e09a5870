/*
 * Contract for guard operators: evaluate tests the collected input flags against the operator, and
 * reset clears them.
 */
package greybox.edem.server.yancees.plugin.subscription.edemguard;

public interface IGuardPlugin  {
	
	public enum GUARD_OPERATION_TYPE	{ DISJUNCT, CONJUNCT };
	/**
	 * Indexed by GUARD_OPERATION_TYPE ordinal, so its order must match DISJUNCT, CONJUNCT.
	 */
	public static final String[] _operatorStrings = {"Disjunction (A or B or ... )", "Conjunction (A and B and ...)"};
	public enum GUARD_TYPE{BEGIN_GUARD, END_GUARD};
	
	public GUARD_OPERATION_TYPE getOperator();
	public GUARD_TYPE			getGuardType();
	public String getOperatorString();
	public boolean evaluate();
	public void reset();
}
