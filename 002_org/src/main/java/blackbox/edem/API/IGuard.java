package blackbox.edem.API;

public interface IGuard extends IEdemEventSource {
  public enum OPERATOR_TYPE {DISJUNCT, CONJUNCT};
  /** Indexed by OPERATOR_TYPE ordinal. */
  public static final String[] _operatorStrings = {"Disjunction (A or B or ... )", "Conjunction (A and B and ...)"};

  public OPERATOR_TYPE getOperator();
  public IFilter[] getFilters();
  /** Subscribes the guard to its filters. */
  public void init();
  public boolean evaluate();
  public void reset();
}
